/*
 * Runs when the dislike guide's hide animation ends. It hides the fragment's disLikeAnimation view
 * and stores the hho_guide_dislike preference as true. A cancelled animation also ends up here,
 * because the animator reports end after cancel.
 */
package fenvato;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 喜厌引导隐藏监听事件
 */
public class GuideHideListener extends AnimatorListenerAdapter{
    public final FenvaToFragment fragment;

    public GuideHideListener( FenvaToFragment owner) {
        fragment=owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.disLikeAnimation.setVisibility(View.GONE);
        com.blankj.utilcode.util.SPUtils.getInstance().put("hho_guide_dislike",true);
    }
}
