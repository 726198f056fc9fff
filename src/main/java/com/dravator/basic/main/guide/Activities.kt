/*
 * Declares guide activity classes with no body of their own, along with UrlActivity. UrlActivity
 * shows a full-screen web view and loads a URL taken from its intent.
 */
package com.dravator.basic.main.guide

import android.app.Activity
import android.os.Bundle
import com.dravator.basic.core.widget.web.X5AdvancedWebView
import com.dravator.basic.dao.model.others.WebBean

class GuideActivity : Activity()
class SplashActivity : Activity()
class TbsReaderActivity : Activity()

/** 网页：web_url，或 web_bean 的地址 */
class UrlActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The web view is the entire content view.
        val webView = X5AdvancedWebView(this)
        setContentView(webView)
        (intent.getStringExtra("web_url") ?: intent.getParcelableExtra<WebBean>("web_bean")?.url)?.let { webView.loadUrl(it) }
    }
}
