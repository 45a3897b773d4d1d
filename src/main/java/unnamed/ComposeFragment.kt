package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/**
 * Hosts the lock screen in a ComposeView that is built anew on every onCreateView call.
 */
class ComposeFragment : Fragment() {
    /**
     * The view model is created lazily, on first access.
     */
    private val viewModel: ComposeFragmentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                BasePasscodeComponents {
                    LockScreenContent()
                }
            }
        }
    }


    companion object
}
