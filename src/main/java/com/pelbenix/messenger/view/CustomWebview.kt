/*
 * A WebView that adds request headers to loads of URLs on the hosts from ApiHosts.authHosts(); any
 * other URL loads exactly as in a plain WebView.
 */
package com.pelbenix.messenger.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.util.AndroidUtilities

import java.util.HashMap

import unnamed.ApiHosts
import unnamed.LocaleController

class CustomWebview(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    override fun loadUrl(url: String) {
        // Known hosts get the session and client details as extra headers
        if (AndroidUtilities.matchesAnyHost(url, ApiHosts.authHosts())) {
            // The header map is built again on each load, so the current account's token and the
            // current language are read at call time.
            val map = HashMap<String, String>()
            map["project"] = "sampleproject"
            map["token"] = AccountManager2.getInstance(AccountManager2.currentAccount).token
            map["os"] = "android"
            map["version"] = "11.0"
            map["versionCode"] = "879"
            map["appStyle"] = "light"
            map["language"] = LocaleController.getInstance().language
            map["market"] = "cafeBazar"
            // Only the one-argument overload is overridden, so this call goes to WebView's
            // header-taking loadUrl and does not come back into this method.
            loadUrl(url, map)
        } else {
            super.loadUrl(url)
        }
    }
}
