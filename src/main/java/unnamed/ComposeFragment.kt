/*
 * Shows the lock screen as Compose content and can raise a fingerprint prompt over it when the
 * fragment is first created in passcode-entry mode. onCreateView builds the keypad UI.
 * onViewCreated then decides whether to start a BiometricPrompt, and a successful scan is passed
 * to the view model. fingerprintAvailable allows the prompt only when a strong biometric is
 * enrolled.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pelbenix.nasimrezvan.R

class ComposeFragment : Fragment() {
    /**
     * Created lazily on first access and kept across configuration changes by the fragment's
     * view-model store.
     */
    private val viewModel: ComposeFragmentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A ComposeView needs no XML layout; the content set here is composed once the view is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                BasePasscodeComponents {
                    LockScreenContent()
                }
            }
        }
    }


    /**
     * Asking for the passcode, the lock offers the fingerprint first where the user allows it and
     * the device can take one; the prompt's button goes back to the keypad.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when the fragment is recreated (savedInstanceState is not null), so the
        // prompt starts only on first creation. Also returns outside ENTER mode, when fingerprint
        // unlock is turned off, or when no strong biometric is enrolled.
        if (savedInstanceState != null || viewModel.mode != ComposeFragmentViewModel.Mode.ENTER
            || !FontHolder.isFingerprintUnlockEnabled() || !fingerprintAvailable(requireContext())
        ) return
        // Callbacks run on the main thread. Only success is handled, so errors and the negative
        // button leave the keypad in place.
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    viewModel.unlockWithFingerprint()
                }
            })
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.login_with_fingerprint))
                .setSubtitle(getString(R.string.place_finger_on_sensor))
                .setNegativeButtonText(getString(R.string.use_password))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        )
    }

    companion object {
        /** Whether the device has a strong biometric, such as a fingerprint, enrolled. */
        @JvmStatic
        fun fingerprintAvailable(context: Context): Boolean =
            BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS
    }
}
