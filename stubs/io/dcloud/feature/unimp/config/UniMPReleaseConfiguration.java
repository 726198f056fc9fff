/* Stand-in for the DCloud uni mini-program SDK's wgt release settings (see DCUniMPSDK). */
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
}
