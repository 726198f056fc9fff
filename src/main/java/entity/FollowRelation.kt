package entity

/** 关注表的一行：type 1 用户，2 话题；id 为被关注者的 id */
data class FollowRelation(val type: Int, val id: String)
