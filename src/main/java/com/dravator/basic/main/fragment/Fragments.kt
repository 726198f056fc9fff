/*
 * Declares fragment classes with no body of their own, along with UrlChannelFragment, which shows
 * a web view. That fragment reads a WebBean from its arguments under web_bean and loads its url.
 */
package com.dravator.basic.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravator.basic.core.widget.web.X5AdvancedWebView
import com.dravator.basic.dao.model.others.WebBean

class BeiHaiMinshengFragment : Fragment()
class ChildChannelFragment : Fragment()
class ChildChannelJiaYuanFragment : Fragment()
class EmptyChannelFragment : Fragment()
class LeaderListNthhFragment : Fragment()
class LeaderListStyle4Fragment : Fragment()
class LeaderParentFragment : Fragment()
class LiveFullscreenFragment : Fragment()
class MainAQFragment : Fragment()
class MainBSGCFragment : Fragment()
class MainBeiHaiFragment : Fragment()
class MainCQLJFragment : Fragment()
class MainCanKaoFragment : Fragment()
class MainDGFragment : Fragment()
class MainEerDuoSiFragment : Fragment()
class MainFragment : Fragment()
class MainGSHFragment : Fragment()
class MainHLWDFragment : Fragment()
class MainHouJieFragment : Fragment()
class MainHuiZhouFragment : Fragment()
class MainJNHFragment : Fragment()
class MainJXNMFragment : Fragment()
class MainJXXWFragment : Fragment()
class MainJYQHFragment : Fragment()
class MainJiaXiuFragment : Fragment()
class MainMASFragment : Fragment()
class MainNMZXFragment : Fragment()
class MainNTHFragment : Fragment()
class MainNewsBeiHaiFragment : Fragment()
class MainNewsHuiZhouFragment : Fragment()
class MainNewsQinLaiFragment : Fragment()
class MainSGY2Fragment : Fragment()
class MainSGY3Fragment : Fragment()
class MainSGYFragment : Fragment()
class MainSHSJFragment : Fragment()
class MainWAXCFragment : Fragment()
class MainWDXCFragment : Fragment()
class MainYiWuFragment : Fragment()
class MainZJJFragment : Fragment()
class MainZZGYFragment : Fragment()
class MainZhuoZhouFragment : Fragment()
class NewsShortVideoFragment : Fragment()
class NuanRongRongFragment : Fragment()
class ReadNewsFragment : Fragment()
class ServiceContentFragment : Fragment()
class ServiceListFragment : Fragment()

/** 网页栏目：web_bean 的地址 */
class UrlChannelFragment : Fragment() {
    // requireArguments throws when the fragment has no arguments. A missing bean or a null url
    // leaves the web view blank instead of failing.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        X5AdvancedWebView(inflater.context).apply { requireArguments().getParcelable<WebBean>("web_bean")?.url?.let { loadUrl(it) } }
}

class UrlChannelOrdosBroadcastFragment : Fragment()
class UrlFragment : Fragment()
class VerticalShortVideoFragment : Fragment()
