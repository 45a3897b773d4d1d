package com.pelbenix.messenger.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.pelbenix.messenger.app.SmsApp
import java.util.regex.Pattern
import unnamed.SmsCodeEvent

class SmsReceiver : BroadcastReceiver() {

    interface SmsCodeListener {
        fun onSmsReceived(message: String)
    }

    @JvmField
    var listener: SmsCodeListener? = null

    private companion object {
        var lastCode: String? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Only SMS Retriever broadcasts are handled; any other action returns at once.
        if (SmsRetriever.SMS_RETRIEVED_ACTION != action) return

        val extras = intent.extras ?: return

        val status = (extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status).statusCode
        if (status == CommonStatusCodes.SUCCESS) {
            val sms = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")!!
            // The first run of digits in the message is taken as the code, so "Code 48213" yields
            // "48213"; messages without digits are ignored.
            val matcher = Pattern.compile("\\d+").matcher(sms)
            if (matcher.find()) {
                val code = matcher.group().trim()
                // The login screen's receiver and the manifest's both get the SMS: the first takes it.
                synchronized(SmsReceiver::class.java) {
                    if (code == lastCode) return
                    lastCode = code
                }
                // Copied to a local so the null check and the call apply to the same value.
                val smsListener = listener
                if (smsListener != null) {
                    // The login screen's listener fills the code into its code page, submits it,
                    // and unregisters this receiver, so later SMS broadcasts don't reach it.
                    smsListener.onSmsReceived(code)
                } else {
                    // The manifest's receiver, while the screen has none (it was restored on its
                    // code page): the code page shown takes it.
                    SmsApp.getEventBus().post(SmsCodeEvent(code))
                }
            }
        }
    }
}
