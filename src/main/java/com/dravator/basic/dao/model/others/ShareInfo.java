/*
 * Data object for content handed to ShareManager, whose send intent reads shareTitle and shareUrl.
 */
package com.dravator.basic.dao.model.others;

/**
 * 分享内容
 */
public class ShareInfo {

    public String id;
    public String shareTitle;
    public String shareUrl;
    public String pubTime;
    /** 分享面板中隐藏举报入口 */
    public boolean hideReport;

    /** 小程序分享事件的内容 */
    public static ShareInfo getShareInfo(UniShareBean bean) {
        // Only title and url are copied. id and pubTime stay null and hideReport stays false.
        ShareInfo info = new ShareInfo();
        info.shareTitle = bean.getTitle();
        info.shareUrl = bean.getLinkUrl();
        return info;
    }
}
