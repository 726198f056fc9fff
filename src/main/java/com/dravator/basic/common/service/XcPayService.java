/*
 * ARouter provider interface keyed by this qualified name. Each of its three calls takes a Context
 * and a trade number and returns a boolean.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 小程序订单支付：按支付单号拉起各支付渠道，返回是否已支付
 */
public interface XcPayService extends IProvider {

    boolean payByWechat(Context context, String tradeNo);

    boolean payByAlipay(Context context, String tradeNo);

    boolean payByUnionPay(Context context, String tradeNo);
}
