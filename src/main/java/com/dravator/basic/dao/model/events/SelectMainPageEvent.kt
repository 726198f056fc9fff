package com.dravator.basic.dao.model.events

/** 首页切换到保存的页面 */
class SelectMainPageEvent
