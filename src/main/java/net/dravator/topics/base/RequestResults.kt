/*
 * Declares two sealed result types: RequestResult is either success with nullable data or an error
 * with a nullable message, and ResultState adds a single Loading object.
 */
package net.dravator.topics.base

/** 一次请求的结果 */
sealed class RequestResult<out T> {
    class Success<T>(val data: T?) : RequestResult<T>()
    class Error(val message: String?) : RequestResult<Nothing>()
}

/** 一次请求的状态与结果 */
sealed class ResultState<out T> {
    class Success<T>(val data: T?) : ResultState<T>()
    class Error(val message: String?) : ResultState<Nothing>()
    object Loading : ResultState<Nothing>()
}
