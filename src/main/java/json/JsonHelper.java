/*
 * Parses JSON into the given class with a new Gson on each call, and returns null instead of
 * throwing when Gson rejects the input.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 转对象，格式不对时为 null
 */
public class JsonHelper {

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
