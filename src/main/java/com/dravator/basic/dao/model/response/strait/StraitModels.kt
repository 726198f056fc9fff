/*
 * Response models for topics and user pages, built on a shared base that holds code and msg.
 */
package com.dravator.basic.dao.model.response.strait

/** 接口返回的公共部分：code 为 200 时成功，msg 为说明 */
open class StraitResponse {
    var code = 0
    var msg: String? = null
}

/** 话题详情 */
class TopicConvResponse : StraitResponse() {
    /**
     * Null when the response carries no topic.
     */
    var obj: TopicData? = null
}

class TopicData {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var coverImg: String? = null
    var topicUrl: String? = null
    var createTime: String? = null
    var createUserId: String? = null
    var topicCommentNum = 0
}

/** 用户主页 */
class UserPageResponse : StraitResponse() {
    /**
     * Reading obj before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var obj: UserPageData
}

class UserPageData {
    var userName: String? = null
    var userImg: String? = null
    var url: String? = null
    /** 粉丝数 */
    var followCount = 0
    /** 关注数 */
    var attentionCount = 0
    /** 1：动态列表公开可见，0：仅自己可见 */
    private var isShowList = 0

    /**
     * The explicit getter and setter give Java callers isShowList() and setShowList(int) for this
     * Int flag.
     */
    fun isShowList(): Int = isShowList

    fun setShowList(isShowList: Int) {
        this.isShowList = isShowList
    }
}
