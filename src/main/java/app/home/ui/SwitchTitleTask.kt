package app.home.ui

import android.view.animation.LinearInterpolator
import animation.AnimatorChain
import app.handler.ActionHandler
import com.renlaro.android.hhostore.home.widget.PointView

class SwitchTitleTask(private val view: PointView) : Runnable {
        override fun run() {
            val handler = com.blankj.utilcode.util.ThreadUtils.getMainHandler()
            // Removing pending posts first keeps at most one queued copy when run is also called
            // directly.
            handler.removeCallbacks(this)
            if(view.todoList.size > 1){
                val builder = AnimatorChain.animate(view.pointNumText)
                builder.addFloatProperty("translationY", com.blankj.utilcode.util.SizeUtils.dp2px(-20f).toFloat())
                val chain = builder.chain.apply { interpolator = LinearInterpolator()
                    duration = 100
                    endAction = ActionHandler(view)}
                view.progressCallback = builder.startChain()
            }

            handler.postDelayed(this,6000)
        }

    }
