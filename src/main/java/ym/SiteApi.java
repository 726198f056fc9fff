/*
 * Fetches site configuration from a URL the caller supplies, as a raw Retrofit Response, so the
 * caller checks the status and the body.
 */
package ym;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 站点配置
 */
public interface SiteApi {

    @GET
    Observable<Response<ResponseBody>> getSiteInfo(@Url String url);
}
