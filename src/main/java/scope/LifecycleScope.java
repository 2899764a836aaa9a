package scope;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * For Observable.to: the subscription is disposed when the owner's lifecycle ends its current
 * phase (stop undoes start, destroy undoes create).
 */
public final class LifecycleScope {
    private LifecycleScope() {
    }

    public static <T> Function<Observable<T>, ObservableSubscribeProxy<T>> from(LifecycleOwner owner) {
        return upstream -> upstream.as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from(owner)));
    }
}
