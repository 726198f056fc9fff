/*
 * Fills a route table with one entry per path of the "main" group, mapping each path string to a
 * RouteMeta that names a screen class, says whether it is an activity or a fragment, and lists the
 * extras it declares. The caller hands loadInto a mutable map. The method only writes into that
 * map and returns nothing, so the caller keeps the map and its contents after the call. Every
 * entry is built the same way: the key as the route path, a lowercased copy of that key, the group
 * "main", an optional parameter map, priority -1 and extra Int.MIN_VALUE. Nothing is read back, so
 * entries are independent of each other, and their order would matter only if two shared a key; no
 * two keys here are equal.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.main.activity.AQLeaderDetailActivity
import com.dravator.basic.main.activity.AlreadyPraiseVideoActivity
import com.dravator.basic.main.activity.BasicFunctionsActivity
import com.dravator.basic.main.activity.ClassifySearchActivity
import com.dravator.basic.main.activity.DGServiceSearchActivity
import com.dravator.basic.main.activity.EerDuoSiSearchActivity
import com.dravator.basic.main.activity.ElderEditionMainActivity
import com.dravator.basic.main.activity.FlyCardActivity
import com.dravator.basic.main.activity.InnerModule46ChannelActivity
import com.dravator.basic.main.activity.InstitutionsActivity
import com.dravator.basic.main.activity.JYQHElderEditionMainActivity
import com.dravator.basic.main.activity.LabelNewsActivity
import com.dravator.basic.main.activity.LeaderDetailActivity
import com.dravator.basic.main.activity.LeaderListActivity
import com.dravator.basic.main.activity.LeaderMoreActivity
import com.dravator.basic.main.activity.LiveReportActivity
import com.dravator.basic.main.activity.LocalSearchActivity
import com.dravator.basic.main.activity.MASRadioActivity
import com.dravator.basic.main.activity.MainActivity
import com.dravator.basic.main.activity.NewsActivity
import com.dravator.basic.main.activity.ReadNewsActivity
import com.dravator.basic.main.activity.SearchActivity
import com.dravator.basic.main.activity.SearchAnQingActivity
import com.dravator.basic.main.activity.SearchHuiZhouActivity
import com.dravator.basic.main.activity.SelectChannelActivity
import com.dravator.basic.main.activity.SelectHuiZhouMainActivity
import com.dravator.basic.main.activity.SelectLocationActivity
import com.dravator.basic.main.activity.SelectedNewsPaperActivity
import com.dravator.basic.main.activity.ServiceActivity
import com.dravator.basic.main.activity.ServiceManageActivity
import com.dravator.basic.main.activity.SmartRobotActivity
import com.dravator.basic.main.activity.StyleCardMoreActivity
import com.dravator.basic.main.activity.SubstationActivity
import com.dravator.basic.main.activity.SubstationDetailActivity
import com.dravator.basic.main.fragment.BeiHaiMinshengFragment
import com.dravator.basic.main.fragment.ChildChannelFragment
import com.dravator.basic.main.fragment.ChildChannelJiaYuanFragment
import com.dravator.basic.main.fragment.EmptyChannelFragment
import com.dravator.basic.main.fragment.LeaderListNthhFragment
import com.dravator.basic.main.fragment.LeaderListStyle4Fragment
import com.dravator.basic.main.fragment.LeaderParentFragment
import com.dravator.basic.main.fragment.LiveFullscreenFragment
import com.dravator.basic.main.fragment.MainAQFragment
import com.dravator.basic.main.fragment.MainBSGCFragment
import com.dravator.basic.main.fragment.MainBeiHaiFragment
import com.dravator.basic.main.fragment.MainCQLJFragment
import com.dravator.basic.main.fragment.MainCanKaoFragment
import com.dravator.basic.main.fragment.MainDGFragment
import com.dravator.basic.main.fragment.MainEerDuoSiFragment
import com.dravator.basic.main.fragment.MainFragment
import com.dravator.basic.main.fragment.MainGSHFragment
import com.dravator.basic.main.fragment.MainHLWDFragment
import com.dravator.basic.main.fragment.MainHouJieFragment
import com.dravator.basic.main.fragment.MainHuiZhouFragment
import com.dravator.basic.main.fragment.MainJNHFragment
import com.dravator.basic.main.fragment.MainJXNMFragment
import com.dravator.basic.main.fragment.MainJXXWFragment
import com.dravator.basic.main.fragment.MainJYQHFragment
import com.dravator.basic.main.fragment.MainJiaXiuFragment
import com.dravator.basic.main.fragment.MainMASFragment
import com.dravator.basic.main.fragment.MainNMZXFragment
import com.dravator.basic.main.fragment.MainNTHFragment
import com.dravator.basic.main.fragment.MainNewsBeiHaiFragment
import com.dravator.basic.main.fragment.MainNewsHuiZhouFragment
import com.dravator.basic.main.fragment.MainNewsQinLaiFragment
import com.dravator.basic.main.fragment.MainQinLaiFragment
import com.dravator.basic.main.fragment.MainSGY2Fragment
import com.dravator.basic.main.fragment.MainSGY3Fragment
import com.dravator.basic.main.fragment.MainSGYFragment
import com.dravator.basic.main.fragment.MainSHSJFragment
import com.dravator.basic.main.fragment.MainSanMenFragment
import com.dravator.basic.main.fragment.MainWAXCFragment
import com.dravator.basic.main.fragment.MainWDXCFragment
import com.dravator.basic.main.fragment.MainYiWuFragment
import com.dravator.basic.main.fragment.MainZJJFragment
import com.dravator.basic.main.fragment.MainZZGYFragment
import com.dravator.basic.main.fragment.MainZhuoZhouFragment
import com.dravator.basic.main.fragment.NewsShortVideoFragment
import com.dravator.basic.main.fragment.NuanRongRongFragment
import com.dravator.basic.main.fragment.ReadNewsFragment
import com.dravator.basic.main.fragment.ServiceContentFragment
import com.dravator.basic.main.fragment.ServiceListFragment
import com.dravator.basic.main.fragment.UrlChannelFragment
import com.dravator.basic.main.fragment.UrlChannelOrdosBroadcastFragment
import com.dravator.basic.main.fragment.UrlFragment
import com.dravator.basic.main.fragment.VerticalShortVideoFragment
import com.dravator.basic.main.guide.GuideActivity
import com.dravator.basic.main.guide.SplashActivity
import com.dravator.basic.main.guide.TbsReaderActivity
import com.dravator.basic.main.guide.UrlActivity
import com.dravator.basic.main.shortvideo.ShortVideoChannelHomeActivity
import com.dravator.basic.main.shortvideo.ShortVideoDetailActivity
import com.dravator.basic.main.shortvideo.ShortVideoFullscreenFragment
import com.dravator.basic.main.shortvideo.ShortVideoListFragment
import com.dravator.basic.main.shortvideo.ShortVideoSingleDetailActivity

import fragments.DGServiceFragment
import fragments.GovernmentServiceFragment
import fragments.HJServiceListFragment
import fragments.LeaderHomeNthhFragment
import fragments.LeaderNewsContentFragment
import fragments.LeaderParentRouteFragment
import fragments.LiveExplorationShopFragment
import fragments.ServiceOtherLinkFragment
import fragments.ServiceRecommendFragment
import fragments.SixShuangFragment
import fragments.SjServiceFragment
import fragments.SubstationDetailFragment
import fragments.SubstationFragment
import fragments.VideoLiveListFragment

import search.SearchProgramFragment

/**
 * Registers the routes of the "main" group.
 */
