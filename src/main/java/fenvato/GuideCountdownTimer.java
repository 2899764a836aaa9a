package fenvato;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;

/**
 * The generate guide's countdown: when it runs out, the same completion as the skip button runs.
 */
public final class GuideCountdownTimer extends CountDownTimer {
    public final FavoriteTagFragment fragment;
    public final Function0 complete;

    public GuideCountdownTimer(FavoriteTagFragment fragment, Function0 complete, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
        this.complete = complete;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        complete.invoke();
    }
}
