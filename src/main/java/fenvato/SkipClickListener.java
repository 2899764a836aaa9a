/*
 * Handles a skip click on a FavoriteTagFragment. It logs the page type and the default group taken
 * from a shared Ref holder, cancels the fragment's countdown timer if there is one, and then runs
 * the completion function. The Ref is read at click time, so the log shows whatever group was
 * stored last, not the value held when the listener was built.
 */
package fenvato;

import android.os.CountDownTimer;
import android.view.View;

import app.tallara.SlsLogger;

public final class SkipClickListener implements View.OnClickListener {
    public final FavoriteTagFragment fragment;

    /**
     * A shared mutable holder whose element is cast to String at click time, so any other stored
     * type throws.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef defaultGroup;

    public final kotlin.jvm.functions.Function0 complete;

    @Override
    public final void onClick(View it) {

                FavoriteTagFragment owner = fragment;

                kotlin.jvm.internal.Ref.ObjectRef defaultGroup =  this.defaultGroup;

                kotlin.jvm.functions.Function0 complete=this.complete;

                String type = owner.pageType;
                String group = (String)defaultGroup.element;
                if (SlsLogger.instance == null) {
                    synchronized(SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }

                SlsLogger logger = SlsLogger.instance;
                logger.sendEvent("click", null, null, "link_id=new_pref_generate_skip", "type=" + type, "default_group=" + group);
                // The timer is cancelled before complete runs, so no further tick or finish
                // callback follows this click.
                CountDownTimer timer = owner.timer;
                if (timer != null) {
                    timer.cancel();
                }

                complete.invoke();
          return;

    }

    public SkipClickListener(FavoriteTagFragment fragment, kotlin.jvm.internal.Ref.ObjectRef defaultGroup, kotlin.jvm.functions.Function0 c){
        this.fragment=fragment;
        this.defaultGroup=defaultGroup;
        this.complete=c;
    }
}
