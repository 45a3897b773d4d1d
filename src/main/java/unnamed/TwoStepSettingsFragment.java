/*
 * Drives the two-step screen from one immutable UI state, which is replaced on every step, plus
 * the removing flag and the last mailed-code description. Every server call first sets loading
 * through busy or loadState. Status, verify and remove replies come back to onState, and set and
 * send-code replies come back to onCodeSent. After each change, show() recomputes everything from
 * awaitingCode(): the status text, which fields are visible, the button label and whether the
 * button is enabled. submit() chooses its request from that same test.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request.SendOtpToEmailRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request.VerifyTwoFaOtpRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.response.SendOtpToEmailResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.v2.request.RemoveTwoFaOtpRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.v2.request.SetTwoFaOtpRequest;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Locale;

/**
 * The two-step password settings, opened from the privacy screen. Setting a password sends it
 * with its hint and a recovery e-mail; the server mails a code there, and the password takes
 * effect once the code is typed here. Turning it off mails a code to the recovery e-mail, which
 * removes the password when typed. The screen shows the server's state of it.
 */
public class TwoStepSettingsFragment extends BaseFragment {
    /**
     * The last constructor argument is the loading flag, which show() uses to disable the button
     * and submit() uses to ignore taps.
     */
    private TwoStepVerificationSettingsUiState state = TwoStepVerificationSettingsUiState.DEFAULT_STATE;
    /** Set while the code mailed for turning the password off is awaited. */
    private boolean removing;
    /** What the server said of the last code it mailed. */
    private String codeSent;

