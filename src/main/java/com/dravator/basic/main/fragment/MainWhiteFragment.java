/*
 * Home page with a white title bar. The nav in that bar is built from the cached app theme and the
 * bottom-nav position passed in the FOOT_INDEX argument. Setup runs in lifecycle order: onAttach
 * stores the context and activity, onCreateView creates the bar, and onViewCreated loads the theme
 * and index before asking the bar to build its nav. Clicks on nav items come back to
 * onNavItemClick, which opens search or the weather page. The style methods switch the status-bar
 * icon mode, and the default style also restores the search box look.
 */
package com.dravator.basic.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.config.AppConfig;

import com.blankj.utilcode.util.BarUtils;
import com.dravator.basic.dao.appConifg.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.MainTitleBar;

import helper.PageNavigator;

/**
 * 白色顶栏的首页：顶栏由主题中 FOOT_INDEX 所指底部导航项的顶部导航建立
 */
public class MainWhiteFragment extends Fragment {

    public Context context;
    public Activity activity;
    public MainTitleBar titleBar;
    public AppTheme appTheme;
    public int footIndex;
    public float scrollOffset;
    public boolean blockWhiteStyle;
    public boolean disableWhiteStyle;
    public boolean topNavCustomized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView builds views from this field instead of the inflater.
        this.context = context;
        activity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is the only child of a FrameLayout, and that layout is the fragment's
        // whole view.
        FrameLayout root = new FrameLayout(context);
        titleBar = new MainTitleBar(context);
        root.addView(titleBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Theme and index are loaded before initTopNav, because setupNav reads both fields.
        appTheme = AppThemeInstance.getInstance().getAppTheme();
        // getInt returns 0 when FOOT_INDEX is absent, which selects the first footList item.
        footIndex = requireArguments().getInt("FOOT_INDEX");
        initTopNav();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Maps the hidden flag to a shown flag, so hiding calls onVisibilityChanged(false).
        onVisibilityChanged(!hidden);
    }

    public void initTopNav() {
        // The method reference makes every nav click come back to onNavItemClick.
        titleBar.setupNav(appTheme, footIndex, this::onNavItemClick);
    }

    public void onNavItemClick(NavListBean item) {
        // Matches on the enum constant's name. Tool types other than search and weather do nothing
        // here.
        if (AppTheme.ToolType.search.name().equals(item.getToolType())) {
            PageNavigator.openSearch(null, 0, false);
        } else if (AppTheme.ToolType.weather.name().equals(item.getToolType())) {
            // Opens the weather URL from AppConfig in a web page.
            PageNavigator.openWebPage(context, AppConfig.getWeatherUrl());
        }
    }

    /**
     * Empty here. It is public and non-final, so a subclass can react to hide and show.
     */
    public void onVisibilityChanged(boolean shown) {
    }

    public void onScrolling(float fraction) {
    }

    public void onOffsetChanged(float offset) {
        // Stores the latest offset and does nothing else.
        scrollOffset = offset;
    }

    /** 顶栏在深色背景上：浅色状态栏图标 */
    public void applyWhiteStyle() {
        // Passing false to setStatusMode turns off light mode, which gives light status-bar icons.
        setStatusMode(false);
    }

    /** 顶栏在白色背景上：深色状态栏图标，搜索框恢复默认 */
    public void applyDefaultStyle() {
        setStatusMode(true);
        // Resets the background, text color, tint and icon together, so nothing from another style
        // remains on the search box.
        titleBar.searchLayout.setBackgroundResource(R.drawable.main_nav_search_bg);
        titleBar.searchText.setTextColor(ContextCompat.getColor(context, R.color.main_nav_search_text));
        titleBar.searchIcon.clearColorFilter();
        titleBar.searchIcon.setImageResource(R.mipmap.main_ic_nav_search);
    }

    public void setStatusMode(boolean darkMode) {
        // BarUtils light mode true means dark status-bar icons, so darkMode names the icon color.
        BarUtils.setStatusBarLightMode(activity, darkMode);
    }
}