class `ARouter$$Group$$main` : IRouteGroup {
  /**
   * Writes each route into atlas by plain indexed assignment. An existing entry under the same key
   * is replaced rather than kept, and keys not listed here are left untouched. The method keeps no
   * state of its own, so calling it twice on the same map writes equal entries again, each built
   * anew by RouteMeta.build.
   */
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    // A null table leaves nothing to fill, so the method returns at once, registers no route and
    // does not throw.
    if (atlas == null) {
      return
    }
    // The arguments to RouteMeta.build are, in order: route type, destination class, the path
    // stored in the meta, the group, a map of extra names to integer type codes (null when none
    // are declared), priority and extra. The stored path is the key lowercased:
    // '/main/AQLeaderDetailActivity' becomes '/main/aqleaderdetailactivity', so key and meta path
    // differ in case. Every entry below follows this same pattern.
    atlas["/main/AQLeaderDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, AQLeaderDetailActivity::class.java, "/main/aqleaderdetailactivity", "main", null, -1, Int.MIN_VALUE)
    // Passing null as the parameter map means the route declares no extras. Most entries pass
    // null, and only those with a mapOf list extras.
    atlas["/main/AlreadyPraiseVideoActivity"] = RouteMeta.build(RouteType.ACTIVITY, AlreadyPraiseVideoActivity::class.java, "/main/alreadypraisevideoactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/BasicFunctionsActivity"] = RouteMeta.build(RouteType.ACTIVITY, BasicFunctionsActivity::class.java, "/main/basicfunctionsactivity", "main", null, -1, Int.MIN_VALUE)
    // This is the first FRAGMENT entry. The route type argument, not the path, tells the router
    // this destination is a fragment class; paths of both kinds share the same layout.
    atlas["/main/BeiHaiMinshengFragment"] = RouteMeta.build(RouteType.FRAGMENT, BeiHaiMinshengFragment::class.java, "/main/beihaiminshengfragment", "main", null, -1, Int.MIN_VALUE)
    // DGServiceFragment is imported from the fragments package rather than
    // com.dravator.basic.main.fragment. A route's group comes only from the 'main' argument, not
    // from the package of its class.
    atlas["/main/DGServiceFragment"] = RouteMeta.build(RouteType.FRAGMENT, DGServiceFragment::class.java, "/main/dgservicefragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/DGServiceSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, DGServiceSearchActivity::class.java, "/main/dgservicesearchactivity", "main", null, -1, Int.MIN_VALUE)
    // The parameter map lists the extras this activity declares, keyed by extra name, each with an
    // integer type code that the router library uses to type them. The same five names and codes
    // appear on '/main/searchActivity' further down, and SearchAnQingActivity and
    // SearchHuiZhouActivity add pageType to them.
    atlas["/main/EerDuoSiSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, EerDuoSiSearchActivity::class.java, "/main/eerduosisearchactivity", "main", mapOf("search_key" to 8,"is_home_news" to 0,"type" to 3,"toolType" to 8,"channelId" to 8), -1, Int.MIN_VALUE)
    atlas["/main/ElderEditionMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, ElderEditionMainActivity::class.java, "/main/eldereditionmainactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/EmptyChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, EmptyChannelFragment::class.java, "/main/emptychannelfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/FlyCardActivity"] = RouteMeta.build(RouteType.ACTIVITY, FlyCardActivity::class.java, "/main/flycardactivity", "main", null, -1, Int.MIN_VALUE)
    // tabName carries the same code, 8, on every route that declares it: here,
    // HJServiceListFragment, SjServiceFragment and '/main/serviceListFragment'.
    atlas["/main/GovernmentServiceFragment"] = RouteMeta.build(RouteType.FRAGMENT, GovernmentServiceFragment::class.java, "/main/governmentservicefragment", "main", mapOf("tabName" to 8), -1, Int.MIN_VALUE)
    // Key and class differ here: the path '/main/GovernmentServiceSearchActivity' opens
    // LocalSearchActivity. Searching for the class name will not find this route by its key.
    atlas["/main/GovernmentServiceSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, LocalSearchActivity::class.java, "/main/governmentservicesearchactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/GuideActivity"] = RouteMeta.build(RouteType.ACTIVITY, GuideActivity::class.java, "/main/guideactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/HJServiceListFragment"] = RouteMeta.build(RouteType.FRAGMENT, HJServiceListFragment::class.java, "/main/hjservicelistfragment", "main", mapOf("tabName" to 8), -1, Int.MIN_VALUE)
    // channelCode carries 8 here, as it does on the MasRadioActivity and NewsActivity routes.
    atlas["/main/InnerModule46ChannelActivity"] = RouteMeta.build(RouteType.ACTIVITY, InnerModule46ChannelActivity::class.java, "/main/innermodule46channelactivity", "main", mapOf("channelCode" to 8), -1, Int.MIN_VALUE)
    atlas["/main/JYQHElderEditionMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, JYQHElderEditionMainActivity::class.java, "/main/jyqheldereditionmainactivity", "main", null, -1, Int.MIN_VALUE)
    // KEY_NEWS_LABEL is the extra name exactly as declared. Parameter map names are used as
    // written, upper case included.
    atlas["/main/LabelNewsActivity"] = RouteMeta.build(RouteType.ACTIVITY, LabelNewsActivity::class.java, "/main/labelnewsactivity", "main", mapOf("KEY_NEWS_LABEL" to 8), -1, Int.MIN_VALUE)
    atlas["/main/LeaderDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaderDetailActivity::class.java, "/main/leaderdetailactivity", "main", null, -1, Int.MIN_VALUE)
    // '/main/LeaderFragment' resolves to LeaderParentFragment. The key
    // '/main/LeaderParentFragment' further down resolves to a different class,
    // LeaderParentRouteFragment, so these two routes are easy to mix up when changing either
    // class.
    atlas["/main/LeaderFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderParentFragment::class.java, "/main/leaderfragment", "main", null, -1, Int.MIN_VALUE)
    // LeaderHomeNthhFragment and LeaderNewsContentFragment come from the fragments package, while
    // LeaderListNthhFragment and LeaderListStyle4Fragment come from
    // com.dravator.basic.main.fragment. All four sit in group 'main'.
    atlas["/main/LeaderHomeNthhFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderHomeNthhFragment::class.java, "/main/leaderhomenthhfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/LeaderListActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaderListActivity::class.java, "/main/leaderlistactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/LeaderListNthhFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderListNthhFragment::class.java, "/main/leaderlistnthhfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/LeaderListStyle4Fragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderListStyle4Fragment::class.java, "/main/leaderliststyle4fragment", "main", null, -1, Int.MIN_VALUE)
    // title is the only extra declared here, with code 8, the same code title has on
    // LiveReportActivity and '/main/url'.
    atlas["/main/LeaderMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaderMoreActivity::class.java, "/main/leadermoreactivity", "main", mapOf("title" to 8), -1, Int.MIN_VALUE)
    atlas["/main/LeaderNewsContentFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderNewsContentFragment::class.java, "/main/leadernewscontentfragment", "main", null, -1, Int.MIN_VALUE)
    // Despite its key, this route creates LeaderParentRouteFragment from the fragments package,
    // not the imported LeaderParentFragment. This table registers that class under
    // '/main/LeaderFragment'.
    atlas["/main/LeaderParentFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderParentRouteFragment::class.java, "/main/leaderparentfragment", "main", null, -1, Int.MIN_VALUE)
    // The key names LinkChannelFragment, but the destination is UrlChannelFragment. No key in this
    // table equals that class name.
    atlas["/main/LinkChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, UrlChannelFragment::class.java, "/main/linkchannelfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/LiveExplorationShopFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveExplorationShopFragment::class.java, "/main/liveexplorationshopfragment", "main", null, -1, Int.MIN_VALUE)
    // channel carries code 10 on every route that declares it here. That is the same code
    // newsItemBean, styleCardBean, lastPeriod, webBean and page_info carry.
    atlas["/main/LiveFullscreenFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveFullscreenFragment::class.java, "/main/livefullscreenfragment", "main", mapOf("channel" to 10), -1, Int.MIN_VALUE)
    // LiveReportActivity declares four extras. contentType carries code 3, as on
    // '/main/shortVideoSingleDetail', while contentId, mediaId and title carry 8.
    atlas["/main/LiveReportActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveReportActivity::class.java, "/main/livereportactivity", "main", mapOf("contentId" to 8,"title" to 8,"mediaId" to 8,"contentType" to 3), -1, Int.MIN_VALUE)
    // The Main...Fragment routes from here through MainZhuoZhouFragment all declare no extras.
    // Each key matches its class name, so they differ only in key, stored path and class.
    atlas["/main/MainAQFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainAQFragment::class.java, "/main/mainaqfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainBSGCFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainBSGCFragment::class.java, "/main/mainbsgcfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainBeiHaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainBeiHaiFragment::class.java, "/main/mainbeihaifragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainCQLJFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainCQLJFragment::class.java, "/main/maincqljfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainCanKaoFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainCanKaoFragment::class.java, "/main/maincankaofragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainDGFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainDGFragment::class.java, "/main/maindgfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainEerDuoSiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainEerDuoSiFragment::class.java, "/main/maineerduosifragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainFragment::class.java, "/main/mainfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainGSHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainGSHFragment::class.java, "/main/maingshfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainHLWDFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainHLWDFragment::class.java, "/main/mainhlwdfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainHouJieFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainHouJieFragment::class.java, "/main/mainhoujiefragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainHuiZhouFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainHuiZhouFragment::class.java, "/main/mainhuizhoufragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainJNHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJNHFragment::class.java, "/main/mainjnhfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainJXNMFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJXNMFragment::class.java, "/main/mainjxnmfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainJXXWFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJXXWFragment::class.java, "/main/mainjxxwfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainJYQHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJYQHFragment::class.java, "/main/mainjyqhfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainJiaXiuFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJiaXiuFragment::class.java, "/main/mainjiaxiufragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainMASFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainMASFragment::class.java, "/main/mainmasfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainNMZXFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNMZXFragment::class.java, "/main/mainnmzxfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainNTHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNTHFragment::class.java, "/main/mainnthfragment", "main", null, -1, Int.MIN_VALUE)
    // The MainNews... fragments are separate routes from the Main... fragments with similar names,
    // for example MainNewsBeiHaiFragment beside MainBeiHaiFragment. Each key names its own class.
    atlas["/main/MainNewsBeiHaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsBeiHaiFragment::class.java, "/main/mainnewsbeihaifragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainNewsHuiZhouFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsHuiZhouFragment::class.java, "/main/mainnewshuizhoufragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainNewsQinLaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsQinLaiFragment::class.java, "/main/mainnewsqinlaifragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainQinLaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainQinLaiFragment::class.java, "/main/mainqinlaifragment", "main", null, -1, Int.MIN_VALUE)
    // MainSGY2Fragment and MainSGY3Fragment sort before MainSGYFragment because digits come before
    // letters in character order, which is the order the keys follow.
    atlas["/main/MainSGY2Fragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSGY2Fragment::class.java, "/main/mainsgy2fragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainSGY3Fragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSGY3Fragment::class.java, "/main/mainsgy3fragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainSGYFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSGYFragment::class.java, "/main/mainsgyfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainSHSJFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSHSJFragment::class.java, "/main/mainshsjfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainSanMenFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSanMenFragment::class.java, "/main/mainsanmenfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainWAXCFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainWAXCFragment::class.java, "/main/mainwaxcfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainWDXCFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainWDXCFragment::class.java, "/main/mainwdxcfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainYiWuFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainYiWuFragment::class.java, "/main/mainyiwufragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainZJJFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZJJFragment::class.java, "/main/mainzjjfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainZZGYFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZZGYFragment::class.java, "/main/mainzzgyfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/MainZhuoZhouFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZhuoZhouFragment::class.java, "/main/mainzhuozhoufragment", "main", null, -1, Int.MIN_VALUE)
    // Key case differs from the class: '/main/MasRadioActivity' maps to MASRadioActivity, with
    // stored path '/main/masradioactivity'. Its four extras match NewsActivity's on the next line,
    // name for name and code for code.
    atlas["/main/MasRadioActivity"] = RouteMeta.build(RouteType.ACTIVITY, MASRadioActivity::class.java, "/main/masradioactivity", "main", mapOf("channel" to 10,"channelName" to 8,"channelId" to 8,"channelCode" to 8), -1, Int.MIN_VALUE)
    atlas["/main/NewsActivity"] = RouteMeta.build(RouteType.ACTIVITY, NewsActivity::class.java, "/main/newsactivity", "main", mapOf("channel" to 10,"channelName" to 8,"channelId" to 8,"channelCode" to 8), -1, Int.MIN_VALUE)
    // NewsShortVideoFragment, ShortVideoListFragment and VerticalShortVideoFragment declare no
    // extras, unlike ShortVideoFullscreenFragment.
    atlas["/main/NewsShortVideoFragment"] = RouteMeta.build(RouteType.FRAGMENT, NewsShortVideoFragment::class.java, "/main/newsshortvideofragment", "main", null, -1, Int.MIN_VALUE)
    // SearchAnQingActivity and SearchHuiZhouActivity declare the same six extras with the same
    // codes. is_home_news carries code 0 here, as openList and getHtmlTitle do elsewhere.
    atlas["/main/SearchAnQingActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchAnQingActivity::class.java, "/main/searchanqingactivity", "main", mapOf("pageType" to 3,"search_key" to 8,"is_home_news" to 0,"type" to 3,"toolType" to 8,"channelId" to 8), -1, Int.MIN_VALUE)
    atlas["/main/SearchHuiZhouActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchHuiZhouActivity::class.java, "/main/searchhuizhouactivity", "main", mapOf("pageType" to 3,"search_key" to 8,"is_home_news" to 0,"type" to 3,"toolType" to 8,"channelId" to 8), -1, Int.MIN_VALUE)
    // SearchProgramFragment comes from the search package, yet it is grouped under 'main' like
    // every other entry.
    atlas["/main/SearchProgramFragment"] = RouteMeta.build(RouteType.FRAGMENT, SearchProgramFragment::class.java, "/main/searchprogramfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/SelectHuiZhouMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectHuiZhouMainActivity::class.java, "/main/selecthuizhoumainactivity", "main", null, -1, Int.MIN_VALUE)
    // openList is this activity's only declared extra, with code 0.
    atlas["/main/SelectedNewsPaperActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectedNewsPaperActivity::class.java, "/main/selectednewspaperactivity", "main", mapOf("openList" to 0), -1, Int.MIN_VALUE)
    atlas["/main/ServiceContentFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceContentFragment::class.java, "/main/servicecontentfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/ServiceManageActivity"] = RouteMeta.build(RouteType.ACTIVITY, ServiceManageActivity::class.java, "/main/servicemanageactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/ServiceRecommendFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceRecommendFragment::class.java, "/main/servicerecommendfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/ShortVideoChannelHomeActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoChannelHomeActivity::class.java, "/main/shortvideochannelhomeactivity", "main", null, -1, Int.MIN_VALUE)
    // ShortVideoDetailActivity declares no extras, whereas ShortVideoSingleDetailActivity,
    // registered as '/main/shortVideoSingleDetail', declares contentId and contentType.
    atlas["/main/ShortVideoDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoDetailActivity::class.java, "/main/shortvideodetailactivity", "main", null, -1, Int.MIN_VALUE)
    // ShortVideoFullscreenFragment and LiveFullscreenFragment each declare a single channel extra
    // with code 10.
    atlas["/main/ShortVideoFullscreenFragment"] = RouteMeta.build(RouteType.FRAGMENT, ShortVideoFullscreenFragment::class.java, "/main/shortvideofullscreenfragment", "main", mapOf("channel" to 10), -1, Int.MIN_VALUE)
    atlas["/main/ShortVideoListFragment"] = RouteMeta.build(RouteType.FRAGMENT, ShortVideoListFragment::class.java, "/main/shortvideolistfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/SixShuangFragment"] = RouteMeta.build(RouteType.FRAGMENT, SixShuangFragment::class.java, "/main/sixshuangfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/SjServiceFragment"] = RouteMeta.build(RouteType.FRAGMENT, SjServiceFragment::class.java, "/main/sjservicefragment", "main", mapOf("tabName" to 8), -1, Int.MIN_VALUE)
    atlas["/main/SmartRobotActivity"] = RouteMeta.build(RouteType.ACTIVITY, SmartRobotActivity::class.java, "/main/smartrobotactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/SplashActivity"] = RouteMeta.build(RouteType.ACTIVITY, SplashActivity::class.java, "/main/splashactivity", "main", null, -1, Int.MIN_VALUE)
    // SubstationActivity, SubstationDetailActivity and the two Substation fragments are four
    // separate routes, and the two fragments come from the fragments package.
    atlas["/main/SubstationActivity"] = RouteMeta.build(RouteType.ACTIVITY, SubstationActivity::class.java, "/main/substationactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/SubstationDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, SubstationDetailActivity::class.java, "/main/substationdetailactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/SubstationDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, SubstationDetailFragment::class.java, "/main/substationdetailfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/SubstationFragment"] = RouteMeta.build(RouteType.FRAGMENT, SubstationFragment::class.java, "/main/substationfragment", "main", null, -1, Int.MIN_VALUE)
    // The key ends in 'url' rather than the class name. It opens TbsReaderActivity with an
    // officeUrl extra of code 8, and its stored path is the lowercased key, '/main/tbsreaderurl'.
    atlas["/main/TbsReaderurl"] = RouteMeta.build(RouteType.ACTIVITY, TbsReaderActivity::class.java, "/main/tbsreaderurl", "main", mapOf("officeUrl" to 8), -1, Int.MIN_VALUE)
    // UrlChannelOrdosBroadcastFragment has its own key. UrlChannelFragment, by contrast, is
    // registered here only under '/main/LinkChannelFragment'.
    atlas["/main/UrlChannelOrdosBroadcastFragment"] = RouteMeta.build(RouteType.FRAGMENT, UrlChannelOrdosBroadcastFragment::class.java, "/main/urlchannelordosbroadcastfragment", "main", null, -1, Int.MIN_VALUE)
    // UrlFragment, a fragment route, and '/main/url', which opens UrlActivity, are distinct keys,
    // so both stay registered.
    atlas["/main/UrlFragment"] = RouteMeta.build(RouteType.FRAGMENT, UrlFragment::class.java, "/main/urlfragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/VerticalShortVideoFragment"] = RouteMeta.build(RouteType.FRAGMENT, VerticalShortVideoFragment::class.java, "/main/verticalshortvideofragment", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/VideoLiveListFragment"] = RouteMeta.build(RouteType.FRAGMENT, VideoLiveListFragment::class.java, "/main/videolivelistfragment", "main", null, -1, Int.MIN_VALUE)
    // Keys with a third segment still carry group 'main', because the group is passed explicitly.
    // '/main/activity/InstitutionsActivity' therefore lands in the same group as the two-segment
    // keys.
    atlas["/main/activity/InstitutionsActivity"] = RouteMeta.build(RouteType.ACTIVITY, InstitutionsActivity::class.java, "/main/activity/institutionsactivity", "main", null, -1, Int.MIN_VALUE)
    // ServiceActivity's one extra, newsItemBean, carries code 10.
    atlas["/main/activity/ServiceActivity"] = RouteMeta.build(RouteType.ACTIVITY, ServiceActivity::class.java, "/main/activity/serviceactivity", "main", mapOf("newsItemBean" to 10), -1, Int.MIN_VALUE)
    // This FRAGMENT route sits under the activity segment. Path segments carry no type; only the
    // RouteType argument decides whether the destination is an activity or a fragment.
    atlas["/main/activity/ServiceOtherLinkFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceOtherLinkFragment::class.java, "/main/activity/serviceotherlinkfragment", "main", null, -1, Int.MIN_VALUE)
    // '/main/epaperActivity' opens ReadNewsActivity and declares lastPeriod with code 10.
    // ReadNewsFragment is registered separately as '/main/paperFragment'.
    atlas["/main/epaperActivity"] = RouteMeta.build(RouteType.ACTIVITY, ReadNewsActivity::class.java, "/main/epaperactivity", "main", mapOf("lastPeriod" to 10), -1, Int.MIN_VALUE)
    // Each of the three '/main/fragment/' routes declares one channel extra with code 10, like the
    // other routes that take channel.
    atlas["/main/fragment/ChildChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, ChildChannelFragment::class.java, "/main/fragment/childchannelfragment", "main", mapOf("channel" to 10), -1, Int.MIN_VALUE)
    atlas["/main/fragment/ChildChannelJiaYuanFragment"] = RouteMeta.build(RouteType.FRAGMENT, ChildChannelJiaYuanFragment::class.java, "/main/fragment/childchanneljiayuanfragment", "main", mapOf("channel" to 10), -1, Int.MIN_VALUE)
    atlas["/main/fragment/NuanRongRongFragment"] = RouteMeta.build(RouteType.FRAGMENT, NuanRongRongFragment::class.java, "/main/fragment/nuanrongrongfragment", "main", mapOf("channel" to 10), -1, Int.MIN_VALUE)
    // '/main/ljSearchActivity' opens ClassifySearchActivity and declares only search_key and
    // toolType, a subset of the five extras '/main/searchActivity' declares.
    atlas["/main/ljSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, ClassifySearchActivity::class.java, "/main/ljsearchactivity", "main", mapOf("search_key" to 8,"toolType" to 8), -1, Int.MIN_VALUE)
    // '/main/main' is MainActivity's route. The key and stored path are identical because the key
    // is already all lower case.
    atlas["/main/main"] = RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, "/main/main", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/paperFragment"] = RouteMeta.build(RouteType.FRAGMENT, ReadNewsFragment::class.java, "/main/paperfragment", "main", null, -1, Int.MIN_VALUE)
    // Same extras as EerDuoSiSearchActivity, code for code.
    atlas["/main/searchActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchActivity::class.java, "/main/searchactivity", "main", mapOf("search_key" to 8,"is_home_news" to 0,"type" to 3,"toolType" to 8,"channelId" to 8), -1, Int.MIN_VALUE)
    // selectChannelActivity and selectLocationActivity declare no extras. Their keys begin with a
    // lower-case letter, which places them after all upper-case keys.
    atlas["/main/selectChannelActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectChannelActivity::class.java, "/main/selectchannelactivity", "main", null, -1, Int.MIN_VALUE)
    atlas["/main/selectLocationActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectLocationActivity::class.java, "/main/selectlocationactivity", "main", null, -1, Int.MIN_VALUE)
    // This route declares two extras, both code 8: tabName, as on the other service list routes,
    // plus serviceTitle.
    atlas["/main/serviceListFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceListFragment::class.java, "/main/servicelistfragment", "main", mapOf("tabName" to 8,"serviceTitle" to 8), -1, Int.MIN_VALUE)
    // Declares contentId and contentType, like LiveReportActivity, but not title or mediaId.
    atlas["/main/shortVideoSingleDetail"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoSingleDetailActivity::class.java, "/main/shortvideosingledetail", "main", mapOf("contentId" to 8,"contentType" to 3), -1, Int.MIN_VALUE)
    // styleCardBean carries code 10, the same code as newsItemBean on ServiceActivity.
    atlas["/main/styleCardMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, StyleCardMoreActivity::class.java, "/main/stylecardmoreactivity", "main", mapOf("styleCardBean" to 10), -1, Int.MIN_VALUE)
    // UrlActivity declares five extras mixing codes 0, 8 and 10. This entry is last because the
    // keys run in character order, with upper-case second segments ahead of lower-case ones.
    atlas["/main/url"] = RouteMeta.build(RouteType.ACTIVITY, UrlActivity::class.java, "/main/url", "main", mapOf("getHtmlTitle" to 0,"web_url" to 8,"webBean" to 10,"page_info" to 10,"title" to 8), -1, Int.MIN_VALUE)
  }
}
