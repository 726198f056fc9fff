/*
 * Current-weather response whose now part carries an icon and a temperature, both of which may be
 * null.
 */
package com.dravator.basic.dao.model.response.main

/** 和风天气实况 */
class WeatherHFData(val now: NowBean?) {
    class NowBean(val icon: String?, val temp: String?)
}
