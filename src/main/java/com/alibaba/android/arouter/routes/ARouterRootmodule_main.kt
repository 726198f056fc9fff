/*
 * Maps the ARouter group name "main" to the class ARouter$$Group$$main in the root map, and leaves
 * a null map alone.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_main` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        map?.put("main", `ARouter$$Group$$main`::class.java)
    }
}
