/*
 * OkHttp interceptor that stamps every request with the device id. When a user is signed in, it
 * also adds the user id, a Bearer token and, if remote config has one, a bucket id. Retrofit calls
 * to methods annotated RequiresLogin are answered locally with a 401 while nobody is signed in,
 * without touching the network. After a real response, a 401 or 403 while still signed in
 * broadcasts a logout or kick-out event.
 */
package app.resources;

import com.blankj.utilcode.util.Utils;
import com.renlaro.android.hhostore.config.RemoteConfigManager;

import java.io.IOException;
import java.util.Objects;

import app.home.callback.Analytics;
import app.pageview.RequiresLogin;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import env.DeviceInfo;
import session.AuthSession;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Invocation;

public final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;

        Request originalRequest = realChain.request();
        Objects.requireNonNull(originalRequest);
        Request.Builder builder = originalRequest.newBuilder();
        String deviceId = DeviceInfo.deviceId;
        // header() replaces any existing value rather than adding a second one, so the same name
        // never appears twice.
        builder.header("device-id", deviceId);

        AuthSession authSession = AuthSession.INSTANCE;
        if (AuthSession.isLoggedIn()) {
            String userId = AuthSession.getUid2();
            Objects.requireNonNull(userId);
            builder.header("HHO-USER-ID", userId);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Bearer ");
            stringBuilder.append(AuthSession.getToken2());
            String authorization = stringBuilder.toString();
            builder.header("Authorization", authorization);

            // The bucket id is sent only to signed-in users, and only when remote config has one;
            // a null value leaves the header out.
            String bucketId = RemoteConfigManager.getInstance().getBucketId();
            if (bucketId != null) {
                builder.header("__bucket_id__", bucketId);
            }
        }
        Request request = builder.build();

        // Endpoints marked as login-only get a local 401 while no user is signed in.
        if (!AuthSession.isLoggedIn()) {
            // Retrofit tags each request it builds with an Invocation that carries the service
            // method. Requests built some other way have no tag and always go through.
            Invocation invocation = request.tag(Invocation.class);
            if (invocation != null && invocation.method().getAnnotation(RequiresLogin.class) != null) {
                Response.Builder responseBuilder = new Response.Builder();
                responseBuilder.request(request);
                // OkHttp's Response.Builder requires a request, protocol, code and message before
                // build(), so all four are set even though nothing was sent.
                responseBuilder.protocol(Protocol.HTTP_1_0);
                responseBuilder.code(401);
                responseBuilder.message("need login");
                responseBuilder.body(ResponseBody.create(MediaType.parse("text/html; charset=utf-8"), "{}"));
                return responseBuilder.build();
            }
        }
        Response response = realChain.proceed(request);
        int code = response.code();
        // Login state is read again here, after the network call. A 401 from the local
        // short-circuit above never reaches this point, because it returns early.
        if (code == 401) {
            if (AuthSession.isLoggedIn()) {
                Analytics.send("home_logout", LocalBroadcastManager.getInstance(Utils.getApp()));
            }
        } else if (code == 403 && AuthSession.isLoggedIn()) {
            Analytics.send("home_kick_out", LocalBroadcastManager.getInstance(Utils.getApp()));
        }
        return response;
    }
}
