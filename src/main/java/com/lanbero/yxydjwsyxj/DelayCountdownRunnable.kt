/*
 * Counts down once per second on the activity's handler, showing each remaining second, then hides
 * the label and takes the picture.
 */
package com.lanbero.yxydjwsyxj

import android.view.View

class DelayCountdownRunnable(private var seconds: Int, private val activity: MainActivity2): Runnable {
    override fun run() {
        // Starting at 3, the runs show 3, 2 and 1, and the fourth run captures.
        if(seconds > 0){
            activity.binding.delayTimeTv.text = seconds.toString()
            seconds--
            activity.handler.postDelayed(this, 1000)
        }else{
            //跳转预览
            activity.binding.delayTimeTv.visibility = View.GONE
            activity.takePicture()
        }
    }
}
