/* Stand-in for the DCloud uni mini-program SDK's wgt release callback (see DCUniMPSDK). */
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object pArgs);
}
