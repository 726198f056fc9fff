/*
 * Registers the "app" route group with ARouter. The root maps the group name to its group class,
 * which adds two ACTIVITY routes to the activities in com.dravator.app.activity.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.dravator.app.activity.AudioPlayerActivity
import com.dravator.app.activity.VerifyActivity

class `ARouter$$Root$$module_app` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        map?.put("app", `ARouter$$Group$$app`::class.java)
    }
}

class `ARouter$$Group$$app` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // A null atlas returns before any put, the same outcome as the ?.put calls in the other
        // route classes.
        if (atlas == null) {
            return
        }
        atlas["/app/audioPlayer"] = RouteMeta.build(RouteType.ACTIVITY, AudioPlayerActivity::class.java, "/app/audioplayer", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/verify"] = RouteMeta.build(RouteType.ACTIVITY, VerifyActivity::class.java, "/app/verify", "app", null, -1, Int.MIN_VALUE)
    }
}
