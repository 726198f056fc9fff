/*
 * Builds a NewsItemBean from a JSON object's id, title and channelId; optString gives an empty
 * string for any absent key.
 */
package parser;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import org.json.JSONObject;

/**
 * 新闻 JSON 解析
 */
public class NewsJsonParser {

    public static NewsItemBean parseNewsItem(JSONObject json) {
        return new NewsItemBean(json.optString("id"), json.optString("title"), json.optString("channelId"));
    }
}
