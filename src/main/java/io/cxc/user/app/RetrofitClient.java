package io.cxc.user.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.cxc.user.base.BaseApplication;
import io.cxc.user.date.SpUtils;
import io.cxc.user.exception.LoginFailException;
import io.cxc.user.exception.NoNetworkException;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services on the base URL of BaseApplication. Every request carries the session
 * (preference ASS_TOKEN) in the header "token"; a response that hands out a new session in that
 * header replaces the stored one. An envelope {code, msg, data} whose code is not 1 reaches the
 * observer as an error: LoginFailException when the session is no longer valid (code -2),
 * ApiException with the server's message otherwise.
 */
public class RetrofitClient {

    public static final String TOKEN_KEY = "ASS_TOKEN";
    private static final String TOKEN_HEADER = "token";
    private static final int CODE_OK = 1;
    private static final int CODE_SESSION_LOST = -2;

    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(this::intercept).build();
    private Retrofit retrofit;

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    /** The context may be null: the application's context is used then. */
    public synchronized <T> T createService(Class<T> service, Context context) {
        String url = BaseApplication.getInstance().getAppUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    private Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        Context context = BaseApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new NoNetworkException();
        }
        Request.Builder request = chain.request().newBuilder();
        String token = (String) SpUtils.get(context, TOKEN_KEY, "");
        if (!TextUtils.isEmpty(token)) {
            request.header(TOKEN_HEADER, token);
        }
        Response response = chain.proceed(request.build());
        String newToken = response.header(TOKEN_HEADER);
        if (!TextUtils.isEmpty(newToken)) {
            SpUtils.put(context, TOKEN_KEY, newToken);
        }
        JsonObject envelope;
        try {
            envelope = new JsonParser().parse(response.peekBody(Long.MAX_VALUE).string()).getAsJsonObject();
        } catch (RuntimeException notAnEnvelope) {
            return response;
        }
        int code = envelope.has("code") ? envelope.get("code").getAsInt() : CODE_OK;
        if (code == CODE_SESSION_LOST) {
            response.close();
            throw new LoginFailException();
        }
        if (code != CODE_OK) {
            response.close();
            throw new ApiException(code, envelope.has("msg") ? envelope.get("msg").getAsString() : "");
        }
        return response;
    }

    /** A refusal by the server: its code and message. */
    public static class ApiException extends IOException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
