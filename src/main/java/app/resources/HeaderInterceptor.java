package app.resources;

import com.blankj.utilcode.util.y_2;
import com.renlaro.android.hhostore.config.RemoteConfigManager;

import java.io.IOException;
import java.util.Objects;

import app.home.callback.Analytics;
import app.pageview.RequiresLogin;
import common.CommonParams;
import environment.DeviceInfo;
import session.AuthSession;
import yh.b0_2;
import yh.d0_2;
import yh.e0_2;
import yh.u_2;
import yh.w_2;
import yh.z_2;

/**
 * Adds device and session headers, answers login-only calls locally while signed out, and reports
 * 401/403 responses for signed-in users.
 */
public final class HeaderInterceptor implements u_2 {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final d0_2 intercept(u_2.a_2 chain) throws IOException {
        ci.f_2 realChain = (ci.f_2) chain;

        b0_2 originalRequest = realChain.e;
        Objects.requireNonNull(originalRequest);
        b0_2.a_2 builder = new b0_2.a_2(originalRequest);
        String deviceId = DeviceInfo.deviceId;
        // device-id goes on every request, signed in or not.
        builder.c.b("device-id", deviceId);

        AuthSession authSession = AuthSession.INSTANCE;
        if (AuthSession.isLoggedIn()) {
            String userId = AuthSession.getUid2();
            // A signed-in session must have a user id; a null one throws NullPointerException.
            Objects.requireNonNull(userId);
            builder.c.b("HHO-USER-ID", userId);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Bearer ");
            stringBuilder.append(AuthSession.getToken2());
            String authorization = stringBuilder.toString();
            builder.c.b("Authorization", authorization);

            String bucketId = RemoteConfigManager.getInstance().getBucketId();
            // With no bucket id the header is left out.
            if (bucketId != null) {
                builder.c.b("__bucket_id__", bucketId);
            }
        }
        b0_2 request = builder.a();

        // Endpoints marked as login-only get a local 401 while no user is signed in.
        if (!AuthSession.isLoggedIn()) {
            cj.h_2 invocation = cj.h_2.class.cast(request.e.get(cj.h_2.class));
            // Requests with no such tag, or whose method lacks the annotation, go to the network.
            if (invocation != null && invocation.a.getAnnotation(RequiresLogin.class) != null) {
                d0_2.a_2 responseBuilder = new d0_2.a_2();
                responseBuilder.a = request;
                responseBuilder.b = z_2.HTTP_1_0;
                responseBuilder.c = 401;
                responseBuilder.d = "need login";
                responseBuilder.g = e0_2.create(w_2.c("text/html; charset=utf-8"), "{}");
                return responseBuilder.a();
            }
        }
        d0_2 response = realChain.a(request);
        int code = response.T;
        // Analytics fire only if the session still counts as signed in once the response arrives.
        // The local 401 above returns early and never gets here.
        if (code == 401) {
            if (AuthSession.isLoggedIn()) {
                Analytics.send("home_logout", CommonParams.from(y_2.a()));
            }
        } else if (code == 403 && AuthSession.isLoggedIn()) {
            Analytics.send("home_kick_out", CommonParams.from(y_2.a()));
        }
        return response;
    }
}
