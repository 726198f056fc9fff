/*
 * Builds a home screen with a weather badge, a search button, a gold-coin entry and a tab strip
 * over a ViewPager of channel pages. initWidget binds the views and starts the weather request.
 * initData picks the foot tab and asks ChannelDataManager for the "sy" channel list, which comes
 * from the cache, from a fresh request, or from a callback queued on a load already running. Each
 * result goes through handleChannelResult to setChannels, which rebuilds the parallel titles,
 * fragments and toolTypes lists. setupTabs then attaches the adapter and indicator, and selectPage
 * jumps to the page stored in shared preferences; selectPage also handles SelectMainPageEvent on
 * the main thread.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapter.ChannelPagerAdapter;

import api.WeatherService;

import app.config.AppConfig;
import config.ChannelDataManager;
import config.IconLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.SPUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.appConifg.AppThemeInstance;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.main.HFWeatherParam;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.main.WeatherHFData;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.HuiZhouHomeViewPager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import helper.ChannelFragmentFactory;
import helper.PageNavigator;
import helper.WeatherIconHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import tab.ChannelTabInfo;

import tracker.PageTracker;

@Route(path = "/main/MainQinLaiFragment")
public class MainQinLaiFragment extends BaseFragment {

    /**
     * Tab labels, one per page, in the same order as fragments and toolTypes; the navigator reads
     * both its count and its title text from here.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public CommonNavigator navigator;
    /**
     * Only beans with alias "xw", or "fuwu" outside audit state, are added here, and setChannels
     * stops reading input once this holds two.
     */
    public List<ChannelBean> channels = new ArrayList<>();
    /**
     * Pages handed to the adapter. setCurrentPosition treats an empty list as "no adapter yet",
     * and setShouldInterceptTouchEvent looks up the current page here.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public ChannelPagerAdapter viewPagerAdapter;
    /**
     * Last result with a non-empty list; null and empty results never replace it.
     */
    public ChannelListResult channelResult;
    /**
     * First entry of the theme's foot list, or a default bean with the news tool type; its tool
     * type is copied into every ChannelTabInfo.
     */
    public FootListBean footBean;
    /**
     * Refreshed from the "selectFragmentType" preference on each selectPage call.
     */
    public int selectedFragmentType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_qinlai;
    }

    public View homeHeader;
    public HuiZhouHomeViewPager viewPager;
    public EmptyLayout emptyLayout;
    public MagicIndicator mMagicIndicator;
    public TextView tvTemperature;
    public LinearLayout llWeather;
    public ImageView ivSearch;
    public ImageView ivWeather;

    /**
     * Fetches current weather on an IO thread and handles it on the main thread; the weather row
     * is shown only once a reading with a "now" block arrives, and it is hidden on error.
     */
    public final void loadWeather() {
        RetrofitManager.getInstance()
                .create(WeatherService.class)
                .getWeather(new HFWeatherParam("101091101").getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeatherHFData>() {
                    // Opens the configured weather URL in the "/main/url" route and asks that page
                    // to take its title from the loaded HTML.
                    private void openWeatherUrl(View view) {
                        String url = AppConfig.getWeatherUrl();
                        ARouter.getInstance().build("/main/url")
                                .withParcelable("web_bean", new WebBean(4, "", url))
                                .withBoolean("getHtmlTitle", true)
                                .navigation();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeatherHFData data) {
                        if (data != null) {
                            WeatherHFData.NowBean now = data.getNow();
                            if (now != null) {
                                llWeather.setVisibility(View.VISIBLE);
                                // The click listener is set only here, so the row does not react
                                // to taps before a reading arrives.
                                llWeather.setOnClickListener(view -> openWeatherUrl(view));
                                // When the helper returns no drawable for the icon code, no image
                                // or tint is applied and the previous image stays.
                                Drawable drawable = WeatherIconHelper.getWeatherIcon(mContext, now.getIcon());
                                if (drawable != null) {
                                    ivWeather.setImageDrawable(drawable);
                                    ivWeather.setColorFilter(Color.WHITE);
                                }
                                // The raw temperature string gets a Celsius sign, so "23" is shown
                                // as "23℃".
                                tvTemperature.setText(String.format("%s℃", now.getTemp()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the whole row, including any earlier reading.
                        llWeather.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppTheme appTheme = AppThemeInstance.getInstance().getAppTheme();
        // When the foot list is empty, a bare bean with the news tool type stands in, so footBean
        // is never null when setChannels reads it.
        if (appTheme.getFootList().size() > 0) {
            footBean = appTheme.getFootList().get(0);
        } else {
            footBean = new FootListBean();
            footBean.setToolType(AppTheme.ToolType.news.name());
        }
        // This call touches emptyLayout and can reach viewPager, so the views bound in initWidget
        // must already exist when it runs.
        requestChannelData(footBean);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        homeHeader = mRootView.findViewById(R.id.layout_home_header);
        viewPager = mRootView.findViewById(R.id.view_pager);
        emptyLayout = mRootView.findViewById(R.id.empty_view);
        mMagicIndicator = mRootView.findViewById(R.id.magicIndicator);
        tvTemperature = mRootView.findViewById(R.id.tv_temperature);
        llWeather = mRootView.findViewById(R.id.ll_weather);
        ivSearch = mRootView.findViewById(R.id.iv_search);
        ivWeather = mRootView.findViewById(R.id.iv_weather);
        // Weather is requested only after its views are bound, because the callback writes into
        // llWeather, ivWeather and tvTemperature.
        loadWeather();
        ImageView ivEarnGoldCoin = mRootView.findViewById(R.id.iv_earn_gold_coin);
        IconLoader.loadIcon(ivEarnGoldCoin, "icon_earn_gold_coin.png");
        ivEarnGoldCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = AppConfig.getCoinsUrl();
                // The two flags are joined with "&" onto whatever the configured coins URL already
                // holds.
                url += "&hideTopView=1&showstatusbar=0";
                PageNavigator.openWebPage(mContext, url);
            }
        });
        // In audit state the coin entry is hidden, but its click listener stays set.
        if (AppThemeInstance.getInstance().isAuditState(mContext)) {
            ivEarnGoldCoin.setVisibility(View.GONE);
        }

        // Push the header below the status bar
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) homeHeader.getLayoutParams();
        // The top margin equals the status bar height in pixels.
        params.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        homeHeader.setLayoutParams(params);

        IconLoader.loadIcon(ivSearch, "icon_main_search_qhd.png");

        // Debounced, so a rapid double tap opens search only once.
        ClickUtils.applySingleDebouncing(ivSearch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pages 0 and 1 update selectedIndex; on any later page, search opens with
                // whichever index was last stored.
                if (viewPager.getCurrentItem() == 0) {
                    selectedIndex = 0;
                } else if (viewPager.getCurrentItem() == 1) {
                    selectedIndex = 1;
                }
                PageNavigator.openSearch(null, selectedIndex, false);
            }
        });
        PageTracker.INSTANCE.record(getClass().getName());
    }

    /**
     * Last search-scope index passed to openSearch; it starts at 0.
     */
    public int selectedIndex = 0;

    /**
     * Jumps without animation, and negative positions are ignored.
     */
    public void setCurrentPosition(int pos) {
        if (pos < 0) {
            return;
        }
        // With no pages built there is no adapter yet, so the position is written straight into
        // the pager's field instead of going through setCurrentItem.
        if (fragments.isEmpty()) {
            setCurrentItemReflectively(pos);
        } else {
            if (viewPager != null) {
                viewPager.setCurrentItem(pos, false);
            }
        }
    }

    // Sets the pager's current item without an adapter by writing its private field
    private void setCurrentItemReflectively(int pos) {
        try {
            Field mCurItemField = ViewPager.class.getDeclaredField("mCurItem");
            mCurItemField.setAccessible(true);
            mCurItemField.setInt(viewPager, pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Interception is enabled only when it is requested and the current page is a
     * MainNewsQinLaiFragment; any other page always gets false.
     */
    public void setShouldInterceptTouchEvent(boolean input) {
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        boolean isMainNewsFragment = fragment instanceof MainNewsQinLaiFragment;
        viewPager.setShouldInterceptTouchEvent(input && isMainNewsFragment);
    }

    public void requestChannelData(FootListBean tab) {
        requestChannelData(tab, true);
    }

    /**
     * useCache becomes the params' use-cache flag. A cached result with an empty id counts as no
     * data and is fetched again. If a load for the same pid is already running, a pending callback
     * is queued instead of a second request.
     */
    public void requestChannelData(FootListBean tab, boolean useCache) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ChannelListParams params = new ChannelListParams();
        params.setCode("sy");
        params.setUseCache(useCache);
        // A cache hit with a real id is used directly, with no network call.
        if (ChannelDataManager.hasCache(params.getPid())) {
            ChannelListResult result = ChannelDataManager.getCache(params.getPid());
            if (TextUtils.isEmpty(result.getId())) {
                requestChannels(params);
            } else {
                handleChannelResult(result);
            }
        } else if (TextUtils.isEmpty(ChannelDataManager.getLoadingPid()) || TextUtils.isEmpty(params.getPid()) || !TextUtils.equals(ChannelDataManager.getLoadingPid(), params.getPid())) {
            requestChannels(params);
        } else {
            ChannelDataManager.addPendingCallback(new ChannelDataManager.ChannelCallback() {
                @Override
                public void onResult(ChannelListResult channelListResult) {
                    handleChannelResult(channelListResult);
                }
            });
        }
    }

    /**
     * Every network result, including null, goes through handleChannelResult.
     */
    private void requestChannels(ChannelListParams params) {
        ChannelDataManager.requestChannelList(mContext, params, new ChannelDataManager.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult channelListResult) {
                handleChannelResult(channelListResult);
            }
        });
    }

    public void handleChannelResult(ChannelListResult result) {
        // HIDE_LAYOUT is set first, then replaced by NODATA when the list is null or empty.
        // channelResult keeps only non-empty results.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            // The pager is hidden so that only the no-data state shows.
            viewPager.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            channelResult = result;
            setChannels(result.getList());
        }
    }

    /**
     * One tab info per page, built from footBean's tool type plus the channel's name and id, and
     * handed to the adapter along with the fragments.
     */
    public List<ChannelTabInfo> toolTypes = new ArrayList<>();

    /**
     * Every page gets its entry in titles and toolTypes, so tab i opens page i. channels gets one
     * entry only for "xw" and for "fuwu" outside audit state, and the list ends once it holds two.
     * Any other alias, including "fuwu" in audit state, adds a channel page.
     */
    public void setChannels(List<ChannelBean> channels) {
        this.channels.clear();
        titles.clear();
        fragments.clear();
        toolTypes.clear();
        // With aliases xw, news, fuwu, life outside audit state, the pages become xw, news and
        // fuwu, and the loop stops before life because channels now holds two. In audit state,
        // fuwu becomes a plain channel page and life is read too, giving four pages.
        for (ChannelBean channelBean : channels) {
            if (channelBean.getAlias().equals("xw")) {
                this.channels.add(channelBean);
                titles.add(channelBean.getName());
                toolTypes.add(new ChannelTabInfo(footBean.getToolType(),channelBean.getName(),channelBean.getId()));
                // The news page is built through the router with foot index 0.
                Fragment fragment = (Fragment) ARouter.getInstance().build("/main/MainNewsQinLaiFragment")
                        .withInt("FOOT_INDEX", 0)
                        .navigation();
                fragments.add(fragment);
            } else {
                if (channelBean.getAlias().equals("fuwu") && !AppThemeInstance.getInstance().isAuditState(mContext)) {
                    this.channels.add(channelBean);
                    titles.add(channelBean.getName());
                    String linkUrl = channelBean.getLinkUrl();


                    // The link page receives the channel bean, a web bean carrying the channel
                    // name and link URL, and a flag to show a back button.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("channel", channelBean);
                    bundle.putParcelable("web_bean", new WebBean(3, channelBean.getName(), linkUrl));
                    bundle.putBoolean("SHOW_LEFT_BACK", true);
                    Fragment fragment = (Fragment) ARouter.getInstance().build("/main/LinkChannelFragment")
                            .with(bundle)
                            .navigation();
                    fragments.add(fragment);
                    toolTypes.add(new ChannelTabInfo(footBean.getToolType(),channelBean.getName(),channelBean.getId()));

                } else {
                    titles.add(channelBean.getName());
                    fragments.add(createChannelFragment(channelBean));
                    toolTypes.add(new ChannelTabInfo(footBean.getToolType(),channelBean.getName(),channelBean.getId()));
                }
            } if (this.channels.size() == 2) {
                break;
            }
        }
        // Tabs are rebuilt from the fresh lists before selectPage runs, because selectPage needs
        // the adapter to move the pager.
        setupTabs();
        selectPage(null);
    }

    public Fragment createChannelFragment(ChannelBean channelBean) {
        return ChannelFragmentFactory.createFragment(mContext, channelBean);
    }
    /**
     * Creates a new adapter on each call and keeps up to two pages alive on each side of the
     * current one. It then attaches a navigator whose titles and indicator follow the pager.
     */
    private void setupTabs() {
        viewPagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(2);
        viewPagerAdapter.setFragments(fragments);
        viewPagerAdapter.setTabInfos(toolTypes);
        viewPager.setAdapter(viewPagerAdapter);
        mMagicIndicator.setBackgroundResource(R.drawable.qhd_shape_home_tab_white_bg);
        navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With a 34dp height and a 2dp offset, the white pill is 30dp tall with a 15dp
                // radius, so its ends are fully round; it sits 2dp in from the tab edges.
                float height = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 34d);
                float offset = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2d);
                indicator.setLineHeight(height - offset * 2);
                indicator.setRoundRadius((height - offset * 2) / 2f);
                indicator.setYOffset(offset);
                indicator.setXOffset(offset);
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                ClipPagerTitleView mClipPagerTitleView = new ClipPagerTitleView(context);
                mClipPagerTitleView.setText(titles.get(index));
                // Text is white, and it is drawn in the theme color where the selection clips it,
                // so it stays readable over the white pill.
                mClipPagerTitleView.setTextColor(Color.WHITE);
                mClipPagerTitleView.setClipColor(AppThemeInstance.getInstance().getThemeColor());
                mClipPagerTitleView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 18d), 0, net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 18d), 0);
                mClipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(index, v);
                    }
                });
                titleView.setInnerPagerTitleView(mClipPagerTitleView);
                return titleView;
            }

            // Tapping a title scrolls to its page with the default animation.
            private void selectTab(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Binding makes the indicator follow pager scrolling and selection.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mMagicIndicator, viewPager);
    }


    /**
     * Runs both as an EventBus handler on the main thread and directly from setChannels with null;
     * the event itself is never read.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN)
    public void selectPage(SelectMainPageEvent event) {
        selectedFragmentType = SPUtils.getInt(getContext(), "selectFragmentType", 0);
        // A stored type of 0 opens page 0, and any other value opens page 1, so 2 also lands on
        // page 1.
        if (selectedFragmentType == 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }
}
