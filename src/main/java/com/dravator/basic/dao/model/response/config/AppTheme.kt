/*
 * Theme model from the site config: a list of bottom-navigation items, each with an optional
 * top-nav list of tool entries.
 */
package com.dravator.basic.dao.model.response.config

/** 站点配置中的主题：底部导航各项 */
class AppTheme {
    var footList: MutableList<FootListBean> = ArrayList()

    /**
     * Item toolType strings are matched against these constant names with name(), so the enum
     * names must match the config text exactly.
     */
    enum class ToolType { news, search, logo, weather }
}

class FootListBean {
    var toolType: String? = null
    var topNav: TopNav? = null

    class TopNav(var navList: MutableList<NavListBean?>?)
}

class NavListBean(var toolType: String?) {
    var icon: String? = null
    var name: String? = null
}
