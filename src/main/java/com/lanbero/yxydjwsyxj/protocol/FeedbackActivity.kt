/*
 * Handles the complaints and feedback screen. Nothing is sent anywhere; the input is only checked
 * on the device. Empty input shows a short toast and keeps the screen open. Any other input shows
 * a thank-you toast and closes the screen.
 */
package com.lanbero.yxydjwsyxj.protocol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lanbero.yxydjwsyxj.databinding.ActivityFeedbackBinding

/**
 * @desc 投诉反馈
 */
class FeedbackActivity : AppCompatActivity() {

    companion object {
        /**
         * Other screens open this page through forward.
         */
        fun forward(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backIv.setOnClickListener { finish() }
        binding.commitBtn.setOnClickListener {
            // 模拟提交
            if (binding.contentEt.text.isNullOrEmpty()) {
                Toast.makeText(this, "内容为空", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }
}
