/*
 * Puts the class `ARouter$$Group$$uniapp` into the caller's map under the key "uniapp".
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_uniapp` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        // If the map is null, nothing is put; an existing "uniapp" entry is replaced.
        map?.put("uniapp", `ARouter$$Group$$uniapp`::class.java)
    }
}
