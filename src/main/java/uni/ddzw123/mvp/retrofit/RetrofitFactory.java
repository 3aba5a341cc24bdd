package uni.ddzw123.mvp.retrofit;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.properity.MyProperties;

/**
 * Holds the one Retrofit instance. Setting mRetrofit to null (sign-out) makes the next call
 * build a new one; a changed base URL setting does too.
 */
public class RetrofitFactory {
    /**
     * Header that carries the signed-in user's token.
     */
    public static final String TOKEN_HEADER = "token";

    public static Retrofit mRetrofit;

    public static synchronized Retrofit retrofit() {
        HttpUrl baseUrl = HttpUrl.get(MyProperties.getInstance().getBaseUrl());
        if (mRetrofit == null || !mRetrofit.baseUrl().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read per request, so signing in or out needs no rebuild.
                        User user = MainModel.getInstance().getUser();
                        String token = user == null ? null : user.getToken();
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header(TOKEN_HEADER, token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
