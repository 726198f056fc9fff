/*
 * Serializable audio-source data passed as the audio extra by NavigationHelper.playAudio.
 */
package com.dravator.basic.dao.model.response.subscribe

import java.io.Serializable

/** 音频播放来源：fromType 2 为小程序 */
class AudioBean : Serializable {
    var fromType = 0
    var channelId: String? = null
}
