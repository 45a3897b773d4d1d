/*
 * Renders one bot or chat message as a list row that is rebuilt from scratch on every bindMessage:
 * an optional sender avatar, an inner BaseCell or AdsBaseCell for the message body, a form balloon
 * built from the message's form JSON, and an inline-keyboard balloon built from its inlineKeyboard
 * JSON, stacked in that order inside one vertical container. Everything the user enters in a form
 * is written back onto the MessageModel (text, textarea, checkbox, spinner and radio maps, plus
 * scan results), so a recycled row restores the input when it is bound again. The owning adapter
 * must set the listeners and viewHolder and bind a message before the row is attached, because
 * attach and the avatar logic read both. While attached the row listens on the app event bus; scan
 * results, keyboard edits, refresh requests, avatar changes and message state changes either
 * rebind the row directly or ask the adapter to rebind it.
 */
package com.pelbenix.messenger.demo.cell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CheckBoxSquare;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.adv.AdsBaseCell;
import com.pelbenix.messenger.demo.cell.customView.BalloonLayout;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.view.SingleRadioItemForm;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AvatarUpdateEvent;
import unnamed.ChatAdapter;
import unnamed.BarcodeScannedEvent;
import unnamed.BotApi;
import unnamed.BotFormRepository;
import unnamed.FormItem;
import unnamed.FormOption;
import unnamed.FormSpinnerAdapter;
import unnamed.FormSubmitAction;
import unnamed.FormViewInputBinding;
import unnamed.FormViewTextareaBinding;
import unnamed.ImageLoader;
import unnamed.InbuiltClickListener;
import unnamed.InlineButton;
import unnamed.InlineKeyboardEditedEvent;
import unnamed.LayoutParamsFactory;
import unnamed.LetterDrawable;
import unnamed.MessageStateEvent;
import unnamed.MessageTypes;
import unnamed.OpenInMode;
import unnamed.QrCodeScannedEvent;
import unnamed.RefreshCellsEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TypefaceProvider;
import unnamed.ViewInlineIconBinding;

