/*
 * Static helpers that open pages in other modules, through ARouter paths or through PageNavigator
 * for web links.
 */
package common;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;

import helper.PageNavigator;

/**
 * 跳转其他模块的页面
 */
public class NavigationHelper {

    /** 实名认证 */
    public static void startVerify(Context context) {
        // Uses the route path alone, with no extras.
        ARouter.getInstance().build("/app/verify").navigation(context);
    }

    public static void playAudio(Context context, NewsItemBean news, AudioBean audio) {
        // The news item and audio source go in as Serializable extras under the keys news and
        // audio.
        ARouter.getInstance().build("/app/audioPlayer")
                .withSerializable("news", news)
                .withSerializable("audio", audio)
                .navigation(context);
    }

    public static void openChannel(Context context, String channelId) {
        // The channel id travels as a string extra named channelId.
        ARouter.getInstance().build("/main/NewsActivity").withString("channelId", channelId).navigation(context);
    }

    public static void openLink(Context context, String url) {
        // Thin wrapper, so callers in this package need not import PageNavigator.
        PageNavigator.openWebPage(context, url);
    }
}
