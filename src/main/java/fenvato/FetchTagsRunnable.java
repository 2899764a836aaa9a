package fenvato;

import com.renlaro.android.hhostore.home.service.IHomeHttpService;

import app.callback.FeedsCallbackTask;
import app.callback.ResponseCallback;
import service.locator.ServiceLocator;

import java.util.Objects;

/**
 * Mode 0 handles the notification pop-time check. Any other mode fetches the unpaid count. Both
 * results go to HomeDataConsumer with the matching mode.
 */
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

        // When skipNotificationPop is set, the timestamp is not updated and no request is sent.
        if (!owner.skipNotificationPop) {

           long pop_time=com.blankj.utilcode.util.q_2.b().e("notification_pop_time",0l);
           com.blankj.utilcode.util.q_2.b().h("notification_pop_time",System.currentTimeMillis());
           // The value is read before the current time is written under the same key. Only a
           // positive earlier value sends the promotion request.
           if(pop_time>0){

               jg.d_2 call=   ServiceLocator.current().getService(IHomeHttpService.class).getFeedsPromotion(pop_time).j(ig.b_2.a());
                final gf.e_2 scope=gf.g_2.a(owner);
                Objects.requireNonNull(call);
                ((gf.d_2) ((gf.f_2) scope).a(call)).a(
                        new HomeDataConsumer(owner,0),
                        ResponseCallback.PROMOTION_ERROR, ng.a_2.c, ng.a_2.d);
            }
           }

              break;
            }
            // Every mode other than 0 lands here.
            default:{

                HomeTabFragment owner =fragment;
                jg.d_2 call=   ServiceLocator.current().getService(IHomeHttpService.class).getUnpaidCount().j(ig.b_2.a());
                final gf.e_2 scope=gf.g_2.a(owner);
                Objects.requireNonNull(call);

                ((gf.d_2) ((gf.f_2) scope).a(call)).a(new HomeDataConsumer
                        (owner,1), FeedsCallbackTask.TASK_5, ng.a_2.c, ng.a_2.d);
            }
        }
    }
}
