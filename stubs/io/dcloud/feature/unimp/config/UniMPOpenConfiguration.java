/* Stand-in for the DCloud uni mini-program SDK's open settings (see DCUniMPSDK). */
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public JSONObject extraData = new JSONObject();
    public String redirectPath;
    public Class<?> splashClass;
}
