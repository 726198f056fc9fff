/*
 * Registers the "me" route group with ARouter. The root class maps "me" to the group class, which
 * adds three ACTIVITY routes targeting BindPhoneActivity, IntegralTaskActivity and LoginActivity.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.dravator.basic.me.activity.BindPhoneActivity
import com.dravator.basic.me.activity.IntegralTaskActivity
import com.dravator.basic.me.activity.LoginActivity

class `ARouter$$Root$$module_me` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        map?.put("me", `ARouter$$Group$$me`::class.java)
    }
}

class `ARouter$$Group$$me` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // With a null atlas no route is added; otherwise each assignment replaces any entry
        // already under the same key.
        if (atlas == null) {
            return
        }
        atlas["/me/bindPhone"] = RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity::class.java, "/me/bindphone", "me", null, -1, Int.MIN_VALUE)
        atlas["/me/integralTask"] = RouteMeta.build(RouteType.ACTIVITY, IntegralTaskActivity::class.java, "/me/integraltask", "me", null, -1, Int.MIN_VALUE)
        atlas["/me/login"] = RouteMeta.build(RouteType.ACTIVITY, LoginActivity::class.java, "/me/login", "me", null, -1, Int.MIN_VALUE)
    }
}
