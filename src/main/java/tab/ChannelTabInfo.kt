package tab

/** 首页栏目标签 */
class ChannelTabInfo(val toolType: String?, val name: String?, val id: String?)
