/*
 * Shows a splash screen for two seconds, then starts MainActivity and closes itself with no exit
 * animation.
 */
package com.renlaro.android.hhostore.activity

import android.os.Bundle
import base.BaseActivity
import com.blankj.utilcode.util.ThreadUtils
import com.renlaro.android.hhostore.MainActivity

class SplashActivity : BaseActivity() {
    companion object{
        const val NO_ANIMATION = 0
    }

    /**
     * Passing zero for both animation resources turns off the exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
    }

    /**
     * The body is empty, so the back key cannot end the splash before the delayed launch.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThreadUtils.getMainHandler().postDelayed({
            MainActivity.start(this)
            finish()
        }, 2000)
    }
}
