/*
 * Declares two Retrofit GET calls that each take a full URL per request. The first also sends
 * Cookie and User-Agent headers; the second adds no headers.
 */
package com.galvatro.feature.browser.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface BrowserApi {
    @GET
    Call<ResponseBody> fetchUrlWithHeaders(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);


}
