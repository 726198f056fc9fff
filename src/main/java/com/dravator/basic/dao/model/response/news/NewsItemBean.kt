package com.dravator.basic.dao.model.response.news

import java.io.Serializable

/** 新闻条目 */
class NewsItemBean(val id: String?, val title: String?, val channelId: String?) : Serializable
