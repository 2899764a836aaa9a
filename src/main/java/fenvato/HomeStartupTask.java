/*
 * The kind is fixed when the task is built and checked on each run, and only kind 1 does any work.
 * That work is an asynchronous request whose unread count goes into fragment.itemCount, the same
 * value HomeBroadcastReceiver sets from a badge broadcast.
 */
package fenvato;

import com.renlaro.android.hhostore.home.fragment.FeedsContainerFragment;
import com.renlaro.android.hhostore.home.service.IHomeHttpService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import service.locator.ServiceLocator;

/**
 * Tasks the feeds container posts while it is shown. Kind 1 refreshes the unread message count
 * behind the message badge; kind 0 is the cancellable task held in delayedTask.
 */
public final class HomeStartupTask implements Runnable {
    public final int kind;
    public final FeedsContainerFragment fragment;

    public HomeStartupTask(FeedsContainerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any kind other than 1, including 0, returns without doing anything.
        if (kind != 1) {
            return;
        }
        ServiceLocator.current().getService(IHomeHttpService.class).getUnreadCount()
                .enqueue(new Callback<IHomeHttpService.MessageCountResult>() {
                    @Override
                    public void onResponse(Call<IHomeHttpService.MessageCountResult> call, Response<IHomeHttpService.MessageCountResult> response) {
                        IHomeHttpService.MessageCountResult result = response.body();
                        // Retrofit gives a null body for a non-2xx response; in that case the
                        // badge keeps its old count.
                        if (result != null) {
                            fragment.itemCount.setValue(result.unreadCount);
                        }
                    }

                    // A network failure is dropped, and the badge keeps its last count until the
                    // next refresh.
                    @Override
                    public void onFailure(Call<IHomeHttpService.MessageCountResult> call, Throwable t) {
                    }
                });
    }
}
