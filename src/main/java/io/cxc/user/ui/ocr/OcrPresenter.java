package io.cxc.user.ui.ocr;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Baidu general OCR ("accurate") over its REST API: initToken fetches the access token with the
 * client credentials, recognize sends a picture as base64 JPEG and hands the recognised lines to
 * the view. The JSON names are snake_case (words_result, access_token), mapped onto the models'
 * camelCase fields.
 */
public class OcrPresenter {
    private static final String GRANT_TYPE = "client_credentials";
    private static final String API_KEY = "YOUR_BAIDU_OCR_API_KEY";
    private static final String SECRET_KEY = "YOUR_BAIDU_OCR_SECRET_KEY";
    private static String baseUrl = "https://aip.baidubce.com/";

    final OcrView view;
    /**
     * Set by AccessTokenObserver once the token request has answered.
     */
    String accessToken;
    private final OcrApi api;

    public OcrPresenter(OcrView view) {
        this.view = view;
        this.api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(OcrApi.class);
    }

    /**
     * The OCR service's address, e.g. a local stand-in; applies to presenters created afterwards.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public void initToken() {
        api.requestAccessToken(GRANT_TYPE, API_KEY, SECRET_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccessTokenObserver(this));
    }

    /**
     * Without a token yet (the first request still running or failed), the token is fetched
     * first and kept, then the picture is sent.
     */
    public void recognize(Bitmap bitmap) {
        if (bitmap == null) {
            Log.e("OcrPresenter", "no picture to recognise");
            return;
        }
        String image = encode(bitmap);
        Observable<String> token = accessToken != null ? Observable.just(accessToken)
                : api.requestAccessToken(GRANT_TYPE, API_KEY, SECRET_KEY)
                        .map(bean -> {
                            accessToken = bean.getAccessToken();
                            return accessToken == null ? "" : accessToken;
                        });
        token.flatMap(t -> api.requestOcr(t, image))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OcrResultObserver(this));
    }

    private static String encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
