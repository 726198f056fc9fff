/*
 * Route entries for two uniapp providers. The group class keys them by path under /uniapp/, and
 * the providers class keys the same class and path by the service interface's qualified name, so
 * ARouter can find each service either way.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.uni.XcPayServiceImpl
import com.dravator.uni.XuanChengServiceImpl

class `ARouter$$Group$$uniapp` : IRouteGroup {
    /**
     * The map parameter is non-null, so Kotlin checks the argument on entry: a null passed from
     * Java throws instead of being skipped as in the other route groups.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/uniapp/XcPayService"] = RouteMeta.build(RouteType.PROVIDER, XcPayServiceImpl::class.java, "/uniapp/XcPayService", "uniapp", null, -1, Int.MIN_VALUE)
        atlas["/uniapp/XuanChengService"] = RouteMeta.build(RouteType.PROVIDER, XuanChengServiceImpl::class.java, "/uniapp/XuanChengService", "uniapp", null, -1, Int.MIN_VALUE)
    }
}

class `ARouter$$Providers$$module_uniapp` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        providers["com.dravator.basic.common.service.XcPayService"] = RouteMeta.build(RouteType.PROVIDER, XcPayServiceImpl::class.java, "/uniapp/XcPayService", "uniapp", null, -1, Int.MIN_VALUE)
        providers["com.dravator.basic.common.service.XuanChengService"] = RouteMeta.build(RouteType.PROVIDER, XuanChengServiceImpl::class.java, "/uniapp/XuanChengService", "uniapp", null, -1, Int.MIN_VALUE)
    }
}
