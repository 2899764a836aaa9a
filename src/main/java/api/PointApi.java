/*
 * Retrofit declarations for the point activity and sign-in endpoints. They cover activity config
 * and entry, progress reports, sign-in and premium check-in point gains, and point info for
 * visitors by device id or for signed-in users. Most results come wrapped in CommonResponseBean.
 */
package api;

import com.renlaro.android.hhostore.home.dto.ActivityConfig;
import com.renlaro.android.hhostore.home.dto.AddPointResultBean;
import com.renlaro.android.hhostore.home.dto.CommonResponseBean;
import com.renlaro.android.hhostore.home.dto.PointActivityConfig;
import com.renlaro.android.hhostore.home.dto.PointCheckInResultBean;
import com.renlaro.android.hhostore.home.dto.PointInfoBean;
import com.renlaro.android.hhostore.home.dto.PointReportBean;
import com.renlaro.android.hhostore.home.dto.PointReportResult;

import java.util.Map;

import app.pageview.RequiresLogin;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PointApi {

    @GET("point/activity/config")
    Observable<CommonResponseBean<PointActivityConfig>> getConfig();

    @POST("point/activity/report")
    Observable<CommonResponseBean<PointReportResult>> report(@Body PointReportBean body);

    /**
     * Returns ActivityConfig directly, not inside a CommonResponseBean like the other calls here.
     */
    @GET("point/activity/entry")
    Observable<ActivityConfig> observe();

    /**
     * The body is a free-form map, so its keys and value types are not checked at compile time;
     * premiumCheckIn below takes the same kind of body.
     */
    @POST("point/signIn/gainPoint")
    Observable<CommonResponseBean<AddPointResultBean>> signInGainPoint(@Body Map<String, Object> body);

    @GET("point/visitor/info")
    Observable<CommonResponseBean<PointInfoBean>> getVisitorPointInfo(@Query("deviceId") String deviceId);

    /**
     * Carries RequiresLogin; getVisitorPointInfo above is the device-id form for visitors.
     */
    @RequiresLogin
    @GET("point/info")
    Observable<CommonResponseBean<PointInfoBean>> getPointInfo(@Query("type") int type);

    @POST("point/premium/checkIn")
    Observable<CommonResponseBean<PointCheckInResultBean>> premiumCheckIn(@Body Map<String, Object> body);
}
