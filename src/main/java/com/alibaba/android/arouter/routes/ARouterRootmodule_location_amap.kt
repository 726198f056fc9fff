/*
 * Puts the class `ARouter$$Group$$amap` into the caller's map under the key "amap".
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_location_amap` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        // If the map is null, nothing is put; an existing "amap" entry is replaced.
        map?.put("amap", `ARouter$$Group$$amap`::class.java)
    }
}
