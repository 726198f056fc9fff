package com.alibaba.android.arouter.routes

import android.app.Activity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/** Tests only: the host app's pages that common.NavigationHelper opens, each as its own screen class. */
class VerifyPage : Activity()
class AudioPage : Activity()
class ChannelPage : Activity()
class LinkPage : Activity()

class `ARouter$$Root$$module_uniapptest` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>) {
        map["app"] = `ARouter$$Group$$app`::class.java
    }
}

class `ARouter$$Group$$app` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        for ((path, page) in mapOf("verify" to VerifyPage::class.java, "audioPlayer" to AudioPage::class.java,
                "channel" to ChannelPage::class.java, "link" to LinkPage::class.java)) {
            atlas["/app/$path"] = RouteMeta.build(RouteType.ACTIVITY, page, "/app/$path", "app", null, -1, Int.MIN_VALUE)
        }
    }
}
