/*
 * Route tables that ARouter reads for two location providers. Each group class fills a
 * path-to-RouteMeta map, and the root class maps the group name "system" to its group class. The
 * providers class keys the same two entries by the service interface's qualified name. By path or
 * by interface, a lookup ends at the same implementation class and path.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

import net.dravator.amap.AMapLocationServiceImpl
import net.dravator.amap.SystemLocationServiceImpl

class `ARouter$$Group$$amap` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // ?.put leaves a null atlas untouched. The key equals the path stored in the RouteMeta,
        // and the group argument "amap" matches the path's first segment.
        atlas?.put("/amap/service/AMapLocationService", RouteMeta.build(RouteType.PROVIDER, AMapLocationServiceImpl::class.java, "/amap/service/AMapLocationService", "amap", null, -1, Int.MIN_VALUE))
    }
}

class `ARouter$$Root$$module_location_system` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        map?.put("system", `ARouter$$Group$$system`::class.java)
    }
}

class `ARouter$$Group$$system` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        atlas?.put("/system/service/SystemLocationService", RouteMeta.build(RouteType.PROVIDER, SystemLocationServiceImpl::class.java, "/system/service/SystemLocationService", "system", null, -1, Int.MIN_VALUE))
    }
}

class `ARouter$$Providers$$module_location_amap` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        // Keys are the fully qualified names of the service interfaces, such as
        // com.dravator.basic.common.service.AMapLocationService.
        providers?.put("com.dravator.basic.common.service.AMapLocationService", RouteMeta.build(RouteType.PROVIDER, AMapLocationServiceImpl::class.java, "/amap/service/AMapLocationService", "amap", null, -1, Int.MIN_VALUE))
        providers?.put("com.dravator.basic.common.service.SystemLocationService", RouteMeta.build(RouteType.PROVIDER, SystemLocationServiceImpl::class.java, "/system/service/SystemLocationService", "system", null, -1, Int.MIN_VALUE))
    }
}
