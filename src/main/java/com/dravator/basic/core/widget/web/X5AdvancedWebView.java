/*
 * WebView whose three constructors all call init, so instances created from XML or in code get
 * JavaScript and DOM storage enabled before any page loads.
 */
package com.dravator.basic.core.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内网页控件，由系统 WebView 渲染；页面（H5 小程序）需要脚本与本地存储
 */
public class X5AdvancedWebView extends WebView {

    public X5AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public X5AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5AdvancedWebView(Context context) {
        super(context);
        init();
    }

    /**
     * Settings belong to each WebView instance, so every new view needs this call.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
