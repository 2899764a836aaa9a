package observer;

import app.handler.ActionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reports the end of a download to its handler: success once the task completes, or failure with
 * the error's message.
 */
public final class ActionObserver implements Observer<Object> {
    public final ActionHandler action;
    public boolean reported;

    public ActionObserver(ActionHandler action) {
        this.action = action;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        if (!reported) {
            reported = true;
            action.d(false, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (!reported) {
            reported = true;
            action.d(true, null);
        }
    }
}
