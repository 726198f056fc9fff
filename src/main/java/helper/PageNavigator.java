/*
 * Wraps ARouter navigation to fixed route paths, passing arguments as extras: the URL for the web
 * page, and the key, column type and news flag for search.
 */
package helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 常用页面跳转
 */
public class PageNavigator {

    /**
     * Each method builds a route by its path and navigates from the given context; ARouter decides
     * what happens when a path has no registered page.
     */
    public static void toLogin(Context context) {
        ARouter.getInstance().build("/me/login").navigation(context);
    }

    /** 积分任务页 */
    public static void toIntegralTask(Context context) {
        ARouter.getInstance().build("/me/integralTask").navigation(context);
    }

    /** 网页 */
    public static void openWebPage(Context context, String url) {
        ARouter.getInstance().build("/main/url").withString("web_url", url).navigation(context);
    }

    /** 搜索页，type 为当前栏目序号 */
    public static void openSearch(String searchKey, int type, boolean isHomeNews) {
        // Unlike the other methods, this one calls navigation without a Context.
        ARouter.getInstance().build("/main/searchActivity")
                .withString("search_key", searchKey)
                .withInt("type", type)
                .withBoolean("is_home_news", isHomeNews)
                .navigation();
    }
}
