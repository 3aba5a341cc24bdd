package app.core.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.core.util.AppFlags;
import app.core.util.LoadingDialogHelper;
import app.core.util.LogUtils;
import app.core.util.SpUtils;
import app.core.util.StringUtils;
import h.a.e.BasePresenter;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import uni.ddzw123.mvp.properity.MyProperties;

/**
 * Sends the older screens' requests and hands each answer to its presenter on the main thread,
 * only while the presenter's screen is still attached. A loading dialog is shown on an Activity
 * unless a screen switched it off for this request (AppFlags, set to false before refresh and
 * load-more); the flags are set back here.
 */
public final class Requests {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Activity, Loading> LOADING = new WeakHashMap<>();
    private static ApiService api;
    private static String apiBase;
    private static Context apiContext;

    private Requests() {
    }

    /**
     * The service for the current base URL (MyProperties; rebuilt when the setting or the
     * application changes).
     */
    public static synchronized ApiService api(Context context) {
        String base = MyProperties.getInstance().getBaseUrl();
        Context app = context.getApplicationContext();
        if (api == null || !base.equals(apiBase) || app != apiContext) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Api-Token", StringUtils.getToken(app))
                            .header("Device-Id", deviceId(app))
                            .build()))
                    .build();
            api = new Retrofit.Builder().baseUrl(base).client(client)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
            apiBase = base;
            apiContext = app;
        }
        return api;
    }

    /**
     * An id of this installation, made once (the server keeps which protocol it agreed to).
     */
    public static synchronized String deviceId(Context context) {
        String id = (String) SpUtils.get(context, "device_id", "");
        if (StringUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SpUtils.put(context, "device_id", id);
        }
        return id;
    }

    /**
     * Sends call; onAnswer gets the parsed envelope (any state), onFailure runs when no envelope
     * came back (no connection, HTTP error, unreadable body). Both run on the main thread and are
     * skipped once the presenter's screen is detached. Either may be null.
     */
    public static <T> void send(Context context, BasePresenter<?> presenter, Call<T> call,
                                Consumer<T> onAnswer, Runnable onFailure) {
        boolean loading = AppFlags.showLoading && AppFlags.refreshing && AppFlags.isLoading;
        AppFlags.showLoading = true;
        AppFlags.refreshing = true;
        AppFlags.isLoading = true;
        final Activity shown = loading && context instanceof Activity && !((Activity) context).isFinishing()
                ? (Activity) context : null;
        if (shown != null) showLoading(shown);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                T body = response.isSuccessful() ? response.body() : null;
                deliver(body == null ? null : () -> {
                    if (onAnswer != null) onAnswer.accept(body);
                });
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                LogUtils.e("Requests", c.request().url() + ": " + t);
                deliver(null);
            }

            private void deliver(Runnable answer) {
                MAIN.post(() -> {
                    if (shown != null) hideLoading(shown);
                    if (presenter != null && presenter.getView() == null) return;
                    if (answer != null) {
                        answer.run();
                    } else if (onFailure != null) {
                        onFailure.run();
                    }
                });
            }
        });
    }

    /**
     * One loading dialog per screen, shown while any of its requests is under way.
     */
    private static void showLoading(Activity activity) {
        Loading l = LOADING.get(activity);
        if (l == null) {
            l = new Loading(LoadingDialogHelper.create(activity, "加载中..."));
            LOADING.put(activity, l);
        }
        if (l.count++ == 0) l.dialog.show();
    }

    private static void hideLoading(Activity activity) {
        Loading l = LOADING.get(activity);
        if (l != null && --l.count <= 0) {
            l.count = 0;
            LoadingDialogHelper.dismiss(l.dialog);
            LOADING.remove(activity);
        }
    }

    private static final class Loading {
        final Dialog dialog;
        int count;

        Loading(Dialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Fire-and-forget (statistics): no dialog, answer ignored.
     */
    public static <T> void report(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                LogUtils.e("Requests", c.request().url() + ": " + t);
            }
        });
    }
}
