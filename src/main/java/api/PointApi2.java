/*
 * Retrofit declarations for adding points and reading point records. Each comes in a signed-in
 * form and a visitor form that share the same request bean and result type. A body-less challenge
 * POST returns the raw response body.
 */
package api;

import com.renlaro.android.hhostore.home.dto.AddPointResultBean;
import com.renlaro.android.hhostore.home.dto.PointAddRequest;
import com.renlaro.android.hhostore.home.dto.PointReqBean;
import com.renlaro.android.hhostore.home.service.IHomeHttpService;

import app.pageview.RequiresLogin;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PointApi2 {

    @POST("point/challenge")
    Observable<ResponseBody> userChallenge();

    @POST("point/add")
    Observable<AddPointResultBean> addPoint(@Body PointAddRequest request);

    @POST("point/visitor/add")
    Observable<AddPointResultBean> addVisitorPoint(@Body PointAddRequest request);

    /**
     * Only this records call carries RequiresLogin; the visitor form below and both add calls do
     * not.
     */
    @RequiresLogin
    @POST("point/records")
    Observable<IHomeHttpService.EffectivePointRecordList> queryPoints(@Body PointReqBean request);

    @POST("point/visitor/records")
    Observable<IHomeHttpService.EffectivePointRecordList> queryVisitorPoints(@Body PointReqBean request);
}