/**
 * FrameLayout row whose direct children are only the avatar view and the container; every other
 * view sits inside the container. The ViewConstructor lint warning is suppressed because the only
 * constructor takes an account id, fragment and adapter besides the context, so the view cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class BotCell extends FrameLayout {
    /**
     * Selects the per-account singletons (ChatController, AccountManager2, ContactController,
     * ChatMessageManager, BotFormRepository) used throughout; every own-message check compares the
     * sender with AccountManager2's user id for this account.
     */
    public final int accountId;
    /**
     * Cast from the constructor's context, so that context must be an Activity or the constructor
     * throws ClassCastException; form fields use it to switch the window to adjust-resize soft
     * input when touched.
     */
    public final Activity activity;
    /**
     * Its isCardMode flag picks centred, full-width layouts over sender-side alignment in every
     * placement branch, and it receives onMessageUpdated and notifyItemChanged calls from the
     * event handlers.
     */
    public final ChatAdapter adapter;
    public final Fragment fragment;
    /**
     * Taken from the context's layout inflater service; inflates the form field layouts and the
     * inline icon binding with a null parent, so the returned roots carry no layout params until
     * they are added.
     */
    public final LayoutInflater inflater;
    /**
     * Created once and reused across binds. bindMessage detaches it together with the avatar and
     * empties it, and the first branch that needs it re-adds it with that branch's layout params;
     * later branches find it attached through indexOfChild and leave it alone.
     */
    public final LinearLayout container;
    public CellListener listener;
    public AdsBaseCell.Callback adsCallback;
    public CustomImageView avatarView;
    /**
     * Inner message cell rebuilt on every bind that shows a body; avatar clicks pass it to
     * onAvatarClick and setEditMode forwards to it. The ad path builds a local AdsBaseCell and
     * leaves this field as it was.
     */
    public BaseCell cell;
    /**
     * Handed to each new BaseCell in bind and cast to ChatAdapter.CellListener when the avatar is
     * clicked.
     */
    public BaseCell.Listener cellCallback;
    public MessageModel message;
    /**
     * Raw list rebuilt from message.form on each bind that parses a form; buildForm stores each
     * field's view tag into its item, and the submit handler and InbuiltClickListener read the
     * items back.
     */
    public ArrayList formItems;
    public int position;
    /**
     * Assigned by the owner before bindMessage; avatar neighbour lookups and event-driven updates
     * take their adapter positions from it, and inner cells receive the same holder.
     */
    public RecyclerView.ViewHolder viewHolder;
    /**
     * Scratch value for the inline button being built: -1 plain, 0 url, 1 callback data, 2 in-app
     * payment, matching InlineButton.type; it decides which corner icon is added and is reset for
     * each button.
     */
    public int buttonType = -1;
    /**
     * Inline keyboard balloon, replaced by every buildInlineKeyboard call and checked by the
     * refresh handler.
     */
    public BalloonLayout balloon;
    public long serverId;
    /**
     * Form balloon, replaced by every buildForm call; the submit handler searches it by tag to
     * read the current field views.
     */
    public BalloonLayout formBalloon;

    /**
     * Only caches dependencies and prepares the container; nothing is attached here, so the row
     * stays empty until bindMessage runs.
     */
    public BotCell(int account, @NonNull Context context, @NonNull ComposeFragment fragment, ChatAdapter adapter) {
        super(context);
        new JSONArray();
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Object lock = AndroidUtilities.syncLock;
        ContextCompat.getColor(SmsApp.context, R.color.inline_keyboard_background_color_edited);
        this.accountId = account;
        this.adapter = adapter;
        this.activity = (Activity) context;
        this.fragment = fragment;

        // Vertical so the body cell, form balloon and keyboard balloon stack top to bottom in the
        // order bindMessage adds them.
        container = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Makes the row span the list width while wrapping its height, and stores the callbacks. Inner
     * cells capture cellCallback and adsCallback when they are created, so a later call only
     * affects cells built by later binds.
     */
    public final void setListeners(ChatAdapter.BotListener          listener,
                                   ChatAdapter.CellListener          cellCallback,
                                   ChatAdapter.AdsCallback adsCallback)
    {
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        this.listener     = listener;
        this.cellCallback = cellCallback;
        this.adsCallback  = adsCallback;
    }

    /**
     * Does nothing until updateAvatarState has created avatarView. The letter placeholder shows
     * the sender's initials until the remote avatar loads, and the image is circle-cropped to
     * match it.
     */
    public final void loadAvatar() {
        if (avatarView != null) {
            LetterDrawable drawable;
            String avatarColor = message.avatarColor;
            int account = accountId;
            // Any color string longer than one character, such as "#3F51B5", is parsed and must be
            // a valid color or Color.parseColor throws; an empty string uses the theme's primary
            // color. avatarColor must not be null here.
            if (avatarColor.length() > 1) {
                String avatarTitle = AndroidUtilities.getInitials(ContactController.getInstance(account).getName(message.from.userId));
                drawable = LetterDrawable.builder()
                        .build(Color.parseColor(avatarColor), avatarTitle);
            } else {
                String avatarTitle = AndroidUtilities.getInitials(ContactController.getInstance(account).getName(message.from.userId));
                drawable = LetterDrawable.builder()
                        .build(Theme.getColor("primaryColor"), avatarTitle);
            }

            // The request is bound to avatarView, so each call enqueues a fresh load for the
            // current sender's avatar URL.
            ImageLoader.ImageRequest profileRequest = ImageLoader.ImageRequest.Companion.forView(BotCell.this.avatarView);

            profileRequest.load(
                    ContactController.getInstance(account).getAvatarUrl(message.from.userId), null
            );
            profileRequest.circleCrop();
            profileRequest.placeholder(drawable);
            ImageLoader.enqueue(profileRequest.build());
        }
    }

    /**
     * Rebuilds the whole row for one message; the adapter calls it on each bind and the event
     * handlers call it again after edits and refreshes.
     */
    public final void bindMessage(int currentPosition, MessageModel message) {
        // The message is stored before the deleted check, so later event handlers see the new
        // message even when nothing is drawn for it.
        this.message = message;

        // A deleted message returns before any view work, so position and the existing children
        // stay as they were.
        if ("deleted".equalsIgnoreCase(this.message.msgType))
            return;

        this.position = currentPosition;

        // Detaches the avatar and the container; updateAvatarState then re-adds the avatar first,
        // and because FrameLayout draws later children on top, the container added afterwards is
        // drawn over it.
        removeAllViews();

        updateAvatarState();

        // Clears the previous body cell and balloons so repeated binds of a recycled row do not
        // stack views.
        if (container != null)
            container.removeAllViews();

        if ("deleted".equalsIgnoreCase(this.message.msgType)) {

            if (this.adapter != null) {

                if (indexOfChild(container) < 0) {
                    if (this.adapter.isCardMode())
                        addView(container, LayoutParamsFactory.linear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    else
                        addView(container, LayoutParamsFactory.linear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (this.message.from.userId == AccountManager2.getInstance(this.accountId).getUserId()) ? Gravity.RIGHT : Gravity.LEFT));
                }

                cell = new BaseCell(
                        accountId,
                        getContext(),
                        adapter
                );

                cell.bind(this.message.from.userId == AccountManager2.getInstance(accountId).getUserId(), cellCallback);
                cell.viewHolder = getViewHolder();
                if (adapter.isCardMode())
                    container.addView(
                            cell,
                            LayoutParamsFactory.linear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                    );
                else
                    container.addView(
                            cell,
                            LayoutParamsFactory.linearWithMargins(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT,
                                    ((this.message.from.userId == AccountManager2.getInstance(accountId).getUserId()) ? Gravity.RIGHT : Gravity.LEFT),
                                    0,
                                    getContext().getResources().getInteger(R.integer.all_cell_margin_top),
                                    0,
                                    getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)
                            )
                    );
                cell.bindMessage(this.message);
            }
        } else {

            /////// cells
            if (this.message.ads) {
                if (indexOfChild(container) < 0) {

                    addView(container, LayoutParamsFactory.linear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                }

                AdsBaseCell cell = null;
                if (this.adapter != null) {

                    cell = new AdsBaseCell(
                                    getContext(),
                                    accountId,
                                    adsCallback,
                                    adapter
                            );

                }
                if (cell != null) {
                    // The holder is set on the ad cell before it binds its message, and it sits
                    // centred with the shared top and bottom cell margins.
                    cell.viewHolder = getViewHolder();
                    container.addView(cell, LayoutParamsFactory.linearWithMargins(320, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, getContext().getResources().getInteger(R.integer.all_cell_margin_top), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)));
                    cell.bindMessage(this.message);
                }

            } else {

                // Non-ad messages show a BaseCell only when msgData has text; a form or keyboard
                // message without text shows just its balloons.
                if (!TextUtils.isEmpty(this.message.msgData)) {

                    if (this.adapter != null) {

                        // Own messages align right and others left, unless card mode centres every
                        // row.
                        if (indexOfChild(container) < 0) {

                            if (this.adapter.isCardMode())
                                addView(container, LayoutParamsFactory.linear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                            else
                                addView(container, LayoutParamsFactory.linear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (this.message.from.userId == AccountManager2.getInstance(accountId).getUserId()) ? Gravity.RIGHT : Gravity.LEFT));

                        }

                        // A new BaseCell is made on every bind instead of reusing the previous
                        // one, which removeAllViews on the container already dropped.
                        cell = new BaseCell(
                                accountId,
                                getContext(),
                                adapter
                        );

                        // bind receives whether the current account sent the message and the
                        // callback before the cell is placed; bindMessage runs last, once the cell
                        // is inside the container.
                        cell.bind(this.message.from.userId == AccountManager2.getInstance(accountId).getUserId(), cellCallback);
                        cell.viewHolder = getViewHolder();
                        if (adapter.isCardMode())
                            container.addView(cell, LayoutParamsFactory.linear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        else
                            container.addView(cell, LayoutParamsFactory.linearWithMargins(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, ((this.message.from.userId == AccountManager2.getInstance(accountId).getUserId()) ? Gravity.RIGHT : Gravity.LEFT), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_top), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)));
                        cell.bindMessage(this.message);
                    } else {

                        StringBuilder s = new StringBuilder();
                        s.append(" BotCell -> " +
                                "groupId=" + this.message.to
                                + "  ,ServiceId=" + ChatController.getInstance(accountId).getChatroom(this.message.to).serviceId
                                + "  ,isAds=" + this.message.ads
                                + "   ,serverId=" + this.message.serverId
                                + "    ,parentFragment=" + fragment
                        );
                        Exception e = new Exception(s.toString());
                        Object lock = AndroidUtilities.syncLock;

                    }

                }

            }

            /////// form
            if (message.type == 11) {
                if (message.hasForm) {

                    // The form path adds the container itself only when no body cell was built;
                    // ads are centred horizontally here as well.
                    if (indexOfChild(container) < 0) {
                        if (adapter.isCardMode())
                            addView(container, LayoutParamsFactory.linear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        else
                            addView(container, LayoutParamsFactory.linear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, message.ads ? Gravity.CENTER_HORIZONTAL : (message.from.userId == AccountManager2.getInstance(accountId).getUserId()) ? Gravity.RIGHT : Gravity.LEFT));
                    }

                    // Any parse failure, such as malformed JSON, a non-object option or an empty
                    // option object, abandons the whole form for this bind without touching the
                    // body cell already added.
                    try {
                        if (this.message.form != null) {

                            // Strings of four characters or fewer, such as "[]", are treated as no
                            // form.
                            if (this.message.form.length() > 4) {

                                JSONArray element = new JSONArray(message.form);
                                // formItems is replaced only when parsing starts, so a bind that
                                // skips the form keeps the previous list.
                                formItems = new ArrayList<>();

                                for (int i = 0; i < element.length(); i++) {
                                    FormItem formItem = new FormItem();

                                    // has is checked first because getString throws JSONException
                                    // on a missing key; a field without name, type or label leaves
                                    // that FormItem property at its default.
                                    if (element.getJSONObject(i).has("name") && element.getJSONObject(i).getString("name") != null) {
                                        formItem.name = element.getJSONObject(i).getString("name");
                                    }

                                    if (element.getJSONObject(i).has("type") && element.getJSONObject(i).getString("type") != null) {
                                        formItem.type = element.getJSONObject(i).getString("type");
                                    }

                                    if (element.getJSONObject(i).has("label") && element.getJSONObject(i).getString("label") != null) {
                                        formItem.label = element.getJSONObject(i).getString("label");
                                    }

                                    if (element.getJSONObject(i).has("value") && element.getJSONObject(i).getString("value") != null) {
                                        formItem.value = element.getJSONObject(i).getString("value");
                                    }

                                    // secure must be a boolean or the string "true" or "false",
                                    // which getBoolean accepts; any other value throws and drops
                                    // the form.
                                    if (element.getJSONObject(i).has("secure") && element.getJSONObject(i).getString("secure") != null) {
                                        formItem.secure = element.getJSONObject(i).getBoolean("secure");
                                    }

                                    // Each option is a one-entry object whose key is the submitted
                                    // value and whose value is the shown text, for example
                                    // {"1":"Small"} gives key 1 and text Small; only the first key
                                    // of each object is read.
                                    if (element.getJSONObject(i).has("options") && element.getJSONObject(i).getJSONArray("options") != null) {
                                        JSONArray oo = element.getJSONObject(i).getJSONArray("options");
                                        ArrayList<FormOption> optionList = new ArrayList<>();

                                        for (int j = 0; j < oo.length(); j++) {
                                            FormOption option = new FormOption();

                                            JSONObject optionObject = oo.optJSONObject(j);

                                            String key = (String) optionObject.keys().next();
                                            option.key = key;
                                            option.text = optionObject.getString(key);
                                            optionList.add(option);
                                        }

                                        formItem.options = optionList;
                                    }

                                    // select uses the same option format; when both arrays are
                                    // present, select is parsed second and replaces the options
                                    // list.
                                    if (element.getJSONObject(i).has("select") && element.getJSONObject(i).getJSONArray("select") != null) {
                                        JSONArray oo = element.getJSONObject(i).getJSONArray("select");
                                        ArrayList<FormOption> optionList = new ArrayList<>();

                                        for (int j = 0; j < oo.length(); j++) {
                                            FormOption option = new FormOption();

                                            JSONObject optionObject = oo.optJSONObject(j);

                                            String key = (String) optionObject.keys().next();
                                            option.key = key;
                                            option.text = optionObject.getString(key);
                                            optionList.add(option);
                                        }

                                        formItem.options = optionList;
                                    }

                                    // Items keep the JSON order, and that index later fixes each
                                    // field's view tag.
                                    formItems.add(formItem);

                                }

                                try {
                                    buildForm(formItems);
                                } catch (Exception ex) {
                                    Object lock = AndroidUtilities.syncLock;
                                }

                            }
                        }
                    } catch (Exception ex) {
                        Object lock = AndroidUtilities.syncLock;
                    }
                }
            }

            ////// inline keyboard
            if (this.message.type == 11) {
                if (this.message.hasInlineKeyboard) {

                    if (indexOfChild(container) < 0) {

                        if (this.adapter.isCardMode())
                            addView(container, LayoutParamsFactory.frame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        else
                            addView(container, LayoutParamsFactory.frame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, message.ads ? Gravity.CENTER_HORIZONTAL : (this.message.from.userId == AccountManager2.getInstance(accountId).getUserId()) ? Gravity.RIGHT : Gravity.LEFT));

                    }

                    // buildInlineKeyboard adds its own balloon to the container and returns
                    // without one when the keyboard JSON is too short or invalid.
                    buildInlineKeyboard();
                }
            }
        }
        // Selected messages get the first accent color at alpha 0x33 (51 of 255), so an accent of
        // 0xFF2196F3 becomes 0x332196F3; only the alpha is taken from 0x33000000. Unselected rows
        // are fully transparent.
        setBackgroundColor(this.message.checked ?
                Color.argb(
                        Color.alpha(0x33000000),
                        Color.red(AndroidUtilities.getAccentColors(getContext())[0]),
                        Color.green(AndroidUtilities.getAccentColors(getContext())[0]),
                        Color.blue(AndroidUtilities.getAccentColors(getContext())[0])
                )
                : Color.parseColor("#00000000")
        );

        // The server id is the view tag, boxed as a Long, so the row can be found with
        // findViewWithTag using a Long of the same value.
        this.setTag(this.message.serverId);
    }

    /**
     * Form builder for bot messages
     *
     * @param formItems parsed form fields
     */
    public final void buildForm(List<FormItem> formItems) {
        // An exception anywhere, such as a missing type or a select without options, skips the
        // rest of the form; formBalloon is then never added to the container, so no half-built
        // form is shown.
        try {
            Context context = getContext();
            // The balloon tail is shown only for messages of type 2.
            boolean showTail = false;
            if (message.type == 2) {
                showTail = true;
            }
            int account = accountId;
            // && binds tighter than ||, so glass is added for a type-1 service dialog, or whenever
            // the adapter is in card mode.
            boolean addGlass = ChatController.getInstance(account).chatroom.serviceId > 0
                    && "1".equals(ChatController.getInstance(account).chatroom.service.getServiceType())
                    || adapter.isCardMode();
            // Each call makes a new balloon, replacing the reference the submit handler searches.
            formBalloon = new BalloonLayout(context, showTail, addGlass);
            formBalloon.setGravity(Gravity.BOTTOM);
            formBalloon.setBackground(AndroidUtilities.getDrawable(getContext(), R.drawable.chatl2));
            // The form balloon aligns its content to the bottom and is never narrower than 160dp.
            formBalloon.setMinimumWidth(AndroidUtilities.dp(160));

            LinearLayout cover = new LinearLayout(getContext());
            cover.setOrientation(LinearLayout.VERTICAL);
            cover.setBackgroundResource(R.drawable.rounded_form_cover);
            // The tints recolor the drawables set above with the theme's balloon and form
            // background colors, so the same shapes follow the theme on the next build.
            formBalloon.setBackgroundTintList(ColorStateList.valueOf(Theme.getColor("leftBalloon")));
            cover.setBackgroundTintList(ColorStateList.valueOf(Theme.getColor("botFormBackground")));
            LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // 16dp margins inset the rounded cover inside the balloon, and its padding keeps the
            // fields off the cover's edges.
            coverParams.setMargins(AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16));
            coverParams.gravity = Gravity.CENTER;
            cover.setLayoutParams(coverParams);
            cover.setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(10), AndroidUtilities.dp(5), AndroidUtilities.dp(10));

            // Each input gets a view tag offset by its field type so it can be found again on submit.
            for (int i = 0; i < formItems.size(); i++) {

                // Field types are lowercased for matching here, while the submit handler compares
                // the stored type as is; unknown types, including hidden, add no view, and a null
                // type throws and ends the form. Tags use one range per type: text 100+i, textarea
                // 200+i, checkbox 300+i, radio 400+i, select 500+i, inbuilt 600+i, so a text field
                // at index 2 gets 102; they stay distinct while the form has fewer than 100
                // fields.
                switch (formItems.get(i).getType().toLowerCase()) {
                    case "text": {
                        // The same tag is stored on the EditText and on the FormItem, which is how
                        // submit finds this field again.
                        int id = i + 100;
                        OnTouchListener listener;
                        FormViewInputBinding box = DataBindingUtil.inflate(inflater, R.layout.form_view_input, null, false);

                        TextView titleTxt = box.title;
                        CustomEditText inputASBox = box.input;

                        titleTxt.setTypeface(TypefaceProvider.getTypeface(2));
                        inputASBox.setTypeface(TypefaceProvider.getTypeface(2));

                        // Text typed earlier is restored from lazyDefaults by tag before the
                        // watcher is attached, so restoring does not write back. An empty map
                        // shows "", and a tag missing from a non-empty map gives null, which a
                        // TextView shows as empty.
                        if ((Map) message.lazyDefaults.getValue() != null) {
                            inputASBox.setText(((Map) message.lazyDefaults.getValue()).isEmpty() ? "" : (CharSequence) ((Map) message.lazyDefaults.getValue()).get(id));
                        }


                        inputASBox.setBackgroundResource(R.drawable.rounded_form_textarea);
                        // Secure fields use the password variation so typed characters are masked.
                        inputASBox.setInputType(
                                formItems.get(i).isSecure() ?
                                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD :
                                        InputType.TYPE_CLASS_TEXT
                        );

                        inputASBox.setTag(id);
                        formItems.get(i).setTag(id);

                        if (formItems.get(i).getLabel() != null) {
                            box.title.setText(formItems.get(i).getLabel());
                        }
                        // Every edit is written to lazyDefaults under the same tag, which lets the
                        // text survive the row being recycled and rebuilt.
                        inputASBox.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                ((Map) message.lazyDefaults.getValue()).put(id, s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        // On finger up the window switches to adjust-resize so the keyboard
                        // shrinks the list instead of covering the field, then the field takes
                        // focus. Returning false keeps the normal EditText touch handling, such as
                        // cursor placement.
                        inputASBox.setOnTouchListener(listener = new OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    activity.getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                    );
                                    box.input.requestFocus();
                                }
                                return false;
                            }
                        });
                        cover.addView(box.getRoot(), LayoutParamsFactory.linearWithMargins(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (Gravity.RIGHT), 0, 0, 0, 10));

                        break;
                    }
                    // Checked state lives in lazyFlagMap under tag 300+i; it is restored only when
                    // an entry exists, so a fresh form starts unchecked.
                    case "checkbox": {
                        int id = i + 300;


                        View checkboxView = inflater.inflate(R.layout.form_view_checkbox, null);

                        CheckBoxSquare checkBox = checkboxView.findViewById(R.id.formCheckbox);
                        checkBox.setTag(id);

                        formItems.get(i).setTag(id);

                        TextView titleCheckbox = checkboxView.findViewById(R.id.formCheckboxLabel);
                        titleCheckbox.setTypeface(TypefaceProvider.getTypeface(2));

                        if ((Map) message.lazyFlagMap.getValue() != null && ((Map) message.lazyFlagMap.getValue()).size() > 0
                                && ((Map) message.lazyFlagMap.getValue()).get(id) != null) {
                            checkBox.setChecked((Boolean) ((Map) message.lazyFlagMap.getValue()).get(id), true);
                        }

                        // The whole row is the touch target; after toggling, the new checked value
                        // is stored so a rebind shows the same state.
                        checkboxView.setOnClickListener(v1 -> {
                            checkBox.setChecked(!checkBox.checked, true);
                            ((Map) message.lazyFlagMap.getValue()).put(id, checkBox.checked);
                        });

                        if (formItems.get(i).getLabel() != null) {
                            titleCheckbox.setText(formItems.get(i).getLabel());
                        }

                        cover.addView(checkboxView, LayoutParamsFactory.linearWithMargins(-1, -2, (Gravity.RIGHT), 0, 0, 0, 10));

                        break;
                    }
                    // The tag goes on the Spinner itself, which is the view submit reads the
                    // selected position from.
                    case "select": {
                        int id = i + 500;


                        View spinner = inflater.inflate(R.layout.form_view_spinner, null);

                        formItems.get(i).setTag(id);

                        TextView titleSpinner = spinner.findViewById(R.id.formTitleSpinner);
                        titleSpinner.setTypeface(TypefaceProvider.getTypeface(2));
                        titleSpinner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                        Spinner spinnerChoose = spinner.findViewById(R.id.formSpinner);
                        spinnerChoose.setTag(id);

                        int color = Theme.getColor("windowBackground");
                        // The drop-down popup uses the theme's window background color.
                        spinnerChoose.setPopupBackgroundDrawable(new ColorDrawable(color));

                        if (formItems.get(i).getLabel() != null) {
                            titleSpinner.setText(formItems.get(i).getLabel());
                        }

                        // Option texts are listed in JSON order, so a spinner position is also an
                        // index into getOptions, which submit uses to send the matching key;
                        // getOptions must not be null for a select field.
                        ArrayList<String> options = new ArrayList<>();

                        for (int y = 0; y < formItems.get(i).getOptions().size(); y++) {
                            options.add(((FormOption) formItems.get(i).getOptions().get(y)).getText());
                        }

                        ArrayAdapter<String> optionsAdapter = new FormSpinnerAdapter(getContext(), options);
                        optionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerChoose.setAdapter(optionsAdapter);
                        // The listener is set before setSelection below, so the initial or
                        // restored selection is also written into lazyCallbacks once the spinner
                        // reports it.
                        spinnerChoose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                                ((Map) message.lazyCallbacks.getValue()).put(id, position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // When lazyCallbacks holds any entries it must hold this field's tag, because
                        // the stored Integer is unboxed directly. With no saved state the first
                        // option is selected.
                        if ((Map) message.lazyCallbacks.getValue() != null && ((Map) message.lazyCallbacks.getValue()).size() > 0) {
                            spinnerChoose.setSelection(((Integer) ((Map) message.lazyCallbacks.getValue()).get(id)).intValue());
                        } else {
                            spinnerChoose.setSelection(0);
                        }

                        cover.addView(spinner, LayoutParamsFactory.linearWithMargins(-1, -2, (Gravity.RIGHT), 0, 0, 0, 10));

                        break;
                    }
                    // Tag 400+i goes on the RadioGroup; each option becomes a SingleRadioItemForm
                    // child in option order, so the child index equals the option index that
                    // submit uses.
                    case "radio": {

                        int id = i + 400;

                        View radioView = inflater.inflate(R.layout.form_view_radio, null);

                        RadioGroup radiogroup = radioView.findViewById(R.id.formRadioGroup);
                        radiogroup.setTag(id);

                        formItems.get(i).setTag(id);

                        TextView titleRadio = radioView.findViewById(R.id.formRadioLabel);
                        titleRadio.setTypeface(TypefaceProvider.getTypeface(2));
                        titleRadio.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                        if (formItems.get(i).getLabel() != null) {
                            titleRadio.setText(formItems.get(i).getLabel());
                        }
                        for (int z = 0; z < formItems.get(i).getOptions().size(); z++) {

                            SingleRadioItemForm radioButton = new SingleRadioItemForm(getContext(), null);
                            // Radio state keys are the option index plus 4000 and do not include
                            // the field index, so two radio groups in one form share keys 4000,
                            // 4001, and so on in flagMap.
                            int radioID = z + 4000;

                            radioButton.setTag(radioID);
                            radioButton.setKey(((FormOption) formItems.get(i).getOptions().get(z)).getText());
                            // Saved state is applied only when flagMap has entries; an option
                            // missing from a non-empty map is shown unchecked, and with an empty
                            // map the items keep their own default.
                            if ((message.getFlagMap() != null && message.getFlagMap().size() > 0)) {
                                if (message.getFlagMap().get(radioID) != null) {
                                    radioButton.setCheckedState(
                                            (Boolean) message.getFlagMap().get(radioID));
                                } else {
                                    radioButton.setCheckedState(false);
                                }

                            }

                            // Clicks on the row and on its inner radio button run the same steps:
                            // uncheck the inner radio of every option in the group, then flip this
                            // option from getCheckedState and record the result.
                            radioButton.setOnClickListener(v -> {

                                for (int index = 0; index < radiogroup.getChildCount(); ++index) {

                                    CustomRadioButton nextRadio = radiogroup.getChildAt(index).findViewById(R.id.radioButton);
                                    nextRadio.setChecked(false);
                                }

                                if (radioButton.getCheckedState()) {
                                    radioButton.setCheckedState(false);
                                    // Every click clears the whole flagMap before storing
                                    // the new entry, so at most one radio option in the form is
                                    // remembered across rebinds.
                                    message.getFlagMap().clear();
                                    message.getFlagMap().put(radioID, false);
                                } else {
                                    radioButton.setCheckedState(true);
                                    message.getFlagMap().clear();
                                    message.getFlagMap().put(radioID, true);
                                }

                            });

                            // Same steps as the row click, so either touch target behaves
                            // identically.
                            radioButton.getRadioButton().setOnClickListener(v -> {

                                for (int index = 0; index < radiogroup.getChildCount(); ++index) {

                                    CustomRadioButton nextRadio = radiogroup.getChildAt(index).findViewById(R.id.radioButton);
                                    nextRadio.setChecked(false);
                                }

                                if (radioButton.getCheckedState()) {
                                    radioButton.setCheckedState(false);
                                    message.getFlagMap().clear();
                                    message.getFlagMap().put(radioID, false);

                                } else {
                                    radioButton.setCheckedState(true);
                                    message.getFlagMap().clear();
                                    message.getFlagMap().put(radioID, true);
                                }

                            });

                            radiogroup.addView(radioButton);
                        }

                        cover.addView(radioView, LayoutParamsFactory.linearWithMargins(-1, -2, (Gravity.RIGHT), 0, 0, 0, 10));

                        break;
                    }
                    // Textarea input is saved in lazyState, a different map from the one used by
                    // single-line fields, under tag 200+i.
                    case "textarea": {
                        int id = i + 200;

                        FormViewTextareaBinding areaBox =
                                DataBindingUtil.inflate(inflater, R.layout.form_view_textarea, null, false);
                        OnTouchListener listener1;
                        TextView areaTitle = areaBox.title;
                        CustomEditText box2 = areaBox.input;

                        areaTitle.setTypeface(TypefaceProvider.getTypeface(2));
                        box2.setTypeface(TypefaceProvider.getTypeface(2));
                        box2.setBackgroundResource(R.drawable.rounded_form_textarea);
                        box2.setTag(id);
                        formItems.get(i).setTag(id);
                        // Restored before the watcher is added, with the same empty-map and
                        // missing-key behaviour as the text field.
                        if ((Map) message.lazyState.getValue() != null) {
                            box2.setText(((Map) message.lazyState.getValue()).isEmpty() ? "" : (CharSequence) ((Map) message.lazyState.getValue()).get(id));
                        }
                        // These margins are raw pixels, not dp, and replace the input's layout
                        // params from the inflated layout.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        params.setMargins(30, 30, 30, 30);
                        box2.setLayoutParams(params);
                        if (formItems.get(i).getLabel() != null) {
                            areaBox.title.setText(formItems.get(i).getLabel());
                        }

                        box2.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            // Each edit goes into lazyState under this field's tag.
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                ((Map) message.lazyState.getValue()).put(id, s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Same adjust-resize and focus step as the text field; returning false
                        // keeps the default touch handling.
                        box2.setOnTouchListener(listener1 = new OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    activity.getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                    );
                                    areaBox.input.requestFocus();
                                }
                                return false;
                            }
                        });

                        cover.addView(areaBox.getRoot(), LayoutParamsFactory.linearWithMargins(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (Gravity.RIGHT), 0, 0, 0, 10));
                        break;
                    }
                    // A scan button whose value picks barcode or qrcode; the scanned text, when
                    // there is one, is shown under it.
                    case "inbuilt": {
                        LinearLayout scanCover = new LinearLayout(getContext());
                        scanCover.setOrientation(LinearLayout.VERTICAL);

                        int id = i + 600;

                        RelativeLayout buttonBackground = new RelativeLayout(getContext());
                        buttonBackground.setGravity(Gravity.CENTER);
                        // Tag 600+i marks the button background, the view that receives the click.
                        buttonBackground.setTag(id);

                        formItems.get(i).setTag(id);
                        EmojiTextViewUnparsed tempTextView = new EmojiTextViewUnparsed(getContext());
                        // The label needs an id so the icon's RIGHT_OF rule can place the 18dp
                        // icon just after it, both centred in a 45dp-high button.
                        tempTextView.setId(R.id.icon_inbuilt_id);
                        tempTextView.setGravity(Gravity.CENTER);

                        tempTextView.setSingleLine();
                        tempTextView.setEllipsize(TextUtils.TruncateAt.END);

                        tempTextView.setTypeface(TypefaceProvider.getTypeface(2), Typeface.BOLD);
                        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                        int tempHeight = AndroidUtilities.dp(45);

                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, tempHeight);
                        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                        int scanWidth = AndroidUtilities.dp(18);
                        int scanHeight = AndroidUtilities.dp(18);

                        RelativeLayout.LayoutParams scanbtn = new RelativeLayout.LayoutParams(scanWidth, scanHeight);
                        scanbtn.addRule(RelativeLayout.RIGHT_OF, tempTextView.getId());
                        scanbtn.addRule(RelativeLayout.CENTER_IN_PARENT);
                        scanbtn.leftMargin = AndroidUtilities.dp(5);
                        scanbtn.rightMargin = AndroidUtilities.dp(5);

                        ImageView scanButton = new ImageView(getContext());



                        EmojiTextViewUnparsed scanMessage = new EmojiTextViewUnparsed(getContext());
                        scanMessage.setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5));
                        scanMessage.setGravity(Gravity.CENTER);
                        scanMessage.setTextColor(ContextCompat.getColor(SmsApp.context, R.color.accent_violet));

                        scanMessage.setBackground(AndroidUtilities.getDrawable(getContext(), R.drawable.scan_result_bg));
                        scanMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        LinearLayout.LayoutParams scanResultParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 17);
                        scanResultParams.setMargins(AndroidUtilities.dp(0), AndroidUtilities.dp(2), AndroidUtilities.dp(0), AndroidUtilities.dp(2));
                        scanMessage.setLayoutParams(scanResultParams);

                        // value is matched case-insensitively. A stored non-empty result turns the
                        // result line on and swaps to the half-rounded background so button and
                        // result read as one block; otherwise the line is hidden and the fully
                        // rounded button is used.
                        if("barcode".equalsIgnoreCase(formItems.get(i).getValue())) {
                            scanButton.setImageResource(R.drawable.ic_barcode);

                            if(!TextUtils.isEmpty(message.formBarcodeResult)){
                                scanMessage.setVisibility(View.VISIBLE);
                                scanMessage.setText(message.formBarcodeResult);
                                buttonBackground.setBackgroundResource(R.drawable.inbuilt_form_button_half_rounded);
                            }else{
                                scanMessage.setVisibility(View.GONE);
                                buttonBackground.setBackgroundResource(R.drawable.inbuilt_form_button);
                            }

                        }else if("qrcode".equalsIgnoreCase(formItems.get(i).getValue())){
                            scanButton.setImageResource(R.drawable.ic_qrcode);

                            if(!TextUtils.isEmpty(message.formQrcodeResult)){
                                scanMessage.setVisibility(View.VISIBLE);
                                scanMessage.setText(message.formQrcodeResult);
                                buttonBackground.setBackgroundResource(R.drawable.inbuilt_form_button_half_rounded);
                            }else{
                                scanMessage.setVisibility(View.GONE);
                                buttonBackground.setBackgroundResource(R.drawable.inbuilt_form_button);
                            }

                        }

                        tempTextView.setTextColor(Color.WHITE);

                        if (formItems.get(i).getLabel() != null) {
                            tempTextView.setText(formItems.get(i).getLabel());
                        } else {
                            tempTextView.setText("");
                        }

                        buttonBackground.addView(tempTextView, params2);
                        buttonBackground.addView(scanButton, scanbtn);

                        // InbuiltClickListener receives this cell, the field index and the list.
                        // Scan results for this message come back through the BarcodeScannedEvent
                        // and QrCodeScannedEvent handlers below, which store them on the message
                        // and ask the adapter to rebind, so the next build shows them.
                        buttonBackground.setOnClickListener(new InbuiltClickListener(this, i, formItems));
                        scanCover.addView(buttonBackground);
                        scanCover.addView(scanMessage);

                        cover.addView(scanCover, LayoutParamsFactory.linearWithMargins(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER, 30, 0, 30, 10));
                        break;
                    }
                    // A 45dp button whose label is ellipsized in the middle; tapping it collects
                    // every field's current value and sends the form.
                    case "submit": {
                        RelativeLayout inputCover = new RelativeLayout(getContext());
                        inputCover.setBackgroundResource(R.drawable.rounded_form_button);

                        EmojiTextViewUnparsed text = new EmojiTextViewUnparsed(getContext());

                        int height = AndroidUtilities.dp(45);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);

                        text.setGravity(Gravity.CENTER);
                        text.setPadding(0, AndroidUtilities.dp(5), 0, AndroidUtilities.dp(5));

                        text.setSingleLine();
                        text.setEllipsize(TextUtils.TruncateAt.MIDDLE);

                        text.setTypeface(TypefaceProvider.getTypeface(2), Typeface.BOLD);
                        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                        text.setTextColor(Color.WHITE);

                        if (formItems.get(i).getLabel() != null) {
                            text.setText(formItems.get(i).getLabel());
                        } else {
                            text.setText("");
                        }

                        text.setLayoutParams(params);


                        inputCover.addView(text);

                        cover.addView(inputCover, LayoutParamsFactory.linearWithMargins(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 30, 20, 30, 20));

                        inputCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Builds m as name=value& pairs in form order; for example a text
                                // field city holding Paris and a checked checkbox agree give
                                // "city=Paris&agree=true&". Values are appended exactly as read
                                // from the views or stored results.
                                String m = "";

                                // A loading indicator goes in the button's top-right corner; any
                                // indicator from an earlier tap is found by its layout-id tag and
                                // removed first, so repeated taps show only one.
                                ViewInlineIconBinding s = (ViewInlineIconBinding) DataBindingUtil.inflate(inflater, R.layout.view_inline_icon, null, false);
                                s.loading.setVisibility(View.VISIBLE);
                                View iconView = s.getRoot();
                                iconView.setTag(R.layout.view_inline_icon);

                                inputCover.removeView(inputCover.findViewWithTag(R.layout.view_inline_icon));

                                RelativeLayout.LayoutParams r_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                r_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                r_params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

                                inputCover.addView(s.getRoot(), r_params);

                                for (int x = 0; x < formItems.size(); x++) {

                                    // This switch uses the type exactly as parsed, so only
                                    // lowercase types are sent and unknown types add nothing. Each
                                    // view is looked up inside formBalloon by the tag stored
                                    // during the build.
                                    switch (formItems.get(x).type) {
                                        case "text": {
                                            CustomEditText s1 = formBalloon.findViewWithTag(formItems.get(x).tag);

                                            // An empty field still sends its name with an empty
                                            // value.
                                            if (s1.getText().toString().length() >= 1) {
                                                m = m + formItems.get(x).name + "=" + s1.getText().toString() + "&";
                                            } else {
                                                m = m + formItems.get(x).name + "=" + "&";
                                            }
                                            break;
                                        }
                                        case "checkbox":
                                            CheckBoxSquare cb = formBalloon.findViewWithTag(formItems.get(x).tag);

                                            // Checked sends true; unchecked sends the name with an
                                            // empty value.
                                            if (cb.checked) {
                                                m = m + formItems.get(x).name + "=" + "true" + "&";
                                            } else {
                                                m = m + formItems.get(x).name + "=" + "&";
                                            }
                                            break;
                                        case "radio":
                                            RadioGroup radioGroup = formBalloon.findViewWithTag(formItems.get(x).tag);

                                            // The first option whose inner radio button is checked
                                            // sends the key at the same index; if none is checked,
                                            // the last pass appends an empty value, and a group
                                            // with no options appends nothing.
                                            for (int j = 0; j < radioGroup.getChildCount(); j++) {
                                                View radioViewInsideGrp = radioGroup.getChildAt(j);
                                                CustomRadioButton selectedRadioButton = radioViewInsideGrp.findViewById(R.id.radioButton);
                                                if (selectedRadioButton.isChecked()) {
                                                    m = m + formItems.get(x).name + "=" + formItems.get(x).options.get(j).key + "&";
                                                    break;
                                                } else if (j == radioGroup.getChildCount() - 1) {
                                                    m = m + formItems.get(x).name + "=" + "&";
                                                }
                                            }

                                            break;

                                        // Hidden fields have no view; their parsed value is sent
                                        // as is.
                                        case "hidden":
                                            m = m + formItems.get(x).name + "=" + formItems.get(x).value + "&";

                                            break;

                                        // Sends the stored scan result for barcode or qrcode, and
                                        // a null result is written as the text null by string
                                        // concatenation; any other value sends nothing.
                                        case "inbuilt":
                                            if ("barcode".equalsIgnoreCase(formItems.get(x).value)) {
                                                m = m + formItems.get(x).name + "=" + message.formBarcodeResult + "&";
                                            }else if ("qrcode".equalsIgnoreCase(formItems.get(x).value)) {
                                                m = m + formItems.get(x).name + "=" + message.formQrcodeResult + "&";
                                            }

                                            break;

                                        case "textarea": {
                                            CustomEditText s1 = formBalloon.findViewWithTag(formItems.get(x).tag);

                                            if (s1.getText().toString().length() >= 1) {
                                                m = m + formItems.get(x).name + "=" + s1.getText().toString() + "&";
                                            } else {
                                                m = m + formItems.get(x).name + "=" + "&";
                                            }
                                            break;
                                        }

                                        case "select":
                                            // The selected spinner position picks the option key;
                                            // if the spinner is not found the field is left out.
                                            Spinner s2 = formBalloon.findViewWithTag(formItems.get(x).tag);

                                            if (s2 != null) {

                                                m = m + formItems.get(x).name + "=" + formItems.get(x).options.get(s2.getSelectedItemPosition()).key + "&";

                                            }

                                            break;

                                    }
                                }
                                // submitForm returns a Flow that is collected in the repository's
                                // scope with FormSubmitAction applied to each emission, so the
                                // request runs after the click handler returns.
                                try {
                                    // The chat id is the chat open now, and the message id is
                                    // read from the bound message.
                                    long chatId = ChatController.getInstance(accountId).chatId;
                                    long messageId = message.serverId;

                                    BotFormRepository repository = BotFormRepository.Companion.getInstance(accountId);
                                    Intrinsics.checkNotNullParameter(m, "messageData");
                                    Flow call = BotApi.Companion.getService().submitForm(m, messageId, repository.account, chatId);
                                    FormSubmitAction action = new FormSubmitAction(null, repository);
                                    FlowKt.launchIn(FlowKt.onEach(call, action), repository.getScope());
                                    m.substring(0, m.length() - 1);
                                } catch (Exception ex) {
                                    Object lock = AndroidUtilities.syncLock;
                                }

                            }
                        });

                        break;
                    }
                }

            }

            // The cover is added only once every field is inside it.
            formBalloon.addView(cover);

            // Ads get a 308-unit centred balloon, card mode a full-width centred one, and other
            // messages wrap their content on the sender's side, right for own messages and left
            // for others.
            if (message.ads) {

                container.addView(formBalloon, LayoutParamsFactory.linearWithMargins(308, LayoutParams.WRAP_CONTENT, (Gravity.CENTER), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_top), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)));

            } else if (adapter.isCardMode()) {
                container.addView(formBalloon, LayoutParamsFactory.linearWithMargins(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (Gravity.CENTER), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_top), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)));
            } else {

                if (message.from.userId == AccountManager2.getInstance(accountId).getUserId()) {

                    container.addView(formBalloon, LayoutParamsFactory.linearWithMargins(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (Gravity.RIGHT), 9, getContext().getResources().getInteger(R.integer.all_cell_margin_top),
                            10, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)));
                } else {

                    container.addView(formBalloon, LayoutParamsFactory.linearWithMargins(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (Gravity.LEFT), 10, getContext().getResources().getInteger(R.integer.all_cell_margin_top), 10, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)));

                }

            }

        } catch (Exception ex) {
            Object lock = AndroidUtilities.syncLock;
            ex.getMessage();
        }
    }

    /**
     * Refresh avatar color and showing according to the status of the messages
     */
    public final void updateAvatarState() {
        int ownFrom = message.from.userId;

        // Removing first keeps at most one avatar attached even when this runs again without a
        // rebind, as the avatar update event does.
        removeView(avatarView);

        // Avatars are only for incoming messages in group chats that are not channels and have no
        // service id; every other case clears showAvatar and removes the view.
        if (message.from.userId != AccountManager2.getInstance(accountId).getUserId()
                && ChatController.getInstance(accountId).chatroom.isGroup
                && !ChatController.getInstance(accountId).chatroom.isChannel
                && ChatController.getInstance(accountId).chatroom.serviceId == 0) {

            // The sender name is shown for everything except stickers.
            message.showName = !"msgSticker".equalsIgnoreCase(message.msgType);

            // viewHolder must be set here, since both position lookups use it; the layout position
            // is the fallback when the adapter position call throws.
            RecyclerView.ViewHolder holder = getViewHolder();
            int message_index;
            try {
                message_index = holder.getAbsoluteAdapterPosition();
            } catch (Exception e) {
                message_index = holder.getLayoutPosition();
            }

            // showAvatar is decided once per message and cached, null meaning not yet decided. It
            // compares with the next message in ChatMessageManager: for type 11 the avatar shows
            // when the next sender differs, otherwise also when the type differs. So if indexes 4
            // and 5 come from one user with one type and index 6 from someone else, only index 5
            // shows the avatar.
            if (message.showAvatar == null) {

                MessageModel next_message = ChatMessageManager.getInstance(accountId).getMessage(
                        message_index + 1
                );

                if (message.type == 11) {
                    message.showAvatar = next_message.from.userId != message.from.userId;
                } else {
                    message.showAvatar = (message.type != next_message.type)
                            || (message.from.userId != next_message.from.userId);
                }

                // The avatar color is filled in once, so loadAvatar has a color string to parse.
                if (TextUtils.isEmpty(message.avatarColor)) {
                    message.avatarColor = AndroidUtilities.getAvatarColor(message.from.userId);
                }
            }

            if (message.showAvatar) {
                // The view is created lazily and reused across binds.
                if (avatarView == null) {
                    avatarView = new CustomImageView(getContext());
                    avatarView.setId(R.id.rml_iv_avatar);
                }

                // A click reports the current inner cell to cellCallback; press and long press do
                // nothing.
                avatarView.setOnTouchListener(new ClickTouchListener(
                        getContext(), true,
                        new ClickTouchListener.Listener() {
                            @Override
                            public void onPress() {

                            }

                            @Override
                            public void onLongPress() {

                            }

                            @Override
                            public void onClick() {
                                ((ChatAdapter.CellListener) cellCallback).onAvatarClick(cell);
                            }
                        }
                ));

                // Messages from the service user need one more check on the next message; since &&
                // binds tighter than ||, the avatar is added when the next sender has a positive
                // id different from this one, or when the next message's type is not in
                // MessageTypes.avatarTypes.
                if (message.from.userId == ChatMessageManager.getInstance(accountId).serviceUserId) {
                    if (ChatMessageManager.getInstance(accountId).getMessage(message_index + 1).from.userId > 0 &&
                            ChatMessageManager.getInstance(accountId).getMessage(message_index + 1).from.userId != message.from.userId ||
                            !MessageTypes.avatarTypes.contains(ChatMessageManager.getInstance(accountId).getMessage(message_index + 1).msgType)) {

                        addView(avatarView,
                                LayoutParamsFactory.frameWithMargins(
                                        45, 5,
                                        getContext().getResources().getInteger(R.integer.all_cell_margin_top),
                                        0,
                                        getContext().getResources().getInteger(R.integer.all_cell_margin_bottom),
                                        45, Gravity.BOTTOM | Gravity.LEFT
                                )
                        );

                        loadAvatar();
                    }
                } else {
                    // For any other sender the avatar is added at the bottom left whenever
                    // showAvatar is true, then its image is loaded.
                    addView(avatarView,
                            LayoutParamsFactory.frameWithMargins(
                                    45, 5,
                                    getContext().getResources().getInteger(R.integer.all_cell_margin_top),
                                    0,
                                    getContext().getResources().getInteger(R.integer.all_cell_margin_bottom),
                                    45, Gravity.BOTTOM | Gravity.LEFT
                            )
                    );

                    loadAvatar();
                }

            } else {
                if (null != avatarView) {
                    removeView(avatarView);
                }
            }
        } else {
            // Overwrites any cached true so a later bind of this message does not show an avatar.
            message.showAvatar = false;
            removeView(avatarView);
        }

    }

    /**
     * Parse json inline keyboard then list buttons
     */
    @SuppressLint("RtlHardcoded")
    public final void buildInlineKeyboard() {
        try {
            // Ads use a plain balloon at a 0.9 width ratio with fixed width on and no right
            // alignment; the path and bounds are fresh objects for this balloon.
            if (message.ads) {

                Context context = getContext();
                boolean showTail = message.ads;
                this.balloon = new BalloonLayout(context);
                this.balloon.path = new Path();
                this.balloon.bounds = new RectF();
                this.balloon.widthRatio = 0.9f;
                this.balloon.fixedWidth = showTail;

                this.balloon.alignRight = false;
                this.balloon.fullWidth = false;
                this.balloon.updateWidth(false, false, showTail);
            } else {

                Context context = getContext();
                // For other messages the tail shows on own messages, and glass follows the same
                // rule as the form balloon.
                boolean showTail = message.from.userId == AccountManager2.getInstance(accountId).getUserId();

                int account = accountId;
                boolean addGlass = ChatController.getInstance(account).chatroom.serviceId > 0
                        && "1".equals(ChatController.getInstance(account).chatroom.service.getServiceType())
                        || adapter.isCardMode();

                this.balloon = new BalloonLayout(context, showTail, addGlass);
            }

            this.balloon.setGravity(Gravity.BOTTOM);

            // Maximum row width in pixels: 320dp for ads, 90% of the display in card mode,
            // otherwise display width minus 51dp. On a 1080px-wide screen at density 3 that is
            // 972px in card mode and 1080 - 153 = 927px otherwise.
            int maxWidth;
            if (message.ads) {
                maxWidth = AndroidUtilities.dpToPx(320);

            } else {
                if (adapter.isCardMode()) {
                    maxWidth = Math.round(AndroidUtilities.displaySize.x * 0.9f);
                } else {
                    maxWidth = Math.round(AndroidUtilities.displaySize.x - AndroidUtilities.dpToPx(51));
                }
            }

            // Rows stack vertically and the balloon is never narrower than 160dp.
            this.balloon.setOrientation(LinearLayout.VERTICAL);

            this.balloon.setMinimumWidth(AndroidUtilities.dp(160));

            // The JSON is parsed before the length check, so invalid JSON throws to the catch
            // below; a valid but short array such as "[]" returns before the balloon is added.
            JSONArray reformattedArray = new JSONArray(message.inlineKeyboard);

            if (message.inlineKeyboard.length() <= 4) {
                return;
            }

            // The outer array holds rows and each inner array the buttons of one row; every button
            // object needs text, or getString throws and no keyboard is shown.
            for (int i = 0; i < reformattedArray.length(); i++) {

                JSONArray element = reformattedArray.getJSONArray(i);

                LinearLayout rowCover = new LinearLayout(getContext());

                LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
                coverParams.setMargins(0, getContext().getResources().getInteger(R.integer.all_cell_margin_top), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom));
                rowCover.setLayoutParams(coverParams);

                for (int j = 0; j < element.length(); j++) {
                    // Each button starts from an equal share of the row minus 4dp for its side
                    // margins; with 927px and three buttons at density 3 that is 309 - 12 = 297px.
                    int elementWidth = maxWidth / element.length();
                    elementWidth -= AndroidUtilities.dp(2 * 2);

                    JSONObject o = element.getJSONObject(j);

                    // k carries the data the click listener needs; it starts as type -1 with the
                    // label and the message's server id.
                    InlineButton k = new InlineButton();
                    String s = o.getString("text");
                    k.text = s;
                    k.messageId = message.serverId;
                    k.type = -1;
                    buttonType = -1;

                    EmojiTextViewUnparsed button = new EmojiTextViewUnparsed(getContext());

                    String url;
                    String openIn;

                    // open_in defaults to the inline browser mode when absent or empty.
                    if (o.has("url")) {
                        url = o.getString("url");

                        openIn = o.has("open_in") && !TextUtils.isEmpty(o.getString("open_in")) ?
                                o.getString("open_in") : OpenInMode.OPENIN_INLINE_BROWSER.getOpenInType();

                        k.url = url;
                        k.openIn = openIn;
                        k.type = 0;

                        buttonType = 0;

                    }

                    // cb_data is also set as the button's tag.
                    if (o.has("cb_data")) {

                        String cb_data = o.getString("cb_data");
                        k.callbackData = cb_data;
                        k.type = 1;

                        buttonType = 1;
                        button.setTag(cb_data);
                    }

                    // Keys are checked in the order url, cb_data, iap and each match overwrites
                    // the type, so an object with both url and cb_data becomes type 1 while still
                    // holding the url. Missing currency gives "" and missing amount 0.
                    if (o.has("iap")) {
                        k.iap = o.getString("iap");
                        k.type = 2;
                        k.currency = o.has("currency") ? o.getString("currency") : "";
                        k.amount = o.has("amount") ? o.getInt("amount") : 0;

                        String chargeUrl;
                        if (o.has("charge_url")) {
                            chargeUrl = o.getString("charge_url");
                        }

                        buttonType = 2;
                    }

                    RelativeLayout buttonBackground = new RelativeLayout(getContext());
                    buttonBackground.setBackgroundResource(R.drawable.rounded_button);

                    int buttonHeight = AndroidUtilities.dp(45);
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(elementWidth, buttonHeight, 1);
                    buttonParams.weight = 1;

                    button.setGravity(Gravity.CENTER);
                    button.setPadding(0, AndroidUtilities.dp(5), 0, AndroidUtilities.dp(5));

                    button.setSingleLine();
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                    button.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    button.setTypeface(TypefaceProvider.getTypeface(2), Typeface.BOLD);

                    button.setTextColor(Color.WHITE);
                    // "&nbsp;" is removed only from the shown label; k.text keeps the original
                    // text.
                    button.setText(s.replace("&nbsp;", ""));

                    button.setLayoutParams(buttonParams);

                    buttonBackground.addView(button);

                    // The listener receives this cell, the button data and the button background.
                    button.setOnClickListener(new InlineButtonClickListener(this, k, buttonBackground));

                    // Url buttons get a link icon and payment buttons a wallet icon in the
                    // top-right corner; callback and plain buttons get none. The loading view from
                    // the same layout starts hidden.
                    if (buttonType == 0 || buttonType == 2) {

                        ViewInlineIconBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_inline_icon, null, false);
                        binding.inlineIcon.setVisibility(View.VISIBLE);
                        binding.loading.setVisibility(View.GONE);

                        if (buttonType == 0) {
                            binding.inlineIcon.setBackgroundResource(R.drawable.ic_inline_link);
                        } else if (buttonType == 2) {
                            binding.inlineIcon.setBackgroundResource(R.drawable.ic_inline_wallet);
                        }
                        View iconView = binding.getRoot();

                        RelativeLayout.LayoutParams r_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        r_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        r_params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

                        buttonBackground.addView(iconView, r_params);
                    }

                    // Params for the background within the row: equal weight, 2dp side margins and
                    // centred.
                    buttonHeight = AndroidUtilities.dp(45);
                    buttonParams = new LinearLayout.LayoutParams(elementWidth, buttonHeight, 1.0f);
                    buttonParams.weight = 1.0f;
                    buttonParams.setMargins(AndroidUtilities.dp(2), 0, AndroidUtilities.dp(2), 0);
                    buttonParams.gravity = Gravity.CENTER;
                    rowCover.addView(buttonBackground, buttonParams);

                }
                // weightSum equals the button count so the weighted buttons share the leftover
                // width evenly.
                rowCover.setWeightSum(rowCover.getChildCount());
                this.balloon.addView(rowCover);
            }

            // Ads are 320 units wide and centred, card mode fills the width, and own messages sit
            // right with a 12 end margin. Incoming messages in group chats without a service id
            // get a left margin of 53 instead of 13, in the same chats where updateAvatarState may
            // show an avatar.
            if (message.ads) {
                container.addView(this.balloon, LayoutParamsFactory.linearWithMargins(320, LayoutParams.WRAP_CONTENT, (Gravity.CENTER), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_top), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)));
            } else if (adapter.isCardMode()) {
                container.addView(this.balloon, LayoutParamsFactory.linearWithMargins(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (Gravity.CENTER), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_top), 0, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)));
            } else {
                if (message.from.userId == AccountManager2.getInstance(accountId).getUserId()) {
                    container.addView(this.balloon,
                            LayoutParamsFactory.linearWithMargins(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT,
                                    (Gravity.RIGHT),
                                    0,
                                    getContext().getResources().getInteger(R.integer.all_cell_margin_top),
                                    12,
                                    getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)
                            )
                    );
                } else {
                    if (ChatController.getInstance(accountId).chatroom.isGroup && !ChatController.getInstance(accountId).chatroom.isChannel
                            && ChatController.getInstance(accountId).chatroom.serviceId == 0) {

                        container.addView(this.balloon,
                                LayoutParamsFactory.linearWithMargins(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.WRAP_CONTENT,
                                        (Gravity.LEFT),
                                        53,
                                        getContext().getResources().getInteger(R.integer.all_cell_margin_top),
                                        6,
                                        getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)
                                )
                        );

                    } else {
                        container.addView(this.balloon,
                                LayoutParamsFactory.linearWithMargins(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.WRAP_CONTENT,
                                        (Gravity.LEFT),
                                        13,
                                        getContext().getResources().getInteger(R.integer.all_cell_margin_top),
                                        0, getContext().getResources().getInteger(R.integer.all_cell_margin_bottom)
                                )
                        );
                    }
                }
            }

        } catch (Exception ex) {
            Object lock = AndroidUtilities.syncLock;
        }
    }

    /**
     * avatarView must exist before passing true, because addView rejects a null child. Passing
     * false removes the avatar when it is attached.
     */
    public final void setAvatarVisible(boolean visible) {
        if (visible && indexOfChild(avatarView) == -1) {
            addView(avatarView,
                    LayoutParamsFactory.frameWithMargins(
                            45, 5,
                            getContext().getResources().getInteger(R.integer.all_cell_margin_top),
                            0,
                            getContext().getResources().getInteger(R.integer.all_cell_margin_bottom),
                            45, Gravity.BOTTOM | Gravity.LEFT
                    )
            );

        } else {
            if (null != avatarView && indexOfChild(avatarView) != -1) {
                removeView(avatarView);
            }
        }

    }

    public CustomImageView getAvatarView() {
        return avatarView;
    }

    /** The message being edited is marked on its inner message cell. */
    public final void setEditMode() {
        // Does nothing until a body cell has been built.
        if (cell != null) {
            cell.setEditMode();
        }
    }

    public BaseCell getCell() {
        return cell;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Registers once with the event bus while on screen. message must already be bound, since its
     * type is read here; for a deleted message the adapter is told about the update at the
     * holder's current position.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!SmsApp.getEventBus().isRegistered(this)) {
            SmsApp.getEventBus().register(this);
        }

        if ("deleted".equalsIgnoreCase(this.message.msgType)) {

            MessageModel message = this.message;
            int pos = getViewHolder().getAbsoluteAdapterPosition();

            adapter.onMessageUpdated(pos, message);

            return;

        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregistering when the row leaves the window stops off-screen or recycled rows from
        // reacting to events.
        super.onDetachedFromWindow();
        if (SmsApp.getEventBus().isRegistered(this)) {
            SmsApp.getEventBus().unregister(this);
        }
    }

    /**
     * Only the row showing the scanned message reacts; empty data is stored as "", and
     * notifyItemChanged asks the adapter to rebind the item so the result can be shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BarcodeScannedEvent eventUpdateBarCode) {
        if (eventUpdateBarCode != null) {
            if (message.serverId == eventUpdateBarCode.messageId) {
                String barcodeData = eventUpdateBarCode.data;
                message.formBarcodeResult = TextUtils.isEmpty(barcodeData) ? "" : barcodeData;
                int pos = getViewHolder().getAbsoluteAdapterPosition();
                adapter.notifyItemChanged(pos);
            }
        }
    }

    /**
     * Same flow for QR results, stored in formQrcodeResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QrCodeScannedEvent eventUpdateQRCode) {
        if (eventUpdateQRCode != null) {
            if (message.serverId == eventUpdateQRCode.messageId) {
                String qrcodeData = eventUpdateQRCode.data;
                message.formQrcodeResult = TextUtils.isEmpty(qrcodeData) ?
                        "" : qrcodeData;
                int pos = getViewHolder().getAbsoluteAdapterPosition();
                adapter.notifyItemChanged(pos);
            }
        }
    }

    /**
     * POSTING runs this on the poster's thread, so the message fields are updated there and the
     * rebind is posted to the UI thread. It acts only for a non-deleted message in the open chat
     * whose server id matches, marking it edited and swapping in the new keyboard JSON.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(InlineKeyboardEditedEvent event) throws JSONException {
        try {

            if (!"deleted".equalsIgnoreCase(this.message.msgType) && ChatController.getInstance(accountId).chatId == event.chatId && message.serverId == event.messageId) {

                message.edit = 1;
                message.inlineKeyboard = event.keyboard;
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rebinds only messages that show a form or keyboard, at the holder's
                        // current position.
                        if (message.hasForm || message.hasInlineKeyboard) {
                            bindMessage(
                                    viewHolder.getAbsoluteAdapterPosition(),
                                    message
                            );
                        }
                    }
                });
            }

        } catch (Exception ex) {
            Object lock = AndroidUtilities.syncLock;

        }
    }

    /**
     * Only rows that have built a balloon before and whose message type is 11 are rebound, and the
     * rebind rebuilds both balloons from the current message data. Deleted messages are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshCellsEvent b) {
        try {
            if (!"deleted".equalsIgnoreCase(message.msgType)) {

                if ((balloon != null) || (formBalloon != null)) {
                    removeView(this.balloon);
                    removeView(this.formBalloon);
                    if (message.type == 11)
                        bindMessage(getViewHolder().getAbsoluteAdapterPosition(), message);
                }
            }
        } catch (Exception ex) {
            Object lock = AndroidUtilities.syncLock;

        }
    }

    /**
     * Changes to the current account's own avatar are ignored, since own messages never show one;
     * a change for this sender recomputes the avatar, which reloads its image when shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvatarUpdateEvent event) {

        if ((event.userId != AccountManager2.getInstance(accountId).getUserId())
                && (event.userId == message.from.userId))
            updateAvatarState();

    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when posted from it. It matches the
     * message by chat and server id, and acts only for a positive state and a holder that still
     * has an adapter position, letting the adapter update that item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(MessageStateEvent b) {
        if ((b.message.to == message.to)
                && (b.message.serverId == message.serverId)
                && (message.state > 0) && (getViewHolder().getAbsoluteAdapterPosition() > -1)) {

            ChatMessageManager.getInstance(accountId).messages.size();
            String m = message.msgData;
            int pos = getViewHolder().getAbsoluteAdapterPosition();
            adapter.onMessageUpdated(pos, message);

            return;
        }
    }

    /**
     * Declares no methods; it only types the listener field.
     */
    public interface CellListener {

    }
}
