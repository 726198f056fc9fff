/*
 * Declares the mini-program splash view classes, and UniLocationActivity, which requests location
 * permission for the mini program. It also holds two ARouter service implementations: one forwards
 * payments to PayChannels under a channel name, and one opens real-name verification through
 * NavigationHelper. UniLocationActivity reads two intent extras, KEY_NO_PERMISSION to decide
 * whether to ask, and KEY_OPEN_LOCATION to pass back with the new location request.
 */
package com.dravator.uni

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.unimp.UniMPManager
import billing.PayChannels
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.service.XcPayService
import com.dravator.basic.common.service.XuanChengService
import common.NavigationHelper

/** 小程序启动页（__UNI__0164575） */
class PrimarySplashView

/** 小程序启动页（__UNI__1AB2D1F） */
class SecondarySplashView

/**
 * 小程序定位缺少权限时打开：申请定位权限，同意后重新定位并把结果交给小程序
 */
class UniLocationActivity : Activity() {

    companion object {
        /**
         * JvmField exposes this as a plain static field to Java. This activity only clears it.
         */
        @JvmField
        var isShowDialog = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without KEY_NO_PERMISSION set to true, the activity closes at once and does nothing.
        if (intent.getBooleanExtra("KEY_NO_PERMISSION", false)) {
            // Asks only for fine location, with request code 1.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Cleared on every result, whether permission was granted or denied.
        isShowDialog = false
        // firstOrNull covers an empty result array, as with a cancelled request, which then counts
        // as not granted.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            val manager = UniMPManager.getInstance()
            // Repeats the location request with the manager's stored JS callback, so the result
            // goes back to the mini program.
            manager.requestLocation(manager.jsCallback, intent.getStringExtra("KEY_OPEN_LOCATION"))
        }
        // Finishes in every case, because the activity has no UI of its own.
        finish()
    }
}

/**
 * ARouter finds this implementation by its route path.
 */
@Route(path = "/uniapp/XcPayService")
class XcPayServiceImpl : XcPayService {
    override fun init(context: Context?) {}
    /**
     * Each pay method differs only in the channel name it passes along with the trade number. The
     * context is not used.
     */
    override fun payByWechat(context: Context, tradeNo: String) = PayChannels.pay("wechat", tradeNo)
    override fun payByAlipay(context: Context, tradeNo: String) = PayChannels.pay("alipay", tradeNo)
    override fun payByUnionPay(context: Context, tradeNo: String) = PayChannels.pay("unionpay", tradeNo)
}

@Route(path = "/uniapp/XuanChengService")
class XuanChengServiceImpl : XuanChengService {
    override fun init(context: Context?) {}
    /**
     * Delegates to NavigationHelper, which routes to /app/verify.
     */
    override fun goRealName(context: Context) = NavigationHelper.startVerify(context)
}
