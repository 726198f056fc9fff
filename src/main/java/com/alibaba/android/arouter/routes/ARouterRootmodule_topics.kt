/*
 * Registers the "topics" route group with ARouter. The root maps "topics" to the group class,
 * which adds three ACTIVITY routes whose paths end in the activity class name, for example
 * /topics/UserPageActivity for UserPageActivity.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import net.dravator.topics.activity.CreateDynamicsActivity
import net.dravator.topics.activity.TopicDetailActivity
import net.dravator.topics.activity.UserPageActivity

class `ARouter$$Root$$module_topics` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        map?.put("topics", `ARouter$$Group$$topics`::class.java)
    }
}

class `ARouter$$Group$$topics` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // Returns early on a null atlas, so none of the three routes is added.
        if (atlas == null) {
            return
        }
        // The group argument "topics" matches the first path segment, as in every route of this
        // group.
        atlas["/topics/CreateDynamicsActivity"] = RouteMeta.build(RouteType.ACTIVITY, CreateDynamicsActivity::class.java, "/topics/createdynamicsactivity", "topics", null, -1, Int.MIN_VALUE)
        atlas["/topics/TopicDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity::class.java, "/topics/topicdetailactivity", "topics", null, -1, Int.MIN_VALUE)
        atlas["/topics/UserPageActivity"] = RouteMeta.build(RouteType.ACTIVITY, UserPageActivity::class.java, "/topics/userpageactivity", "topics", null, -1, Int.MIN_VALUE)
    }
}
