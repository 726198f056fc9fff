/*
 * Declares activity classes with no body of their own, along with MainActivity, the launch
 * activity. MainActivity first refreshes the site info through AppFlavorHelper. Only in that
 * callback does it build the home fragment through ARouter and add it to the content view, so the
 * home page reads configuration that has already been loaded.
 */
package com.dravator.basic.main.activity

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.AppFlavorHelper
import com.alibaba.android.arouter.launcher.ARouter

class AQLeaderDetailActivity : Activity()
class AlreadyPraiseVideoActivity : Activity()
class BasicFunctionsActivity : Activity()
class ClassifySearchActivity : Activity()
class DGServiceSearchActivity : Activity()
class EerDuoSiSearchActivity : Activity()
class ElderEditionMainActivity : Activity()
class FlyCardActivity : Activity()
class InnerModule46ChannelActivity : Activity()
class InstitutionsActivity : Activity()
class JYQHElderEditionMainActivity : Activity()
class LabelNewsActivity : Activity()
class LeaderDetailActivity : Activity()
class LeaderListActivity : Activity()
class LeaderMoreActivity : Activity()
class LiveReportActivity : Activity()
class LocalSearchActivity : Activity()
class MASRadioActivity : Activity()
class NewsActivity : Activity()
class ReadNewsActivity : Activity()
class SearchActivity : Activity()
class SearchAnQingActivity : Activity()
class SearchHuiZhouActivity : Activity()
class SelectChannelActivity : Activity()
class SelectHuiZhouMainActivity : Activity()
class SelectLocationActivity : Activity()
class SelectedNewsPaperActivity : Activity()
class ServiceActivity : Activity()
class ServiceManageActivity : Activity()
class SmartRobotActivity : Activity()
class StyleCardMoreActivity : Activity()
class SubstationActivity : Activity()
class SubstationDetailActivity : Activity()

/** 启动页：首页由路由给出 */
class MainActivity : FragmentActivity() {
    /**
     * savedInstanceState is non-null only after a recreation. In that case the fragment manager
     * restores the home fragment, so adding it again would stack a duplicate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // 首页读取站点配置：先拉取（失败时用缓存），回调后再添加
            AppFlavorHelper.refreshSiteInfo(this) {
                // The path lookup returns an Object, and the cast throws ClassCastException if the
                // route does not resolve to a Fragment.
                val home = ARouter.getInstance().build("/main/MainQinLaiFragment").navigation(this) as Fragment
                // android.R.id.content is the activity's root view, so no layout file is needed.
                supportFragmentManager.beginTransaction().add(android.R.id.content, home).commit()
            }
        }
    }
}
