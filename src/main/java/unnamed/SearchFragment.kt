package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

// The chat screen, which the search opens over the main screen (ChatroomFragment was its other name).
import com.pelbenix.messenger.activity.ComposeFragment as ChatroomFragment
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.util.AndroidUtilities

class SearchFragment : BaseFragment() {

    companion object {
        /** The main screen's search, starting with the query typed there. */
        @JvmStatic
        fun newInstance(query: String?): SearchFragment = SearchFragment().apply {
            arguments = Bundle().apply { putString("query", query) }
        }

        /** A search of the given type (the forward screen's), starting empty. */
        @JvmStatic
        fun newInstance(searchType: SearchType): SearchFragment = SearchFragment().apply {
            arguments = Bundle().apply { putInt("search_type", searchType.id) }
        }
    }

    val viewModelLazy = viewModels<SearchViewModel>()

    var searchType: SearchType = SearchType.Main

    /**
     * The chatroom is added over android.R.id.content and recorded on the back stack so Back
     * removes it; commitAllowingStateLoss lets this run after state is saved, but then the
     * transaction can be lost on restore.
     */
    fun openChatroom(
        chatId: Long = 0L,
        index: Int = 0,
        mode: ItemGroupMode,
    ) {
        (activity as MainActivity?)!!.supportFragmentManager.beginTransaction()
            .add(
                android.R.id.content,
                ChatroomFragment.newInstance(chatId, mode.dbKey, index),
                "ChatroomFragment"
            )
            .addToBackStack("ChatroomFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Only a ChatroomFragment or other app screen (BaseFragment) parent has its child back stack
     * popped; any other parent does nothing. With no parent, the activity's stack is popped.
     */
    fun navigateBack() {
        if (parentFragment != null) {
            if (parentFragment is ChatroomFragment) {
                requireParentFragment().childFragmentManager.popBackStack()
            } else if (parentFragment is BaseFragment) {
                requireParentFragment().childFragmentManager.popBackStack()
            }
        } else {
            (getActivity() as MainActivity?)!!.supportFragmentManager.popBackStack()
        }
    }

    /** Leaves the search (the forward screen's close action): the keyboard goes, then the search. */
    fun closeSearch() {
        AndroidUtilities.hideKeyboard(view)
        navigateBack()
    }

    fun getViewModel(): SearchViewModel {
        return viewModelLazy.value
    }

    fun openSearch(id: Long, targetId: Long) {
        val boxedTargetId: Long? = targetId
        val searchRequest = SearchRequest()
        // source is overwritten with "search" below; only that final value is sent.
        searchRequest.source = ""
        searchRequest.offset = -1L
        searchRequest.id = id
        searchRequest.type = 0
        searchRequest.source = "search"
        searchRequest.targetId = boxedTargetId
        (getActivity() as MainActivity?)!!.startSearch(searchRequest)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Bundle.getInt returns 0 for a missing key, so arguments without "search_type" give
        // fromId(0); only null arguments keep Main.
        arguments?.getInt("search_type")?.let {
            searchType = SearchType.fromId(it)
        }
    }

    /** The main screen's search frame shows while a search is in it, and hides when the last one leaves. */
    override fun onDestroyView() {
        super.onDestroyView()
        val frame = (activity as? MainActivity)?.searchFrame ?: return
        if (frame.id == id && parentFragmentManager.findFragmentById(id).let { it == null || it === this }) {
            frame.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            // searchType is read when the content composes, after onCreate has set it.
            SearchScreenContent(searchFragment = this, searchType = searchType)
        }
        return view
    }
}
