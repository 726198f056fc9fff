/*
 * Request parameter holders. The channel-list params add a code to the common map. The weather
 * param carries only a location.
 */
package com.dravator.basic.dao.model.params.main

import com.dravator.basic.dao.model.params.BaseParam

/** 栏目列表：按栏目编码取其下的栏目 */
class ChannelListParams : BaseParam() {
    var code: String? = null
    var useCache = false

    /** 列表的上级即编码所指的栏目 */
    val pid: String?
        get() = code

    /**
     * A null code adds nothing, so the map then holds only the common keys.
     */
    override fun getMap(): HashMap<String, String> = super.getMap().apply { code?.let { put("code", it) } }
}

/** 和风天气实况：城市编码 */
class HFWeatherParam(private val location: String) {
    /**
     * The map is built fresh on each call and always has exactly one entry.
     */
    fun getMapNotNull(): Map<String, String> = mapOf("location" to location)
}
