package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 小程序调用的本地业务
 */
public interface XuanChengService extends IProvider {

    /** 打开实名认证 */
    void goRealName(Context context);
}
