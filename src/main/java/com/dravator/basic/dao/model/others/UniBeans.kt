package com.dravator.basic.dao.model.others

/** 小程序分享事件：type 为分享渠道 */
class UniShareBean(val type: Int = 0, val title: String? = null, val linkUrl: String? = null)

/** 小程序跳转原生页面事件：jumpType 0 音频、3 频道、1001 链接 */
class UniNewsDetailBean(val jumpType: Int = 0, val channelId: String? = null, val linkUrl: String? = null)

/** 小程序打开其他小程序事件 */
class UniOpenOtherBean(val appId: String? = null, val path: String? = null)

/** 小程序取视频封面事件 */
class UniVideoCoverBean(val path: String? = null)
