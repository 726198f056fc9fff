/*
 * Stand-in for the DCloud uni mini-program SDK's JS callback (see DCUniMPSDK): what the host app answers goes
 * to the mini program's JS; here it is kept as the last result, with whether the callback stays alive.
 */
package io.dcloud.feature.unimp;

public class DCUniMPJSCallback {

    public Object result;
    public boolean alive;

    public void invoke(Object data) {
        result = data;
        alive = false;
    }

    public void invokeAndKeepAlive(Object data) {
        result = data;
        alive = true;
    }
}
