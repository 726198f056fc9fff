/*
 * Customizes the white-style home header. initTopNav trims the theme's top navigation to search
 * and logo items and appends a weather item. It then lays out the title bar, adds an elder-edition
 * button on the right and a scan icon inside the search box, and finishes in the white style.
 * Scrolling switches the title bar between a transparent and a solid theme-colored background, and
 * visibility changes choose the white or default style depending on that offset.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import config.IconLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.dao.appConifg.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.main.R;

import helper.ScanHelper;
import helper.StatusBarHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import util.DisplayUtil;

@Route(path = "/main/MainSanMenFragment")
public class MainSanMenFragment extends MainWhiteFragment {

    /**
     * These views are assigned in initTopNav, and applyWhiteStyle tints them, so they are null
     * until that method runs.
     */
    public LinearLayout searchContainer;
    public ImageView searchIcon;
    public TextView searchText;
    public ImageView menuIcon;
    public ImageView scanIcon;
    public ImageView elderButton;
    /**
     * Theme color read in initTopNav and used as the title bar background at full scroll.
     */
    public int navColor;

    /**
     * Opens the elder-edition activity through the router, using this fragment's context.
     */
    private void openElderEdition(View v) {
        ARouter.getInstance().build("/main/ElderEditionMainActivity").navigation(context);
    }

    private void openScan(View v) {
        ScanHelper.INSTANCE.startScan(this);
    }

    @Override
    public void onVisibilityChanged(boolean shown) {
        // When shown with the white style allowed, a zero offset returns early and any other
        // offset applies the white style. When hidden or blocked, an offset of exactly 1 returns
        // early and anything else applies the default style.
        if (shown && !blockWhiteStyle && !disableWhiteStyle) {
            if (scrollOffset == 0) {
                return;
            }
            applyWhiteStyle();
        } else {
            if (scrollOffset == 1) {
                return;
            }
            applyDefaultStyle();
        }
    }

    @Override
    public void onScrolling(float fraction) {

    }

    @Override
    public void onOffsetChanged(float offset) {
        // Flooring makes the alpha all-or-nothing: 0.99 becomes 0 and gives a transparent bar,
        // while 1.0 gives the opaque theme color.
        offset = (float) Math.floor(offset);
        scrollOffset = offset;
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(navColor, offset));
    }

    @Override
    public void applyDefaultStyle() {
        super.applyDefaultStyle();
        // The menu icon stays white in the default style as well.
        menuIcon.setColorFilter(Color.WHITE);
    }

    @Override
    public void applyWhiteStyle() {
        super.applyWhiteStyle();
        menuIcon.setColorFilter(Color.WHITE);
        // elderButton and scanIcon exist only after initTopNav, so this override needs that method
        // to have run first.
        elderButton.setColorFilter(Color.WHITE);
        scanIcon.setColorFilter(Color.WHITE);
        if (titleBar.extraIcon != null) {
            titleBar.extraIcon.setColorFilter(Color.WHITE);
        }
        searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white10);
        searchText.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_p40));
        searchIcon.setImageResource(R.mipmap.ic_yiwu_search_white);
    }

    @Override
    public void initTopNav() {
        topNavCustomized = true;
        navColor = AppThemeInstance.getInstance().getThemeColor();
        FootListBean link = appTheme.getFootList().get(footIndex);
        // navList is the theme's own list and is filtered in place; null entries survive because
        // only non-null items with other tool types are removed.
        List<NavListBean> navList = link.getTopNav().getNavList();
        // Keep only the search and logo items of the top navigation
        if (navList != null) {
            Iterator<NavListBean> beanIterator = navList.iterator();
            while (beanIterator.hasNext()) {
                NavListBean bean = beanIterator.next();
                if (bean != null && !Objects.equals(bean.getToolType(), AppTheme.ToolType.search.name()) && !Objects.equals(bean.getToolType(), AppTheme.ToolType.logo.name())) {
                    beanIterator.remove();
                }
            }
        }
        NavListBean weatherItem = new NavListBean(AppTheme.ToolType.weather.name());
        weatherItem.setIcon("ignore");
        // A missing list is created and stored back on the top nav, so setupNav reads the weather
        // item.
        if (navList == null) {
            navList = new ArrayList<>();
            link.getTopNav().setNavList(navList);
        }
        navList.add(weatherItem);
        titleBar.setupNav(appTheme, footIndex, this::onNavItemClick);
        // The content row gets 11dp of left padding and no right padding, keeping its top and
        // bottom padding.
        titleBar.contentLayout.setPadding((int) DisplayUtil.dp2px(context, 11f),
                titleBar.contentLayout.getPaddingTop(),
                0,
                titleBar.contentLayout.getPaddingBottom());

        // The elder button, 36dp tall, vertically centred and with a 6dp left margin, goes into
        // the custom right layout, which is shown in place of the standard right layout.
        elderButton = new ImageView(context);
        elderButton.setOnClickListener(this::openElderEdition);
        elderButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_home_elder_btn));
        RelativeLayout.LayoutParams elderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(36f));
        elderParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        elderParams.setMargins(SizeUtils.dp2px(6f), 0, 0, 0);
        titleBar.customRightLayout.addView(elderButton, elderParams);
        titleBar.customRightLayout.setPadding(0, 0, 0, 0);
        titleBar.customRightLayout.setVisibility(View.VISIBLE);
        titleBar.rightLayout.setVisibility(View.GONE);

        searchContainer = titleBar.searchLayout;
        scanIcon = new ImageView(context);
        scanIcon.setOnClickListener(this::openScan);
        IconLoader.loadIcon(scanIcon, "icon_home_scan.png");
        LinearLayout.LayoutParams scanParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scanIcon.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(8), SizeUtils.dp2px(12), SizeUtils.dp2px(8));
        // The scan icon, padded 12dp horizontally and 8dp vertically, is appended to the search
        // layout, so it ends that row.
        searchContainer.addView(scanIcon, scanParams);

        searchIcon = titleBar.searchIcon;
        searchText = titleBar.searchText;
        menuIcon = titleBar.menuIcon;

        // The white style is applied last because it tints the views created and fetched above.
        applyWhiteStyle();
    }

    @Override
    public void setStatusMode(boolean darkMode) {
        // darkMode is ignored; the status bar mode for the hosting activity is left to the helper.
        StatusBarHelper.applyStatusBarMode(activity);
    }
}
