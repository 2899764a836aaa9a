/*
 * Applies a new PointInfoBean to the fragment's point view. It plays a gain animation for any
 * increase, stores the bean, rewrites the point label, and then posts a task built from the owner
 * to the main handler to run after 500 ms.
 */
package fenvato;

import android.widget.TextView;

import com.renlaro.android.hhostore.home.dto.PointInfoBean;
import com.renlaro.android.hhostore.home.widget.PointView;

public final class PointUpdateTask implements kotlin.jvm.functions.Function0 {
    public final ActionCallback callback;
    public final PointInfoBean pointInfo;

    @Override
    public final Object invoke() {
        ActionCallback owner = this.callback;
        PointInfoBean bean = this.pointInfo;
        PointView pointView = owner.fragment.pointView;
        PointInfoBean current = pointView.pointInfo;
        int totalNum;
        // A view with no point info counts as 0. The first bean with a positive total animates its
        // full amount: null followed by 120 plays a gain of 120, while an equal or lower total
        // plays nothing.
        if (current != null) {
            totalNum = current.getTotalNum();
        } else {
            totalNum = 0;
        }
        // 积分增加时播放增长动画
        if (totalNum < bean.getTotalNum()) {
            pointView.playGainAnimation(bean.getTotalNum() - totalNum);
        }
        pointView.pointInfo = bean;
        bean.setTotalNum(bean.getTotalNum());
        TextView pointText = pointView.currentPointText;
        if (pointText != null) {
            // The label is the new total followed by a fixed suffix string, and it is written only
            // when the text view exists.
            pointText.setText(bean.getTotalNum() + "\u30dd\u30a4\u30f3\u30c8\u4fdd\u6709");
        }
        // The delayed task runs after the label is updated, whether or not the gain animation
        // played.
        com.blankj.utilcode.util.ThreadUtils.getMainHandler().postDelayed(new androidx.activity.c_2(owner), 500L);
        return null;
    }

    public PointUpdateTask(ActionCallback callback, PointInfoBean pointInfo, int i) {
        this.callback = callback;
        this.pointInfo =pointInfo;
    }
}
