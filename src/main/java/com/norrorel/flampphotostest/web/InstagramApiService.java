/*
 * Builds a Retrofit client over OkHttp with a Gson that uses ImagesDeserializer, and fetches a
 * tag's recent media as an RxJava Observable of image items. Authorization URLs come from the same
 * base URL and a fixed redirect URL. The token is read from AccessTokenManager each time a request
 * is built, so a token stored later applies to later calls.
 */
package com.norrorel.flampphotostest.web;

import com.norrorel.flampphotostest.model.external.ImageItem;
import com.norrorel.flampphotostest.model.external.ImagesResponse;
import com.norrorel.flampphotostest.web.deserialization.ImagesDeserializer;
import com.annimon.stream.function.Function;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public class InstagramApiService {

    /**
     * The system property instagram.base_url points the app at another server, such as the
     * stand-in in stubs/.
     */
    private static final String BASE_URL = System.getProperty("instagram.base_url", "https://api.instagram.com/");
    private static final String REDIRECT_URL = "https://www.google.ru/";

    private final AccessTokenManager accessTokenManager;
    private final Gson gson =
        new GsonBuilder().registerTypeAdapter(ImagesResponse.class, new ImagesDeserializer()).create();
    private final OkHttpClient httpClient = new OkHttpClient.Builder().build();
    private final Retrofit retrofit = new Retrofit.Builder().client(httpClient)
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
    private final InstagramApiRest instagramApiRest = retrofit.create(InstagramApiRest.class);

    public InstagramApiService(AccessTokenManager accessTokenManager) {
        this.accessTokenManager = accessTokenManager;
    }

    /**
     * appId is inserted as given, so it must already be URL-safe, and response_type=token requests
     * the token in the redirect's fragment, the form that parseAccessToken reads.
     */
    public String getAuthUrl(String appId) {
        return BASE_URL + "oauth/authorize/?client_id=" + appId + "&redirect_uri=" + REDIRECT_URL
            + "&response_type=token&scope=public_content";
    }

    public String getRedirectUrl() {
        return REDIRECT_URL;
    }

    public Observable<List<ImageItem>> getLatestImagesForTag(String tagName) {
        // map unwraps the response into its item list, which ImagesDeserializer has already
        // limited to images.
        return withAccessToken(token -> instagramApiRest.getRecentMediaByTag(tagName, token)).map(
            imagesResponse -> imagesResponse.getData());
    }

    /**
     * With no token stored, the returned Observable fails with AccessTokenRequiredException and no
     * request is made. The error Observable is built on every call but reaches subscribers only
     * when the token is missing.
     */
    private <T> Observable<T> withAccessToken(Function<String, Observable<T>> call) {
        return accessTokenManager.getAccessToken()
            .map(token -> call.apply(token))
            .orElse(Observable.error(new AccessTokenManager.AccessTokenRequiredException()));
    }

    private interface InstagramApiRest {

        @GET("v1/tags/{tag_name}/media/recent")
        Observable<ImagesResponse> getRecentMediaByTag(@Path("tag_name") String tagName,
            @Query("access_token") String accessToken);

    }

}
