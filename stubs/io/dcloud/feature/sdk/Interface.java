/* Stand-in for the DCloud uni mini-program SDK's callback and handle interfaces (see DCUniMPSDK). */
package io.dcloud.feature.sdk;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class Interface {

    public interface IUniMP {
        void closeUniMP();
    }

    public interface IUniMPOnCloseCallBack {
        void onClose(String appid);
    }

    public interface IUniMPOnEventCallBack {
        void onEvent(String appid, String event, Object data, DCUniMPJSCallback callback);
    }
}
