/*
 * Sends one of two home HTTP requests for a HomeTabFragment, picked by mode. Mode 0 asks for feed
 * promotions since the previous notification pop time, which is kept in SharedPreferences. Any
 * other mode asks for the unpaid count. Both calls deliver on the main thread and are
 * auto-disposed with the fragment's lifecycle. Results go to a HomeDataConsumer tagged 0 or 1,
 * each with its own error handler.
 */
package fenvato;

import com.blankj.utilcode.util.SPUtils;
import com.renlaro.android.hhostore.home.service.IHomeHttpService;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import app.callback.FeedsCallbackTask;
import app.callback.ResponseCallback;
import service.locator.ServiceLocator;

import java.util.Objects;

public final class FetchTagsRunnable implements Runnable {
   public final  int mode;
    public final HomeTabFragment fragment;

    public FetchTagsRunnable(HomeTabFragment fragment, int mode) {
        this.mode=mode;
        this.fragment= fragment;

    }
    @Override
    public final void run(){

        switch (mode){
            case 0:{
        HomeTabFragment owner =fragment;

        // When skipNotificationPop is set, the stored time is neither read nor updated, so the
        // next run that isn't skipped still sees the older stamp.
        if (!owner.skipNotificationPop) {

           long pop_time=SPUtils.getInstance().getLong("notification_pop_time",0l);
           // The stamp is overwritten before the check. The first run ever, which reads the
           // default 0, only records the time and sends nothing. A later run that reads 1000 sends
           // 1000 and stores the current time.
           SPUtils.getInstance().put("notification_pop_time",System.currentTimeMillis());
           if(pop_time>0){

               Observable call=   ServiceLocator.current().getService(IHomeHttpService.class).getFeedsPromotion(pop_time).observeOn(AndroidSchedulers.mainThread());
                // The converter disposes the subscription at the matching end event of the
                // fragment's lifecycle.
                final AutoDisposeConverter scope=AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
                Objects.requireNonNull(call);
                ((ObservableSubscribeProxy) scope.apply(call)).subscribe(
                        new HomeDataConsumer(owner,0),
                        ResponseCallback.RESPONSE_5, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
           }

              break;
            }
            // Every mode other than 0 lands here, with no preference check and no stored state.
            default:{

                HomeTabFragment owner =fragment;
                Observable call=   ServiceLocator.current().getService(IHomeHttpService.class).getUnpaidCount().observeOn(AndroidSchedulers.mainThread());
                final AutoDisposeConverter scope=AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
                Objects.requireNonNull(call);

                ((ObservableSubscribeProxy) scope.apply(call)).subscribe(new HomeDataConsumer
                        (owner,1), FeedsCallbackTask.TASK_5, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        }
    }
}
