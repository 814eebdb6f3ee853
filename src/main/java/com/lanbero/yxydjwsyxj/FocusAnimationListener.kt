/*
 * Listener for the focus indicator's animation that detaches the indicator from the root view when
 * the animation ends, so each tap's indicator is removed after playing; start and repeat events
 * are ignored.
 */
package com.lanbero.yxydjwsyxj

import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView

// 自定义 AnimationListener
class FocusAnimationListener(private val rootView: ViewGroup, private val focusIndicator: ImageView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // 动画结束后从 rootView 中移除对焦框视图
        rootView.removeView(focusIndicator)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
