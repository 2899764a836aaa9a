/*
 * Wraps two home-service calls tied to the login session: refreshAliveToken asks the server for a
 * fresh token and stores it, and addTags builds a tag-save request for either the user or the
 * device. Both fetch IHomeHttpService from ServiceLocator.current() on each call.
 */
package app.feeds;

import android.text.TextUtils;

import com.renlaro.android.hhostore.home.dto.AddTagReqBean;
import com.renlaro.android.hhostore.home.service.IHomeHttpService;

import java.util.Set;

import env.DeviceInfo;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import session.AuthSession;

import service.locator.ServiceLocator;

public class UserTagHelper {

    public static void refreshAliveToken() {
        // Logged-out sessions make no request.
        if (!AuthSession.isLoggedIn()) {
            return;
        }

        final IHomeHttpService httpService = ServiceLocator.current().getService(IHomeHttpService.class);

        final Observable<IHomeHttpService.ResponseWrap<IHomeHttpService.AliveToken>> result = httpService.checkAlive(
                DeviceInfo.deviceId,
                AuthSession.getToken2(),
                AuthSession.getUid2()
        );
        result.subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                final IHomeHttpService.ResponseWrap r = (IHomeHttpService.ResponseWrap) o;

                // The token is stored only when both data and its token are non-null, and it is
                // paired with the uid as read when the response arrives.
                if (r.data == null || ((IHomeHttpService.AliveToken) r.data).token == null) {
                    // do nothing.
                } else {
                    AuthSession.setLoginInfo2(AuthSession.getUid2(), ((IHomeHttpService.AliveToken) r.data).token);
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns the request observable for the caller to subscribe to and handle.
     */
    public static Observable<ResponseBody> addTags(Set<String> newTags, String img) {
        // A uid that is null or "" picks the device branch below.
        final String uuid = AuthSession.getUid2();

        final Observable<ResponseBody> result;

        AddTagReqBean bean = new AddTagReqBean();
        // Without a user id the tags are saved against the device instead.
        if (TextUtils.isEmpty(uuid)) {
            // The device request carries tags through setTagCodes and the user request through
            // setTags; both send the avatar and version 4.
            bean.setTagCodes(newTags);
            bean.setDeviceId(DeviceInfo.deviceId);
            bean.setAvatar(img);
            bean.setVersion(4);
            result = ServiceLocator.current().getService(IHomeHttpService.class)
                    .saveDeviceTag(bean);
        } else {
            bean.setTags(newTags);
            bean.setUserId(uuid);
            bean.setAvatar(img);
            bean.setVersion(4);
            result = ServiceLocator.current().getService(IHomeHttpService.class)
                    .saveUserPref(bean);
        }

        return result;
    }
}
