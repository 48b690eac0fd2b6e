/*
 * Retrofit service for the OCR provider. requestAccessToken posts a grant type and the client id
 * and secret as query parameters and yields a token bean. requestOcr form-posts that token with an
 * image string and yields the recognized words.
 */
package io.cxc.user.ui.ocr;

import io.cxc.user.ui.ocr.model.OcrResultBean;
import io.cxc.user.ui.ocr.model.OcrWordBean;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OcrApi {
    @POST("oauth/2.0/token")
    Observable<OcrWordBean> requestAccessToken(@Query("grant_type") String grant_type,
                                               @Query("client_id") String client_id,
                                               @Query("client_secret") String client_secret);

    /**
     * FormUrlEncoded puts the two Field values in a form body, so the image string travels in the
     * body rather than the URL.
     */
    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/accurate")
    Observable<OcrResultBean> requestOcr(@Field("access_token") String access_token, @Field("image") String image);
}
