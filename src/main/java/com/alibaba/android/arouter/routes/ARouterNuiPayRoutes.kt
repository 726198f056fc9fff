/*
 * Registers two providers with ARouter, each through three classes. A root class maps a group name
 * to its group class, and a group class maps the path to a PROVIDER RouteMeta. A providers class
 * maps the service interface's qualified name to an equal RouteMeta. In each set the group name,
 * the path prefix and the RouteMeta group agree: "nuiali" for one set and "payali" for the other,
 * whose implementation is AlipayServiceImpl.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

import net.dravator.nuiali.NuiAliServiceImpl
import net.dravator.pay.ali.AlipayServiceImpl

class `ARouter$$Root$$module_nuiali` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        map?.put("nuiali", `ARouter$$Group$$nuiali`::class.java)
    }
}

class `ARouter$$Group$$nuiali` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        atlas?.put("/nuiali/NuiALiService", RouteMeta.build(RouteType.PROVIDER, NuiAliServiceImpl::class.java, "/nuiali/NuiALiService", "nuiali", null, -1, Int.MIN_VALUE))
    }
}

class `ARouter$$Providers$$module_nuiali` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers?.put("com.dravator.basic.common.service.NuiAliService", RouteMeta.build(RouteType.PROVIDER, NuiAliServiceImpl::class.java, "/nuiali/NuiALiService", "nuiali", null, -1, Int.MIN_VALUE))
    }
}

class `ARouter$$Root$$module_pay_ali` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        // The group name "payali" differs from pay_ali in the class name, and it is this name that
        // paths starting with /payali/ must match.
        map?.put("payali", `ARouter$$Group$$payali`::class.java)
    }
}

class `ARouter$$Group$$payali` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        atlas?.put("/payali/PayAliService", RouteMeta.build(RouteType.PROVIDER, AlipayServiceImpl::class.java, "/payali/PayAliService", "payali", null, -1, Int.MIN_VALUE))
    }
}

class `ARouter$$Providers$$module_pay_ali` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        // Same class, path and group as the /payali/PayAliService group entry, reached here by
        // interface name instead of by path.
        providers?.put("com.dravator.basic.common.service.PayAliService", RouteMeta.build(RouteType.PROVIDER, AlipayServiceImpl::class.java, "/payali/PayAliService", "payali", null, -1, Int.MIN_VALUE))
    }
}
