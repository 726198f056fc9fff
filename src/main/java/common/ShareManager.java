/*
 * Shares ShareInfo content as a plain-text ACTION_SEND intent. One path opens the system chooser.
 * The other starts the intent directly and tags it with a SHARE_MEDIA name. Both build their
 * intent from the same helper.
 */
package common;

import android.app.Activity;
import android.content.Intent;

import com.dravator.basic.dao.model.others.ShareInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享：交给系统分享（第三方平台的分享服务不在本工程内）
 */
public class ShareManager {

    /**
     * Extra key whose value is the SHARE_MEDIA constant's name.
     */
    public static final String EXTRA_SHARE_MEDIA = "share_media";

    /**
     * Eager singleton, and the class holds no mutable state.
     */
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** 弹出分享面板 */
    public void share(Activity activity, ShareInfo info, boolean showPoster, boolean showFavorite) {
        // The chooser's title is shareTitle. The showPoster and showFavorite flags are not read.
        activity.startActivity(Intent.createChooser(sendIntent(info), info.shareTitle));
    }

    /** 直接分享到指定平台 */
    public void share(Activity activity, ShareInfo info, SHARE_MEDIA media) {
        // Skips the chooser. The system resolves the send intent directly, and the media name
        // rides along as an extra.
        activity.startActivity(sendIntent(info).putExtra(EXTRA_SHARE_MEDIA, media.name()));
    }

    private static Intent sendIntent(ShareInfo info) {
        // The text is the title, a space and the url. With title "Hello" and url "u" it becomes
        // "Hello u", and a null part appears as the text "null".
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.shareTitle)
                .putExtra(Intent.EXTRA_TEXT, info.shareTitle + " " + info.shareUrl);
    }
}
