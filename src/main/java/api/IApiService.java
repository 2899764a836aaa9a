/*
 * Asks the server to sign content for an OSS upload with a form-encoded POST, returning a Retrofit
 * Call rather than an Observable.
 */
package api;

import com.renlaro.android.hhostore.upload.model.SignOssResultModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IApiService {

    @FormUrlEncoded
    @POST("oss/sign")
    Call<SignOssResultModel> signOss(@Field("content") String content);
}
