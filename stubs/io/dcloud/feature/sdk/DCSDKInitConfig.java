/* Stand-in for the DCloud uni mini-program SDK's init settings (see DCUniMPSDK): the capsule menu and background. */
package io.dcloud.feature.sdk;

import java.util.List;

/**
 * Each Builder setter stores its value in a public field of one config object, and build returns
 * that same object rather than a copy.
 */
public class DCSDKInitConfig {

    public boolean capsule;
    public String menuFontSize;
    public String menuFontColor;
    public String menuFontWeight;
    public List<MenuActionSheetItem> menuItems;
    public boolean enableBackground;

    public static class Builder {
        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setCapsule(boolean capsule) {
            config.capsule = capsule;
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            config.menuFontSize = size;
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            config.menuFontColor = color;
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            config.menuFontWeight = weight;
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            config.menuItems = items;
            return this;
        }

        public Builder setEnableBackground(boolean enable) {
            config.enableBackground = enable;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}
