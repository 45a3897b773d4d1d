/*
 * Turns the inflated chat screen into typed fields in one pass: the public constructor has
 * mapBindings walk the view tree and fill a 72-slot array using sViewsWithIds, and the private one
 * casts each slot into its field or wraps it in an included layout's own binding. One dirty flag
 * plus the thirteen included bindings make up the rebind state. invalidateAll marks all of them,
 * hasPendingBindings asks each in turn, and executeBindings clears its own flag before running
 * theirs. The view model is only stored for the screen's code to read.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.view.ScrollViewWithMaxHeight;
import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/fragment_compose.xml (the chat screen, ComposeFragment), as the
 * data-binding compiler writes it for a layout with one variable, viewModel, that no expression reads:
 * the views with an id are found once, by id, into final fields, and each included layout gets its own
 * binding. DataBindingUtil.inflate reaches it through DataBinderMapperImpl.
 */
public final class FragmentComposeBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the slot that mapBindings writes the view into, and it must equal the
        // index the private constructor reads. For example, R.id.chat_list goes to slot 15, which
        // becomes chatList = (RecyclerView) bindings[15]. The slots run 1 to 71 without a gap, so
        // together with the root they need an array of 72.
        sViewsWithIds.put(R.id.root_container, 1);
        sViewsWithIds.put(R.id.header_title, 2);
        sViewsWithIds.put(R.id.header_subtitle, 3);
        sViewsWithIds.put(R.id.status_icon, 4);
        sViewsWithIds.put(R.id.group_status_bar, 5);
        sViewsWithIds.put(R.id.pending_bar, 6);
        sViewsWithIds.put(R.id.recording_bar, 7);
        sViewsWithIds.put(R.id.private_chat_view, 8);
        sViewsWithIds.put(R.id.optional_container, 9);
        sViewsWithIds.put(R.id.postroll_container, 10);
        sViewsWithIds.put(R.id.category_layout, 11);
        sViewsWithIds.put(R.id.content_frame, 12);
        sViewsWithIds.put(R.id.chat_background, 13);
        sViewsWithIds.put(R.id.content_layout, 14);
        sViewsWithIds.put(R.id.chat_list, 15);
        sViewsWithIds.put(R.id.floating_date, 16);
        sViewsWithIds.put(R.id.loading_view, 17);
        sViewsWithIds.put(R.id.scroll_down_button, 18);
        sViewsWithIds.put(R.id.mention_badge, 19);
        sViewsWithIds.put(R.id.bottom_bar, 20);
        sViewsWithIds.put(R.id.bottom_bar_button, 21);
        sViewsWithIds.put(R.id.suggestion_list, 22);
        sViewsWithIds.put(R.id.sticker_popup, 23);
        sViewsWithIds.put(R.id.recycler_sticker_popup, 24);
        sViewsWithIds.put(R.id.sticker_popup_content, 25);
        sViewsWithIds.put(R.id.compose_layout, 26);
        sViewsWithIds.put(R.id.top_divider, 27);
        sViewsWithIds.put(R.id.reply_container, 28);
        sViewsWithIds.put(R.id.edit_bar, 29);
        sViewsWithIds.put(R.id.close_edit, 30);
        sViewsWithIds.put(R.id.edit_title, 31);
        sViewsWithIds.put(R.id.link_panel, 32);
        sViewsWithIds.put(R.id.forward_panel, 33);
        sViewsWithIds.put(R.id.input_bar, 34);
        sViewsWithIds.put(R.id.input_panel, 35);
        sViewsWithIds.put(R.id.emoji_icon, 36);
        sViewsWithIds.put(R.id.input_layout, 37);
        sViewsWithIds.put(R.id.message_input, 38);
        sViewsWithIds.put(R.id.sticker_button, 39);
        sViewsWithIds.put(R.id.keyboard_icon, 40);
        sViewsWithIds.put(R.id.menu_icon, 41);
        sViewsWithIds.put(R.id.attach_button, 42);
        sViewsWithIds.put(R.id.primary_action_icon, 43);
        sViewsWithIds.put(R.id.secondary_action_icon, 44);
        sViewsWithIds.put(R.id.progress_wheel, 45);
        sViewsWithIds.put(R.id.send_button, 46);
        sViewsWithIds.put(R.id.voice_button, 47);
        sViewsWithIds.put(R.id.audio_button, 48);
        sViewsWithIds.put(R.id.video_button, 49);
        sViewsWithIds.put(R.id.record_panel, 50);
        sViewsWithIds.put(R.id.bottom_divider, 51);
        sViewsWithIds.put(R.id.action_layout, 52);
        sViewsWithIds.put(R.id.action_button, 53);
        sViewsWithIds.put(R.id.read_only_layout, 54);
        sViewsWithIds.put(R.id.bottom_container, 55);
        sViewsWithIds.put(R.id.keyboard_container, 56);
        sViewsWithIds.put(R.id.bottom_panel, 57);
        sViewsWithIds.put(R.id.emoji_container, 58);
        // Slots 59 to 71 hold the root views of included layouts. The constructor does not cast
        // them to a widget type; it passes each one to the constructor of a binding class of its
        // own.
        sViewsWithIds.put(R.id.toolbar, 59);
        sViewsWithIds.put(R.id.call_bar, 60);
        sViewsWithIds.put(R.id.live_bar, 61);
        sViewsWithIds.put(R.id.limit_bar, 62);
        sViewsWithIds.put(R.id.restricted_bar, 63);
        sViewsWithIds.put(R.id.sticker_preview, 64);
        sViewsWithIds.put(R.id.gallery_preview, 65);
        sViewsWithIds.put(R.id.contact_preview, 66);
        sViewsWithIds.put(R.id.selection_bar, 67);
        sViewsWithIds.put(R.id.reply_layout, 68);
        sViewsWithIds.put(R.id.link_panel_content, 69);
        sViewsWithIds.put(R.id.forward_panel_content, 70);
        sViewsWithIds.put(R.id.voice_preview_bar, 71);
    }

    /**
     * Slot 0, the inflated root; its tag is cleared in the constructor.
     */
    public final LinearLayout rootLayout;
    public final FrameLayout rootContainer;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final ImageView statusIcon;
    public final FrameLayout groupStatusBar;
    public final FrameLayout pendingBar;
    public final FrameLayout recordingBar;
    public final FrameLayout privateChatView;
    public final FrameLayout optionalContainer;
    public final FrameLayout postrollContainer;
    public final FrameLayout categoryLayout;
    public final FrameLayout contentFrame;
    public final ImageView chatBackground;
    public final RelativeLayout contentLayout;
    public final RecyclerView chatList;
    public final TextView floatingDate;
    public final ProgressBar loadingView;
    public final ImageView scrollDownButton;
    public final TextView mentionBadge;
    public final FrameLayout bottomBar;
    public final ImageView bottomBarButton;
    public final RecyclerView suggestionList;
    public final RelativeLayout stickerPopup;
    /**
     * Holds the view with id recycler_sticker_popup (slot 24); the field name does not follow the
     * id, so search by slot when renaming.
     */
    public final RecyclerView stickerRecycler;
    public final FrameLayout stickerPopupContent;
    public final LinearLayout composeLayout;
    public final View topDivider;
    public final FrameLayout replyContainer;
    public final LinearLayout editBar;
    public final ImageView closeEdit;
    public final TextView editTitle;
    public final FrameLayout linkPanel;
    public final FrameLayout forwardPanel;
    public final FrameLayout inputBar;
    public final LinearLayout inputPanel;
    public final ImageView emojiIcon;
    public final FrameLayout inputLayout;
    public final CustomEditText messageInput;
    public final ImageView stickerButton;
    public final ImageView keyboardIcon;
    public final ImageView menuIcon;
    public final ImageView attachButton;
    public final ImageView primaryActionIcon;
    public final ImageView secondaryActionIcon;
    public final ProgressCircular progressWheel;
    public final Button sendButton;
    public final FrameLayout voiceButton;
    public final ImageView audioButton;
    public final ImageView videoButton;
    public final FrameLayout recordPanel;
    public final View bottomDivider;
    public final FrameLayout actionLayout;
    public final Button actionButton;
    public final FrameLayout readOnlyLayout;
    public final ScrollViewWithMaxHeight bottomContainer;
    public final BotKeyboardLayout keyboardContainer;
    public final KeyboardPanelLayout bottomPanel;
    public final FrameLayout emojiContainer;
    /**
     * Each included binding has its own dirty flag and views; this class only forwards
     * invalidation, pending checks and execution to it.
     */
    public final LayoutComposeToolbarBinding toolbar;
    public final LayoutComposeCallBarBinding callBar;
    public final LayoutComposeLiveBarBinding liveBar;
    public final LayoutComposeLimitBarBinding limitBar;
    public final LayoutComposeRestrictedBarBinding restrictedBar;
    /**
     * stickerPreview, galleryPreview and contactPreview share one binding class but are three
     * instances over three separate included roots (slots 64, 65 and 66), so they never share
     * views.
     */
    public final LayoutComposeAttachPreviewBinding stickerPreview;
    public final LayoutComposeAttachPreviewBinding galleryPreview;
    public final LayoutComposeAttachPreviewBinding contactPreview;
    public final LayoutComposeSelectionBarBinding selectionBar;
    public final LayoutComposeReplyBarBinding replyLayout;
    public final LayoutComposeLinkPanelBinding linkPanelContent;
    public final LayoutComposeForwardPanelBinding forwardPanelContent;
    public final LayoutComposeVoicePreviewBarBinding voicePreviewBar;

    /** The layout's one variable; no expression reads it, so setting it binds nothing. */
    @Nullable
    protected ComposeViewModel mViewModel;

    /**
     * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x1. Bit 0x1 is the only bit that any method here sets.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings visits the tree under root once and places each view whose id is in
     * sViewsWithIds, plus the root, into the array. The 72 must stay one more than the highest
     * slot, or the last slot cannot be stored.
     */
    public FragmentComposeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, null, sViewsWithIds));
    }

    /**
     * The 0 passed to super is the count of observable local fields. It matches onFieldChange,
     * which never reports a change.
     */
    private FragmentComposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the class the layout declares for that id; a mismatch throws
        // ClassCastException here, when the binding is built, rather than later when the field is
        // used.
        rootLayout = (LinearLayout) bindings[0];
        rootContainer = (FrameLayout) bindings[1];
        headerTitle = (TextView) bindings[2];
        headerSubtitle = (TextView) bindings[3];
        statusIcon = (ImageView) bindings[4];
        groupStatusBar = (FrameLayout) bindings[5];
        pendingBar = (FrameLayout) bindings[6];
        recordingBar = (FrameLayout) bindings[7];
        privateChatView = (FrameLayout) bindings[8];
        optionalContainer = (FrameLayout) bindings[9];
        postrollContainer = (FrameLayout) bindings[10];
        categoryLayout = (FrameLayout) bindings[11];
        contentFrame = (FrameLayout) bindings[12];
        chatBackground = (ImageView) bindings[13];
        contentLayout = (RelativeLayout) bindings[14];
        chatList = (RecyclerView) bindings[15];
        floatingDate = (TextView) bindings[16];
        loadingView = (ProgressBar) bindings[17];
        scrollDownButton = (ImageView) bindings[18];
        mentionBadge = (TextView) bindings[19];
        bottomBar = (FrameLayout) bindings[20];
        bottomBarButton = (ImageView) bindings[21];
        suggestionList = (RecyclerView) bindings[22];
        stickerPopup = (RelativeLayout) bindings[23];
        stickerRecycler = (RecyclerView) bindings[24];
        stickerPopupContent = (FrameLayout) bindings[25];
        composeLayout = (LinearLayout) bindings[26];
        topDivider = (View) bindings[27];
        replyContainer = (FrameLayout) bindings[28];
        editBar = (LinearLayout) bindings[29];
        closeEdit = (ImageView) bindings[30];
        editTitle = (TextView) bindings[31];
        linkPanel = (FrameLayout) bindings[32];
        forwardPanel = (FrameLayout) bindings[33];
        inputBar = (FrameLayout) bindings[34];
        inputPanel = (LinearLayout) bindings[35];
        emojiIcon = (ImageView) bindings[36];
        inputLayout = (FrameLayout) bindings[37];
        // messageInput, progressWheel and the container types at slots 55 to 57 are custom views,
        // so the layout must declare those exact classes for the casts to hold.
        messageInput = (CustomEditText) bindings[38];
        stickerButton = (ImageView) bindings[39];
        keyboardIcon = (ImageView) bindings[40];
        menuIcon = (ImageView) bindings[41];
        attachButton = (ImageView) bindings[42];
        primaryActionIcon = (ImageView) bindings[43];
        secondaryActionIcon = (ImageView) bindings[44];
        progressWheel = (ProgressCircular) bindings[45];
        sendButton = (Button) bindings[46];
        voiceButton = (FrameLayout) bindings[47];
        audioButton = (ImageView) bindings[48];
        videoButton = (ImageView) bindings[49];
        recordPanel = (FrameLayout) bindings[50];
        bottomDivider = (View) bindings[51];
        actionLayout = (FrameLayout) bindings[52];
        actionButton = (Button) bindings[53];
        readOnlyLayout = (FrameLayout) bindings[54];
        bottomContainer = (ScrollViewWithMaxHeight) bindings[55];
        keyboardContainer = (BotKeyboardLayout) bindings[56];
        bottomPanel = (KeyboardPanelLayout) bindings[57];
        emojiContainer = (FrameLayout) bindings[58];
        // The included bindings are built after the plain views and before invalidateAll.
        // invalidateAll calls into each of them, so running it before these lines would
        // dereference null fields.
        toolbar = new LayoutComposeToolbarBinding(bindingComponent, (View) bindings[59]);
        callBar = new LayoutComposeCallBarBinding(bindingComponent, (View) bindings[60]);
        liveBar = new LayoutComposeLiveBarBinding(bindingComponent, (View) bindings[61]);
        limitBar = new LayoutComposeLimitBarBinding(bindingComponent, (View) bindings[62]);
        restrictedBar = new LayoutComposeRestrictedBarBinding(bindingComponent, (View) bindings[63]);
        stickerPreview = new LayoutComposeAttachPreviewBinding(bindingComponent, (View) bindings[64]);
        galleryPreview = new LayoutComposeAttachPreviewBinding(bindingComponent, (View) bindings[65]);
        contactPreview = new LayoutComposeAttachPreviewBinding(bindingComponent, (View) bindings[66]);
        selectionBar = new LayoutComposeSelectionBarBinding(bindingComponent, (View) bindings[67]);
        replyLayout = new LayoutComposeReplyBarBinding(bindingComponent, (View) bindings[68]);
        linkPanelContent = new LayoutComposeLinkPanelBinding(bindingComponent, (View) bindings[69]);
        forwardPanelContent = new LayoutComposeForwardPanelBinding(bindingComponent, (View) bindings[70]);
        voicePreviewBar = new LayoutComposeVoicePreviewBarBinding(bindingComponent, (View) bindings[71]);
        // The root's "layout/..." tag only told the mapper which binding to make; the binding
        // itself is kept under the view's binding tag.
        rootLayout.setTag(null);
        // Stores this binding on the root view, so a lookup of the binding from the root view
        // returns this object instead of building a new one.
        setRootTag(root);
        // Marks this binding and every included one dirty, then schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only mDirtyFlags is guarded by this lock. The included bindings are invalidated after it
        // is released, each under its own lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The included bindings are marked here so that the single rebind scheduled below also
        // refreshes them, since executeBindings runs each one in turn.
        toolbar.invalidateAll();
        callBar.invalidateAll();
        liveBar.invalidateAll();
        limitBar.invalidateAll();
        restrictedBar.invalidateAll();
        stickerPreview.invalidateAll();
        galleryPreview.invalidateAll();
        contactPreview.invalidateAll();
        selectionBar.invalidateAll();
        replyLayout.invalidateAll();
        linkPanelContent.invalidateAll();
        forwardPanelContent.invalidateAll();
        voicePreviewBar.invalidateAll();
        // requestRebind does not bind at once; it schedules executeBindings for a later pass on
        // the UI thread, so several invalidations before that pass lead to one execution.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before any included binding is asked, so no two bindings' locks
            // are held at the same time. The result is true if this flag or any include's flag is
            // still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included layouts' bindings are executed with this one, so theirs count too.
        return toolbar.hasPendingBindings()
                || callBar.hasPendingBindings()
                || liveBar.hasPendingBindings()
                || limitBar.hasPendingBindings()
                || restrictedBar.hasPendingBindings()
                || stickerPreview.hasPendingBindings()
                || galleryPreview.hasPendingBindings()
                || contactPreview.hasPendingBindings()
                || selectionBar.hasPendingBindings()
                || replyLayout.hasPendingBindings()
                || linkPanelContent.hasPendingBindings()
                || forwardPanelContent.hasPendingBindings()
                || voicePreviewBar.hasPendingBindings();
    }

    /** No BR id names this layout's viewModel (the only one is _all); the screen calls setViewModel. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so code that sets variables generically by BR id stores
        // nothing here; the screen must call setViewModel directly.
        return false;
    }

    /** Stored for the screen's views; the layout binds no expression to it. */
    public void setViewModel(@Nullable ComposeViewModel viewModel) {
        // Neither marks anything dirty nor requests a rebind, because no expression reads the
        // field. Passing null just clears the stored model.
        this.mViewModel = viewModel;
    }

    /** No observable field is bound, so no change concerns this binding. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that nothing became dirty, so no observable change
        // ever triggers a rebind of this layout.
        return false;
    }

    /** No expressions of its own: a pending rebind clears the flags and runs the included layouts'. */
    @Override
    protected void executeBindings() {
        // The flag is cleared first, under the lock. An invalidateAll that arrives while the
        // included bindings are being run therefore sets it again and leads to a fresh pass
        // instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work inside this pass, in the same order that
        // invalidateAll marked them, so the includes are brought up to date together with this
        // binding.
        executeBindingsOn(toolbar);
        executeBindingsOn(callBar);
        executeBindingsOn(liveBar);
        executeBindingsOn(limitBar);
        executeBindingsOn(restrictedBar);
        executeBindingsOn(stickerPreview);
        executeBindingsOn(galleryPreview);
        executeBindingsOn(contactPreview);
        executeBindingsOn(selectionBar);
        executeBindingsOn(replyLayout);
        executeBindingsOn(linkPanelContent);
        executeBindingsOn(forwardPanelContent);
        executeBindingsOn(voicePreviewBar);
    }
}
