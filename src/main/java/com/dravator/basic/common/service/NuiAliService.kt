/*
 * ARouter provider interface whose one method builds a TokenProvider from the given Activity.
 */
package com.dravator.basic.common.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

import token.TokenProvider

/** 阿里云语音识别：识别请求及其 token */
interface NuiAliService : IProvider {
    fun createTokenProvider(activity: Activity): TokenProvider
}
