package com.pelbenix.messenger.helpers;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbenix.messenger.app.SmsApp;

/**
 * The app's usage events and screen views, logged to Firebase Analytics under the names of Event.
 */
public final class Analytics {
    /** Screens end in "_pg"; the others are actions on them. */
    public enum Event {
        register_pg,
        verify_SentAppCode_pg,
        verify_SentSmsCode_pg,
        verify_SentCallOnly_pg,
        verify_TwoStepVerification_pg,
        setting_pg,
        verify_wrongNumber,
        verify_resend_SentSmsCode,
        verify_resend_SentCallOnly,
        contact_permission_allow,
        contact_permission_denied,
        camera_permission_allow,
        camera_permission_denied,
        main_update,
        gapTeam_back_click,
        gapChannel_back_click,
        gapTeam_mute_click,
        gapChannel_mute_click,
        gapChannel_Report_click,
        gapTeam_ClearHistory_click
    }

    private Analytics() {
    }

    /** A screen came into view in activity; nothing is logged once the screen has left it. */
    public static void logScreen(Activity activity, Event screen) {
        if (activity == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.name());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /** An event without parameters. */
    public static void logEvent(Event event) {
        logEvent(event, null);
    }

    /** params: the event's parameters, or null for none. */
    public static void logEvent(Event event, Bundle params) {
        FirebaseAnalytics.getInstance(SmsApp.context).logEvent(event.name(), params);
    }
}
