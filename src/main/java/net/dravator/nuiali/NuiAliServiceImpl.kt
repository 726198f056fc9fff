/*
 * An ARouter service that returns a new NuiAliTokenProvider on each createTokenProvider call. The
 * activity argument is unused, and init does nothing.
 */
package net.dravator.nuiali

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.service.NuiAliService

import token.TokenProvider

@Route(path = "/nuiali/NuiALiService")
class NuiAliServiceImpl : NuiAliService {
    override fun init(context: Context?) {

    }

    override fun createTokenProvider(activity: Activity): TokenProvider {
        return NuiAliTokenProvider()
    }
}
