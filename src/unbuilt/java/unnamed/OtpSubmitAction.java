/*
 * OtpSubmitAction validates the OTP text held in the view model's field state when invoked, then
 * submits it. Blank text or text shorter than 4 characters writes an error into the field state
 * and stops there. Valid text clears focus and builds a submit request from the device id, the OTP
 * text, the phone number code and the stored OTP code. That request flow is wrapped in further
 * flow steps and collected in the view model's scope on a background dispatcher.
 */
package unnamed;

import androidx.compose.ui.focus.FocusManager;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;

public final class OtpSubmitAction implements ComposeNodeCallback {
    public final ComposeNodeCallback onCancel;
    public final ComposeNodeCallback onError;
    public final ComposeNodeCallback onSuccess;
    public final FocusManager focusManager;
    public final CountdownHolder viewModel;
    public final Callback onRetry;

    public OtpSubmitAction(CountdownHolder countdownViewModel, ComposeNodeCallback composeNodeCallback, FocusManager focusManager, ComposeNodeCallback composeNodeCallback2, ComposeNodeCallback composeNodeCallback3, Callback callback) {
        this.viewModel = countdownViewModel;
        this.onSuccess = composeNodeCallback;
        this.focusManager = focusManager;
        this.onError = composeNodeCallback2;
        this.onCancel = composeNodeCallback3;
        this.onRetry = callback;
    }

    @Override
    public final Object invoke() {
        // Bundles the error, cancel, retry and success callbacks for the outcome handler that
        // wraps the flow.
        OtpCallbacks otpCallbacks = new OtpCallbacks(onError, onCancel, onRetry, onSuccess, 6);
        CountdownHolder countdownViewModel = viewModel;

        MutableFlow mutableFlow = countdownViewModel.fieldState;
        String otpState = ((FieldState) mutableFlow.getValue()).text;

        UiText uiText2 = null;
        // The blank check comes before the length check. For example, "" or "   " gets
        // required_field, "123" gets the length error with argument 4, and "1234" passes.
        if (StringUtils.isBlank(otpState)) {
            int intValue = StringIds.required_field;
            Object[] objArr = new Object[0];
            uiText2 = new UiText(intValue, objArr);
        } else if (otpState.length() < 4) {
            int intValue2 = StringIds.otp_length_error_message;
            Object[] objArr = {4};
            uiText2 = new UiText(intValue2, objArr);
        }

        UnitValue unit = UnitValue.INSTANCE;
        if (uiText2 != null) {
            // Keeps the existing field state and adds the error message, then returns without
            // submitting.
            mutableFlow.setValue(null, TextUtils2.withError((FieldState) mutableFlow.getValue(), uiText2));
            return unit;
        }

        ResultHandler submissionOutcome = new ResultHandler(otpCallbacks, 8);
        OtpSubmitCallback otpSubmitCallback = new OtpSubmitCallback(countdownViewModel, onSuccess, 0);

        // Focus is cleared only once validation has passed.
        FontLoader.clearFocus$default(focusManager, false, 1, null);

        Repository repository = countdownViewModel.repository;
        int deviceId = ServiceHolder.getDeviceId();
        String phoneNumberCode = (String) countdownViewModel.phoneNumberCode.getValue();
        String otpCode = (String) countdownViewModel.otpCode.getValue();
        SubmitRequest submitRequest = new SubmitRequest(repository, deviceId, otpState, phoneNumberCode, otpCode, null);

        // The submit flow is wrapped by a step that takes the view model, then by the submit
        // callback, then by the outcome handler.
        BlackListFlow flowOfSignUpResult = new BlackListFlow(new FlowWrapper(submitRequest, 9), new FlowStep(17, countdownViewModel, null), 4);

        BlackListFlow blackListFlow = new BlackListFlow(new BlackListFlow(flowOfSignUpResult, new FlowAction(6, otpSubmitCallback, null), 4), new FlowAction(7, submissionOutcome, null), 4);

        Dispatchers dispatcher = Dispatchers.INSTANCE;
        // Collection is tied to the view model's scope, so it is cancelled when that ViewModel is
        // cleared.
        ConstantsF.collectIn(blackListFlow, ConstantsI.launchIn(ViewModelKt.getViewModelScope(countdownViewModel), DefaultDispatcher.background));
        return unit;
    }
}
