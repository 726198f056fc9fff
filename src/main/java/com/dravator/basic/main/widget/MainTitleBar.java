/*
 * Home title bar that inflates its layout once in the constructor and exposes the inner views as
 * public fields, so MainWhiteFragment can restyle the search box directly. setupNav looks up one
 * bottom-nav item's top-nav list in the theme. A search entry fills the search box, and every
 * other entry becomes an icon loaded with Glide. Each item's click goes to the listener together
 * with that item.
 */
package com.dravator.basic.main.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.main.R;

import java.util.List;

/**
 * 首页顶栏：按主题中某一底部导航项的顶部导航列表建立各项
 */
public class MainTitleBar extends LinearLayout {

    /**
     * Callback that receives the NavListBean behind the clicked view.
     */
    public interface OnNavClickListener {
        void onNavClick(NavListBean item);
    }

    public LinearLayout contentLayout;
    public LinearLayout searchLayout;
    public ImageView searchIcon;
    public TextView searchText;
    public ImageView extraIcon;
    public ImageView menuIcon;
    public LinearLayout rightLayout;
    public RelativeLayout customRightLayout;

    public MainTitleBar(Context context) {
        super(context);
        // inflate attaches the layout to this bar, so the findViewById calls that follow search
        // this bar's own children.
        inflate(context, R.layout.main_title_bar, this);
        contentLayout = findViewById(R.id.nav_content);
        searchLayout = findViewById(R.id.nav_search);
        searchIcon = findViewById(R.id.nav_search_icon);
        searchText = findViewById(R.id.nav_search_text);
        extraIcon = findViewById(R.id.nav_extra);
        menuIcon = findViewById(R.id.nav_menu);
        rightLayout = findViewById(R.id.nav_right);
        customRightLayout = findViewById(R.id.nav_custom_right);
    }

    /** 搜索项显示搜索框，其余各项为图标 */
    public void setupNav(AppTheme appTheme, int footIndex, OnNavClickListener listener) {
        // footIndex must point at an existing footList item whose topNav is set. Only a null
        // navList is handled, by returning early.
        List<NavListBean> navList = appTheme.getFootList().get(footIndex).getTopNav().getNavList();
        if (navList == null) {
            return;
        }
        for (NavListBean item : navList) {
            if (item == null) {
                // Null entries in the list are skipped.
                continue;
            }
            if (AppTheme.ToolType.search.name().equals(item.getToolType())) {
                // If the list holds several search entries, the last one decides the text and the
                // click.
                searchLayout.setVisibility(VISIBLE);
                searchText.setText(item.getName());
                searchLayout.setOnClickListener(v -> listener.onNavClick(item));
            } else {
                ImageView icon = new ImageView(getContext());
                // Glide loads the icon into the view, and the result is tied to the view's
                // lifecycle.
                Glide.with(icon).load(item.getIcon()).into(icon);
                icon.setOnClickListener(v -> listener.onNavClick(item));
                // Icons are added to contentLayout without clearing it first, so each call adds to
                // what earlier calls added.
                contentLayout.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
    }
}
