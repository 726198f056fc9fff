package api;

import com.dravator.basic.dao.model.response.config.SpeechData;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 语音识别
 */
public interface SpeechApi {

    /** 语音识别的 appKey 与 token */
    @GET("api/speech/token")
    Observable<SpeechData> getSpeechData(@QueryMap Map<String, String> params);
}
