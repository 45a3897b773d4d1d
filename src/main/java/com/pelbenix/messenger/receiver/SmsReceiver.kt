package com.pelbenix.messenger.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelbenix.messenger.activity.RegisterActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import java.util.regex.Pattern

class SmsReceiver : BroadcastReceiver() {

    interface SmsCodeListener

    var listener: SmsCodeListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Only SMS Retriever broadcasts are handled; any other action returns at once.
        if (SmsRetriever.SMS_RETRIEVED_ACTION != action) return

        val extras = intent.extras ?: return

        val status = extras.getInt("com.google.android.gms.auth.api.phone.EXTRA_STATUS")
        if (status == CommonStatusCodes.SUCCESS) {
            val sms = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")!!
            // The first run of digits in the message is taken as the code, so "Code 48213" yields
            // "48213"; messages without digits are ignored.
            val matcher = Pattern.compile("\\d+").matcher(sms)
            if (matcher.find()) {
                // Copied to a local so the null check and the cast apply to the same value.
                val smsListener = listener
                if (smsListener != null) {
                    val code = matcher.group().trim()
                    // The listener is expected to be a LoginActivity.SmsListener; this cast sits
                    // outside the try block.
                    val loginActivity = (smsListener as RegisterActivity.LoginActivity.SmsListener).loginActivity
                    try {
                        // Fill the received code into the verify page and submit it
                        val fragment = loginActivity.pages[loginActivity.currentPage] as RegisterActivity.LoginActivity.VerifyCodeFragment
                        // ignoreCodeChange is set only while the text is written, and submission
                        // is then called directly.
                        fragment.ignoreCodeChange = true
                        fragment.binding.codeInput.setText(code)
                        fragment.ignoreCodeChange = false
                        fragment.verifyCode()
                        // After one code is submitted the receiver is unregistered, so later SMS
                        // broadcasts don't reach it.
                        if (loginActivity.smsReceiver != null) {
                            loginActivity.registerActivity.requireActivity().unregisterReceiver(loginActivity.smsReceiver)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
