/*
 * Retrofit call for current weather. Its absolute URL overrides the client's base URL, and the
 * caller's map supplies every query parameter.
 */
package api

import com.dravator.basic.dao.model.response.main.WeatherHFData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** 和风天气 */
interface WeatherService {
    @GET("https://devapi.qweather.com/v7/weather/now")
    fun getWeather(@QueryMap params: Map<String, String>): Observable<WeatherHFData>
}
