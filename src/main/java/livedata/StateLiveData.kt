package livedata

import androidx.lifecycle.MutableLiveData

/** 页面状态（如是否已关注），在主线程设置 */
class StateLiveData<T> : MutableLiveData<T>()
