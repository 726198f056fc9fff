/*
 * Builds in-app H5 page addresses by appending fixed paths to one shared prefix.
 */
package app.config;

/**
 * 应用内 H5 页面地址
 */
public class AppConfig {

    private static final String H5 = "https://app.site.example/h5/";

    /** 天气详情 */
    public static String getWeatherUrl() {
        return H5 + "weather/index.html";
    }

    /** 金币任务（带参数） */
    public static String getCoinsUrl() {
        // The query string is part of the fixed suffix.
        return H5 + "coins/index.html?from=home";
    }
}
