package com.pelbenix.messenger.demo.cell;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import unnamed.BotApi;
import unnamed.BotFormRepository;
import unnamed.BrowserFragment;
import unnamed.InlineButton;
import unnamed.LocaleController;
import unnamed.OpenInMode;
import unnamed.ViewInlineIconBinding;

/**
 * A tap on a button of a bot message's inline keyboard, by the button's type: a link opens in the
 * in-app browser or, for any other open_in value, in the device's browser; a callback button sends
 * its data to the bot, with a progress ring in the button's corner until the call is done; a
 * purchase button can't pay, as this app has no payment service.
 */
final class InlineButtonClickListener implements View.OnClickListener {
    private static final String TAG = "InlineButton";
    private static final String BROWSER_TAG = "BrowserFragment";

    private final BotCell cell;
    private final InlineButton button;
    private final RelativeLayout buttonBackground;

    InlineButtonClickListener(BotCell cell, InlineButton button, RelativeLayout buttonBackground) {
        this.cell = cell;
        this.button = button;
        this.buttonBackground = buttonBackground;
    }

    @Override
    public void onClick(View v) {
        switch (button.type) {
            case 0:
                openUrl();
                break;
            case 1:
                sendCallback();
                break;
            case 2:
                Toast.makeText(v.getContext(), LocaleController.getString(R.string.bot_payment_unavailable),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void openUrl() {
        if (OpenInMode.OPENIN_INLINE_BROWSER.getOpenInType().equals(button.openIn)
                && cell.activity instanceof FragmentActivity) {
            ((FragmentActivity) cell.activity).getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, BrowserFragment.Companion.newInstance(button.url), BROWSER_TAG)
                    .addToBackStack(BROWSER_TAG)
                    .commitAllowingStateLoss();
            return;
        }
        try {
            cell.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(button.url)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app opens " + button.url);
        }
    }

    private void sendCallback() {
        ViewInlineIconBinding ring = DataBindingUtil.inflate(cell.inflater, R.layout.view_inline_icon, null, false);
        ring.loading.setVisibility(View.VISIBLE);
        View ringView = ring.getRoot();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        buttonBackground.addView(ringView, params);

        int account = cell.accountId;
        long chatId = ChatController.getInstance(account).chatId;
        BotFormRepository repository = BotFormRepository.Companion.getInstance(account);
        Flow call = BotApi.Companion.getService().triggerButton(button.callbackData, button.messageId, account, chatId);
        // Like a form, the call runs in the repository's scope, so it ends even if the row is
        // recycled; the ring is taken off the button it was put on, and a bot that got the press
        // says so.
        FlowKt.launchIn(FlowKt.onEach(call, (result, continuation) -> {
            SmsApp.applicationHandler.post(() -> {
                buttonBackground.removeView(ringView);
                if (result != null) {
                    AndroidUtilities.showToast(R.string.ms_bot_sent);
                }
            });
            return Unit.INSTANCE;
        }), repository.getScope());
    }
}