    private TextView status;
    private EditText password;
    private EditText hint;
    private EditText email;
    private EditText code;
    private Button button;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_two_step_settings, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.two_step_title);

        status = root.findViewById(R.id.two_step_status);
        status.setTextColor(Theme.getColor("defaultTitle"));
        password = root.findViewById(R.id.two_step_password);
        hint = root.findViewById(R.id.two_step_hint);
        email = root.findViewById(R.id.two_step_email);
        code = root.findViewById(R.id.two_step_code);
        for (EditText field : Arrays.asList(password, hint, email, code)) {
            field.setTextColor(Theme.getColor("defaultTitle"));
            field.setHintTextColor(Theme.getColor("defaultSubTitle"));
        }
        button = root.findViewById(R.id.two_step_button);
        button.setOnClickListener(v -> submit());
        loadState();
        return root;
    }

    private void loadState() {
        // The old mode and addresses are kept, so the screen keeps showing the last known state
        // while the request runs.
        state = new TwoStepVerificationSettingsUiState(state.mode, state.emailPattern, state.emailUnconfirmedPattern, true);
        show();
        // A reply may arrive after the view is gone; show() then returns early, but the state is
        // still updated.
        SettingsApi.twoStepStatus(currentAccount, this::onState);
    }

    /** The server's state of the password (the reply of the status call and of verify and remove). */
    private void onState(JSONObject data, String error) {
        if (data != null) {
            // Any status reply clears removing, so after a successful removal the code field is
            // hidden again.
            removing = false;
            // A missing mode reads as disabled. Locale.ROOT keeps "disabled" upper-casing to
            // DISABLED; under a Turkish locale the i would become a dotted capital and would not
            // match any constant.
            TwoStepMode mode = TwoStepMode.valueOf(data.optString("mode", "disabled").toUpperCase(Locale.ROOT));
            // text() turns a JSON null or an empty string into null, and awaitingCode() relies on
            // that.
            state = new TwoStepVerificationSettingsUiState(mode, text(data, "emailPattern"),
                    text(data, "emailUnconfirmedPattern"), false);
        } else {
            failed(error);
        }
        show();
    }

    /** A code was mailed: the screen asks for it. */
    private void onCodeSent(JSONObject data, String error, boolean removal) {
        if (data == null) {
            failed(error);
            show();
            return;
        }
        // The reply is decoded as SendOtpToEmailResponseData, and its description is shown in the
        // status text while the code is awaited.
        codeSent = SettingsApi.JSON.decodeFromString(SendOtpToEmailResponseData.Companion.serializer(),
                data.toString()).getSentOTPDescription();
        code.setText("");
        // For removal the server mode stays ENABLED, so the removing flag alone makes the screen
        // wait for the code, and no status reload is needed.
        if (removal) {
            removing = true;
            state = new TwoStepVerificationSettingsUiState(state.mode, state.emailPattern, state.emailUnconfirmedPattern, false);
            show();
        } else {
            // After a new password is set, the status is reloaded; the unconfirmed address it
            // reports is what makes awaitingCode() true.
            loadState();
        }
    }

    private void failed(String error) {
        state = new TwoStepVerificationSettingsUiState(state.mode, state.emailPattern, state.emailUnconfirmedPattern, false);
        // With a null error, only the loading flag is cleared and no toast appears.
        if (error != null) {
            AndroidUtilities.showToast(error);
        }
    }

    /** A new password waits for its code while the server names an unconfirmed address. */
    private boolean awaitingCode() {
        // For example, a DISABLED state with an unconfirmed address waits for a code, while
        // ENABLED waits only while removing.
        return removing || (state.mode == TwoStepMode.DISABLED && state.emailUnconfirmedPattern != null);
    }

    private void show() {
        if (getView() == null) return;
        boolean awaiting = awaitingCode();
        String text = state.mode == TwoStepMode.ENABLED
                ? getString(R.string.two_step_on, state.emailPattern) : getString(R.string.two_step_off);
        if (awaiting) {
            // Once a code description has arrived, it replaces the generic waiting line, which
            // names the unconfirmed address.
            text += "\n\n" + (removing || codeSent != null ? codeSent
                    : getString(R.string.two_step_waiting, state.emailUnconfirmedPattern));
        }
        status.setText(text);
        // The password, hint and e-mail fields show only when there is no password and no code is
        // awaited.
        int fields = state.mode == TwoStepMode.DISABLED && !awaiting ? View.VISIBLE : View.GONE;
        password.setVisibility(fields);
        hint.setVisibility(fields);
        email.setVisibility(fields);
        code.setVisibility(awaiting ? View.VISIBLE : View.GONE);
        button.setText(awaiting ? R.string.two_step_confirm
                : state.mode == TwoStepMode.ENABLED ? R.string.two_step_turn_off : R.string.two_step_set);
        button.setEnabled(!state.loading);
    }

    private void submit() {
        // A tap that arrives before the button is disabled is ignored here.
        if (state.loading) return;
        if (awaitingCode()) {
            // An empty code sends nothing; the field just takes focus.
            String otp = code.getText().toString().trim();
            if (otp.isEmpty()) {
                code.requestFocus();
                return;
            }
            // busy() runs before the request, so further taps are ignored until a reply clears
            // loading.
            busy();
            if (removing) {
                SettingsApi.removeTwoStep(currentAccount, new RemoveTwoFaOtpRequest(otp), this::onState);
            } else {
                SettingsApi.verifyTwoStep(currentAccount, new VerifyTwoFaOtpRequest(otp), this::onState);
            }
        } else if (state.mode == TwoStepMode.ENABLED) {
            busy();
            SettingsApi.sendTwoStepCode(currentAccount, new SendOtpToEmailRequest("client"),
                    (data, error) -> onCodeSent(data, error, true));
        } else {
            // The password is taken untrimmed, so spaces stay part of it, while the hint and the
            // address are trimmed.
            String newPassword = password.getText().toString();
            String address = email.getText().toString().trim();
            if (newPassword.isEmpty() || address.isEmpty()) {
                (newPassword.isEmpty() ? password : email).requestFocus();
                return;
            }
            busy();
            SettingsApi.setTwoStep(currentAccount,
                    new SetTwoFaOtpRequest(newPassword, hint.getText().toString().trim(), address),
                    (data, error) -> onCodeSent(data, error, false));
        }
    }

    private void busy() {
        state = new TwoStepVerificationSettingsUiState(state.mode, state.emailPattern, state.emailUnconfirmedPattern, true);
        show();
    }

    private static String text(JSONObject data, String key) {
        String value = data.isNull(key) ? null : data.optString(key);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
