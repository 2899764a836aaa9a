/*
 * Retrofit interface that registers the device's push token by posting a DeviceTokenDTO as the
 * request body and emits the raw response body.
 */
package api;

import com.renlaro.android.hhostore.fcm.DeviceTokenDTO;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceTokenApi {

    @POST("push/device/register")
    Observable<ResponseBody> register(@Body DeviceTokenDTO deviceToken);
}
