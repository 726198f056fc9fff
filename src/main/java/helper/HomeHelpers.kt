/*
 * Holds small home-page helpers. One routes through ARouter to a child channel fragment and passes
 * the channel as a Parcelable. One reads a weather drawable from assets. One starts a zxing scan
 * from a support fragment. One picks light or dark status bar icons from the app theme color.
 */
package helper

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.dravator.basic.dao.appConifg.AppThemeInstance
import com.dravator.basic.dao.model.response.ChannelBean
import com.google.zxing.integration.android.IntentIntegrator
import java.io.IOException

/** 普通栏目页 */
object ChannelFragmentFactory {
    @JvmStatic
    fun createFragment(context: Context, channel: ChannelBean) =
        ARouter.getInstance().build("/main/fragment/ChildChannelFragment").withParcelable("channel", channel)
            .navigation(context) as Fragment
}

/** 天气图标：assets/weather/<图标代码>.png，没有时为 null */
object WeatherIconHelper {
    /**
     * Any IOException, such as a missing file, gives null; a null icon code builds the path
     * weather/null.png.
     */
    @JvmStatic
    fun getWeatherIcon(context: Context, icon: String?): Drawable? = try {
        context.assets.open("weather/$icon.png").use { Drawable.createFromStream(it, null) }
    } catch (e: IOException) {
        null
    }
}

/** 扫码（zxing） */
object ScanHelper {
    fun startScan(fragment: Fragment) = IntentIntegrator.forSupportFragment(fragment).initiateScan()
}

/** 状态栏图标随主题色：浅色主题用深色图标 */
object StatusBarHelper {
    @JvmStatic
    fun applyStatusBarMode(activity: Activity) =
        BarUtils.setStatusBarLightMode(activity, ColorUtils.isLightColor(AppThemeInstance.getInstance().themeColor))
}
