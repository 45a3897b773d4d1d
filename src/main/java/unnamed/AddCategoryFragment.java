/*
 * Shows a screen for picking chats for one category and keeps the picked ids in selected. The
 * caption and id come from the fragment arguments in onCreateView. onViewCreated themes the views,
 * pages the list over section 2 of the account's chats as it scrolls, wires the buttons and a
 * debounced search, and posts a chat load to the chatroom controller thread. showChats rebuilds
 * the visible rows from a source list and the search text. The count in the toolbar is updated
 * from ChatCountEvent posts on the event bus until onDestroyView cancels the subscription and
 * unregisters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

public final class AddCategoryFragment extends BaseFragment {

   /**
    * Set in onCreateView, so it is null before the view exists.
    */
   public FragmentAddCategoryBinding binding;
   /**
    * Set in onAttach only for an Activity context, and cast to MainActivity; onCreate,
    * onCreateView and exitScreen all use it, so the fragment must be attached to a MainActivity
    * first.
    */
   public MainActivity mainActivity;
   public String categoryCaption = "";
   /**
    * Stays 0 when no caption argument is given, because the id is read only together with a
    * non-empty caption.
    */
   public long categoryId;
   /**
    * May stay null; onDestroyView cancels it only when it is set.
    */
   public Job subscription;
   /** The rows shown (the chats the search matches, a page at a time) and the chosen chats' ids. */
   public final ArrayList<FolderItem> items = new ArrayList<>();
   /**
    * Chat ids the user has picked; showChats reads it to set each row's checked state, so picks
    * survive a new search.
    */
   public final Set<Long> selected = new HashSet<>();
   /**
    * Null until the load sets it, which showChats uses as the sign that data is not ready.
    */
   public FolderListAdapter adapter;
   /** Rows added at a time, as the list is scrolled to its end. */
   public static final int PAGE_SIZE = 30;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Any Activity that is not a MainActivity fails here with ClassCastException.
      if (context instanceof Activity) {
         this.mainActivity = (MainActivity) context;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Passing this fragment as lifecycle owner ties the back callback to the fragment, so the
      // dispatcher drops it when the fragment is destroyed.
      this.mainActivity.getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(1, this));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // onDestroyView sets the input mode back to 2 on the way out.
      mainActivity.getWindow().setSoftInputMode(16);
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_category, container, false);

      // Both values are read only when the caption is non-empty; for example, caption "Work" with
      // id 5 gives the title "Work", while a missing caption leaves "" and id 0.
      if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("CategoryCaption"))) {
         categoryCaption = getArguments().getString("CategoryCaption");
         categoryId = getArguments().getLong("categoryId");
      }
      return binding.getRoot();
   }

   public static final int defaultValue = 0;

   @Override
   public void onDestroyView() {
      // Cancel takes a null cause here.
      if (subscription != null) {
         subscription.cancel(null);
      }
      // Pairs with the guarded register in onViewCreated, so a recreated view registers again
      // cleanly.
      SmsApp.eventBus().unregister(this);
      mainActivity.getWindow().setSoftInputMode(2);
      super.onDestroyView();
   }

   /**
    * Delivered on the main thread, so the text view can be written directly.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(ChatCountEvent chatroomsCountOfChildSection) {
      //update selected chats count in UI
      if (chatroomsCountOfChildSection != null) {
         // A count of 3 shows as "(3)"; a null event leaves the text unchanged.
         binding.countText.setText("(" + chatroomsCountOfChildSection.count + ")");
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      binding.rootLayout.setBackgroundColor(Theme.getColor("windowBackground"));
      binding.toolbar.setBackgroundColor(Theme.getColor("primaryColor"));
      binding.contentLayout.setBackgroundColor(Theme.getColor("windowBackground"));
      binding.leadingIcon.setColorFilter(Theme.getColor("listIcon"), PorterDuff.Mode.SRC_IN);
      binding.confirmButton.setColorFilter(Theme.getColor("listIcon"), PorterDuff.Mode.SRC_IN);
      binding.divider.setBackgroundColor(Theme.getColor("listDivider"));
      binding.searchInput.setTextColor(Theme.getColor("defaultInputText"));
      binding.searchInput.setHintTextColor(Theme.getColor("defaultInputHint"));
      binding.searchButton.setColorFilter(Theme.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN);
      binding.closeButton.setColorFilter(Theme.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN);
      binding.countText.setTextColor(Theme.getColor("toolbarTitle"));
      binding.titleText.setTextColor(Theme.getColor("toolbarTitle"));

      // Requesting insets right after setting the listener makes the listener run for the current
      // insets, not only for later changes.
      ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new InsetsListener(1));
      ViewCompat.requestApplyInsets(binding.getRoot());

      // The spinner takes the first color of the activity's theme colors.
      PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(AndroidUtilities.getThemeColors(mainActivity)[0], PorterDuff.Mode.SRC_IN);
      binding.progressBar.getIndeterminateDrawable().setColorFilter(colorFilter);

      // Category id 12 takes its title from the select_chat_for_Kids string; every other id shows
      // categoryCaption.
      binding.titleText.setText(categoryId == 12L ? LocaleController.getString(R.string.select_chat_for_Kids) : categoryCaption);
      // Starts at "(0)" until the first ChatCountEvent arrives.
      binding.countText.setText("(0)");
      binding.countText.setTypeface(TypefaceProvider.getTypeface(5));

      WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getActivity());
      binding.recyclerView.setHasFixedSize(true);
      binding.recyclerView.setLayoutManager(layoutManager);

     // The listener pages more rows into the list as it nears its end; its source is set right
     // after construction to the items of section 2 of the current account.
     PagedScrollListener chatsViewContolScrollListener = new CategoryScrollListener(this, layoutManager, 0);
            chatsViewContolScrollListener.source = AccountStore.getInstance(BaseFragment.currentAccount).getSection(2L).items;

            binding.recyclerView.addOnScrollListener(
                    chatsViewContolScrollListener
            );

      // One listener class serves close, confirm and search, told apart by the numbers 0, 1 and 2.
      binding.closeButton.setOnClickListener(new CategoryClickListener(this, 0));
      binding.confirmButton.setOnClickListener(new CategoryClickListener(this, 1));
      // The Handler is bound to the thread running onViewCreated, so the debounced action runs
      // there once typing pauses.
      binding.searchInput.addTextChangedListener(new DebouncedTextWatcher(AddCategoryFragment.this, new Handler(), new DebounceAction(AddCategoryFragment.this, 4)));
      binding.searchButton.setOnClickListener(new CategoryClickListener(this, 2));

      // The check keeps this fragment from being registered twice when its view is recreated.
      if (!SmsApp.eventBus().isRegistered(this)) {
         SmsApp.eventBus().register(this);
      }
      // Shown until the posted load reports back.
      binding.progressBar.setVisibility(View.VISIBLE);

      ChatController db = ChatController.getInstance(BaseFragment.currentAccount);
      ChatsLoadedCallback callback = new ChatsLoadedCallback(this, 2);

      // The chat query runs on the chatroom controller thread, not the UI thread;
      // ChatsLoadedCallback receives its result for this fragment.
      ControllerThreads.chatroomControllerThread.post(new DatabaseTask(db, 1, callback, 3));
   }

   /** Shows the first count chats of the source whose title has the search's text, checked when chosen. */
   public final void showChats(List<ChatroomModel> source, int count) {
      if (adapter == null) {
         // Not loaded yet: the load shows the first page with the search as it is then.
         return;
      }
      // A blank search becomes "", which every title contains, so all chats match.
      String query = binding.searchInput.getText().toString().trim().toLowerCase();
      // Rows are rebuilt from scratch on each call rather than merged.
      items.clear();
      for (ChatroomModel chat : source) {
         String title = ForwardFragment.chatTitle(chat, currentAccount);
         // The loop goes through the whole source but adds only while fewer than count rows exist;
         // with count 30 and 100 matches, the first 30 matches in source order are shown.
         if (items.size() < count && title.toLowerCase().contains(query)) {
            // A null last message is shown as an empty string.
            items.add(new FolderItem(chat.id, title, chat.lastMessage == null ? "" : chat.lastMessage, selected.contains(chat.id)));
         }
      }
      // The whole list is redrawn, since rows may have been added, removed or reordered.
      adapter.notifyDataSetChanged();
   }

   /**
    * Pops the back stack of the parent fragment when nested, else the activity's, then hides the
    * keyboard.
    */
   public final void exitScreen() {
      try {
         if (getParentFragment() != null) {
            getParentFragment().getChildFragmentManager().popBackStack();
         } else {
            mainActivity.getSupportFragmentManager().popBackStack();
         }
         AndroidUtilities.hideKeyboard(mainActivity);
      } catch (Exception e) {
         Object ignored = AndroidUtilities.sharedState;
      }
   }
}
