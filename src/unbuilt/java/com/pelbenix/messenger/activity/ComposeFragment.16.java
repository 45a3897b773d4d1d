package com.pelbenix.messenger.activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;
import com.pelbenix.nasimrezvan.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.BaseFragment;
import unnamed.ChatActionListener;
import unnamed.ChatActionListenerDefaults;
import unnamed.ChatListener;
import unnamed.FragmentComposeBinding;
import unnamed.MarketFragment;
import unnamed.MarketLinkEvent;
import unnamed.ScrollHelper;
import unnamed.SelectionHelper;

public class ComposeFragment extends BaseFragment implements ChatActionListener,
        ChatEventHandler.ChatEventListener, ChatListener {

    public boolean isScrolling = false;

    /**
     * Runs when a user's typing indicator expires. It drops the name from pendingActions and its
     * handler from getHandlers(), then shows the member count if no one is left typing, else
     * restarts the typing animation with the remaining names.
     */
    public class TypingExpiryRunnable implements Runnable {
        public String typingName;
        public int handlerIndex;
        public String label;

        public TypingExpiryRunnable(int h_index, String name, String label) {
            typingName = name;
            handlerIndex = h_index;
            this.label = label;
        }

        @Override
        public void run() {
            // آیا در لیست مشترکان نوشتاری هست یا خیر ؟
            for (String user : pendingActions) {
                if (user.equals(typingName)) {
                    // در صورت وجود داشتن نام مشترک از لیست حذفش کن
                    pendingActions.remove(typingName);
                    // هندلر را رها کن
                    getHandlers().get(handlerIndex).removeCallbacksAndMessages(null);
                    // ایندکس هندلر را حذف کن
                    getHandlers().remove(handlerIndex);
                    // The break must come right after the remove, since continuing the for-each
                    // over pendingActions after removing from it throws
                    // ConcurrentModificationException.
                    break;
                }
            }
            // There is nothing to update without a subtitle label or while currentChatId is 0.
            if (actionMode.subtitleLabel == null)
                return;
            if (ChatController.getInstance(currentAccount).currentChatId == 0)
                return;
            // در صورتی که هیچکسی نمی نویسد
            if (pendingActions.size() == 0) {
                // getResources needs the fragment attached; when it is not, the label is left as
                // it is.
                if (isAdded()) {
                    // ست کردن لیبل اصلی گروه یا کانال
                    actionMode.subtitleLabel.setText(getResources().getQuantityString(R.plurals.members,
                            ChatController.getInstance(currentAccount).chatInfo.memberCount,
                            ChatController.getInstance(currentAccount).chatInfo.memberCount));
                    // اجرا کردن متحرک برای حالت عادی و نوشتاری
                    actionMode.subtitleLabel.startIdleAnimation();
                }
                // در صورت وجود کاربر نوشتاری
            } else {
                // ریست کردن متحرک لیبل
                actionMode.subtitleLabel.setCharacterDelay();
                // اجرای متحرک نوشتار یک یا چند کاربر
                actionMode.subtitleLabel.startTypingAnimation(pendingActions, true, label);
            }
        }
    }

    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Blinking dot drawn in a 10dp square at the top-left of this view.
     */
    public class RecordingDot extends View {
        public long lastFrameTime;
        public float alpha;
        public boolean fadeOut;

        public RecordingDot(Context context) {
            super(context);
            dotPaint.setColor(Theme.getColor("chat_recordedVoiceDot"));
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Alpha is applied before the update, so each frame shows the value computed on the
            // frame before.
            dotPaint.setAlpha((int) (alpha * 255));
            long lastUpdateTime = System.currentTimeMillis();
            long l = lastUpdateTime - lastFrameTime;
            if (!fadeOut) {

                // Alpha swings between 0 and 1, taking 400ms per full fade and turning at each
                // end. At 16ms per frame that is 0.04 per frame. On the first frame lastFrameTime
                // is 0, so alpha clamps straight to 0.
                alpha -= (float) l / 400.0f;
                if (alpha <= 0.0f) {
                    alpha = 0.0f;
                    fadeOut = true;
                }

            } else {
                alpha += (float) l / 400.0f;
                if (alpha >= 1.0f) {
                    alpha = 1.0f;
                    fadeOut = false;
                }
            }

            // 5dp==> min rect size ==> radius
            lastFrameTime = System.currentTimeMillis();
            // draw circle
            canvas.drawCircle(AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5), dotPaint);
            // Invalidating from onDraw schedules the next frame, which keeps the blink running for
            // as long as the view is drawn.
            invalidate();
        }
    }

    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();
    public Drawable lockRoundDrawable;
    public Drawable lockShadowDrawable;
    public Drawable avatarDrawable;
    public Drawable lockIcon;
    public Drawable lockArrowDrawable;
    public Drawable sendDrawable;

    public Drawable micDrawable;

    public Drawable micIcon;

    /**
     * Record button overlay: a circle whose shadow grows with amplitude, and above it a lock that
     * engages after a 57dp upward drag.
     */
    public class RecordCircle extends View {
        public float scale;
        public float amplitude;
        public long lastUpdateTime;
        public float lockTranslation;

        public float startY;

        public float amplitudeSpeed;

        public float targetAmplitude;
        public boolean pressedOnLock;
        public boolean locked;

        public RecordCircle(Context context) {
            super(context);
            circlePaint.setColor(Theme.getColor("widgetActivate"));
            shadowPaint.setColor(Theme.getColor("chat_messagePanelVoiceShadow"));
            lockIcon = AndroidUtilities.getDrawable(context, R.drawable.lock_middle);
            lockIcon.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLock"), PorterDuff.Mode.MULTIPLY));
            avatarDrawable = AndroidUtilities.getDrawable(context, R.drawable.lock_top);
            avatarDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLock"), PorterDuff.Mode.MULTIPLY));
            lockArrowDrawable = AndroidUtilities.getDrawable(context, R.drawable.lock_arrow);
            lockArrowDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLock"), PorterDuff.Mode.MULTIPLY));
            lockRoundDrawable = AndroidUtilities.getDrawable(context, R.drawable.lock_round);
            lockRoundDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLockBackground"), PorterDuff.Mode.MULTIPLY));
            lockShadowDrawable = AndroidUtilities.getDrawable(context, R.drawable.lock_round_shadow);
            lockShadowDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_chat_messagePanelVoiceLockShadow"), PorterDuff.Mode.MULTIPLY));
            // mutate() keeps the color filter and alpha set here from affecting other users of the
            // same drawable resource.
            micDrawable = AndroidUtilities.getDrawable(context, R.drawable.inset_ic_mic).mutate();
            micDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelVoicePressed"), PorterDuff.Mode.MULTIPLY));
            micIcon = AndroidUtilities.getDrawable(context, R.drawable.ic_msg_panel_video).mutate();
            micIcon.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelVoicePressed"), PorterDuff.Mode.MULTIPLY));
            sendDrawable = AndroidUtilities.getDrawable(context, R.drawable.ic_send).mutate();
            sendDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelVoicePressed"), PorterDuff.Mode.MULTIPLY));
        }

        public int updateRecordState(float recordTouchY) {

            // 10000 is the reset value. It unlocks and sets lockTranslation and startY to -1.
            // Returns 0 after a reset, 1 while dragging unlocked, and 2 once locked.
            if (recordTouchY == 10000) {
                locked = false;
                lockTranslation = -1;
                startY = -1;
                invalidate();
                return 0;
            } else if (locked) {
                return 2;
            }

            // -1 marks no drag in progress, so the first touch after a reset becomes the reference
            // point startY.
            if (lockTranslation == -1) {
                startY = recordTouchY;
            }
            lockTranslation = recordTouchY;
            invalidate();
            // A drag of 57dp or more upward from startY (Y shrinks going up) locks, and later
            // calls return 2 until a 10000 reset.
            if (startY - lockTranslation >= AndroidUtilities.dp(57)) {
                locked = true;
                return 2;
            }
            return 1;
        }

        @Override
        public void onDraw(Canvas canvas) {
            float cx = getMeasuredWidth() / 2;
            int cy = AndroidUtilities.dp(170);
            float progress = 0;
            if (lockTranslation != 10000) {
                // progress is the upward drag distance, clamped to 0..57dp, and lifts the circle
                // from 170dp by that much.
                progress = Math.max(0, (int) (startY - lockTranslation));
                if (progress > AndroidUtilities.dp(57)) {
                    progress = AndroidUtilities.dp(57);
                }
            }
            cy -= progress;
            float alpha = 1.0f;
            float innerAlpha = 1.0f;
            // Scale maps to a small bounce. From 0 to 0.5 alpha fades in to 1, dips to 0.9 at
            // 0.75, and returns to 1 at 1.0; scale 0.625 gives 0.95. innerAlpha, used for the
            // icons, follows only the first ramp.
            if (scale <= 0.5f) {
                innerAlpha = alpha = scale / 0.5f;
            } else if (scale <= 0.75f) {
                alpha = 1.0f - ((scale - 0.5f) / 0.25f) * 0.1f;
            } else {
                alpha = 0.9f + ((scale - 0.75f) / 0.25f) * 0.1f;
            }
            long l = System.currentTimeMillis() - lastUpdateTime;
            // amplitude moves toward targetAmplitude by amplitudeSpeed per elapsed millisecond and
            // is clamped so it never passes the target. invalidate keeps frames coming until they
            // match.
            if (amplitude != targetAmplitude) {
                amplitude += amplitudeSpeed * l;
                if (amplitudeSpeed > 0) {
                    if (amplitude > targetAmplitude) {
                        amplitude = targetAmplitude;
                    }
                } else {
                    if (amplitude < targetAmplitude) {
                        amplitude = targetAmplitude;
                    }
                }
                invalidate();
            }
            lastUpdateTime = System.currentTimeMillis();
            if (amplitude != 0) {
                canvas.drawCircle(getMeasuredWidth() / 2.0f, cy, (AndroidUtilities.dp(42) + AndroidUtilities.dp(20) * amplitude) * scale, shadowPaint);
            }
            canvas.drawCircle(getMeasuredWidth() / 2.0f, cy, AndroidUtilities.dp(42) * alpha, circlePaint);

            // When locked the send icon is shown. Otherwise it shows the ic_msg_panel_video
            // drawable when recordModeButton has a tag, else micDrawable.
            Drawable iconDrawable = locked ? sendDrawable : ((binding.recordModeButton != null && binding.recordModeButton.getTag() != null) ? micIcon : micDrawable);
            iconDrawable.setBounds(
                    (int) cx - iconDrawable.getIntrinsicWidth() / 2, (int) cy - iconDrawable.getIntrinsicHeight() / 2,
                    (int) cx + iconDrawable.getIntrinsicWidth() / 2, (int) cy + iconDrawable.getIntrinsicHeight() / 2);
            int iconAlpha = (int) (innerAlpha * 255);
            iconDrawable.setAlpha(iconAlpha);
            iconDrawable.draw(canvas);

            // lockAlpha goes from 1 at rest to 0 at the 57dp lock distance. arrowAlpha falls twice
            // as fast and reaches 0 at half that distance; a quarter drag gives 0.75 and 0.5.
            float lockAlpha = 1.0f - progress / (float) AndroidUtilities.dp(57);
            float arrowAlpha = Math.max(0, 1.0f - (progress / (float) AndroidUtilities.dp(57)) * 2);

            int lockTop;
            int roundTop;
            int avatarTop;
            int arrowToAvatarPadding;
            int lockRadius;
            if (locked) {
                lockRadius = AndroidUtilities.dp(31);
                lockTop = AndroidUtilities.dp(57) + (int) (AndroidUtilities.dp(20) * lockAlpha + ((1.0f - alpha) * AndroidUtilities.dp(30) - progress));
                roundTop = lockTop + AndroidUtilities.dp(5);
                avatarTop = lockTop + AndroidUtilities.dp(11);
                arrowToAvatarPadding = lockTop + AndroidUtilities.dp(25);

                lockRoundDrawable.setAlpha(0);
                lockShadowDrawable.setAlpha(0);
                avatarDrawable.setAlpha(0);
                lockIcon.setAlpha(0);
                lockArrowDrawable.setAlpha(0);
            } else {
                // Unlocked, the lock pill shrinks from 60dp tall at rest to 31dp at full drag, and
                // its inner parts slide up with it.
                lockRadius = AndroidUtilities.dp(31) + (int) (AndroidUtilities.dp(29) * lockAlpha);
                lockTop = AndroidUtilities.dp(57) + (int) ((AndroidUtilities.dp(30) * (1.0f - alpha))) - (int) progress;
                roundTop = lockTop + AndroidUtilities.dp(5) + (int) (AndroidUtilities.dp(4) * lockAlpha);
                avatarTop = lockTop + AndroidUtilities.dp(11) + (int) (AndroidUtilities.dp(10) * lockAlpha);
                arrowToAvatarPadding = lockTop + AndroidUtilities.dp(25) + (int) (AndroidUtilities.dp(16) * lockAlpha);

                lockRoundDrawable.setAlpha(iconAlpha);
                lockShadowDrawable.setAlpha(iconAlpha);
                avatarDrawable.setAlpha(iconAlpha);
                lockIcon.setAlpha(iconAlpha);
                lockArrowDrawable.setAlpha((int) (iconAlpha * arrowAlpha));
            }
            // Bounds are set even while locked, when every lock drawable has alpha 0, because
            // onTouchEvent hit-tests against lockRoundDrawable.getBounds(); skipping these calls
            // would leave a stale touch area.
            lockRoundDrawable.setBounds(
                    (int) cx - AndroidUtilities.dp(15), lockTop,
                    (int) cx + AndroidUtilities.dp(15), lockTop + lockRadius);
            lockRoundDrawable.draw(canvas);
            lockShadowDrawable.setBounds(
                    (int) cx - AndroidUtilities.dp(16), lockTop - AndroidUtilities.dp(1),
                    (int) cx + AndroidUtilities.dp(16), lockTop + lockRadius + AndroidUtilities.dp(1));
            lockShadowDrawable.draw(canvas);
            avatarDrawable.setBounds(
                    (int) cx - AndroidUtilities.dp(6), roundTop,
                    (int) cx + AndroidUtilities.dp(6), roundTop + AndroidUtilities.dp(14));
            avatarDrawable.draw(canvas);
            lockIcon.setBounds(
                    (int) cx - AndroidUtilities.dp(7), avatarTop,
                    (int) cx + AndroidUtilities.dp(7), avatarTop + AndroidUtilities.dp(12));
            lockIcon.draw(canvas);

            lockArrowDrawable.setBounds(
                    (int) cx - AndroidUtilities.dp(7.5f), arrowToAvatarPadding,
                    (int) cx + AndroidUtilities.dp(7.5f), arrowToAvatarPadding + AndroidUtilities.dp(9));
            lockArrowDrawable.draw(canvas);

            if (locked) {
                dotPaint.setAlpha(0);
                bounds.set(cx - (int) Math.floor(AndroidUtilities.density * 6.5f), lockTop + AndroidUtilities.dp(9), cx + AndroidUtilities.dp(6.5f), lockTop + AndroidUtilities.dp(22));
                canvas.drawRoundRect(bounds, AndroidUtilities.dp(1), AndroidUtilities.dp(1), dotPaint);
            }


        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches are handled only once locked; otherwise they pass through to views below.
            if (locked) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The gesture is claimed only when ACTION_DOWN lands inside the lock pill, and
                    // all following events are then consumed.
                    pressedOnLock = lockRoundDrawable.getBounds().contains(x, y);
                    return pressedOnLock;
                } else if (pressedOnLock) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Releasing outside the pill does nothing. Releasing inside ends
                        // recording, through handleCameraAction(3) when recordModeButton carries a
                        // tag, else by stopping the audio recording.
                        if (lockRoundDrawable.getBounds().contains(x, y)) {
                            if (binding.recordModeButton != null && binding.recordModeButton.getTag() != null) {
                                handleCameraAction(3);
                            } else {
                                AudioHelper.getInstance().stopRecording();
                            }
                        }
                    }
                    return true;
                }
                return false;
            } else {
                return false;
            }
        }

        @Keep
        public void setScale(float value) {
            scale = value;
            invalidate();
        }


        @Keep
        public void setLockAnimatedTranslation(float value) {
            lockTranslation = value;
            invalidate();
        }

    }
    public TextView subtitleView;
    public LinearLayout attachLayout;
    public WrapLinearLayoutManager layoutManager;
    public RecyclerView messageList;
    public SelectionHelper messageAdapter2;
    public boolean hasDraft;
    public ScrollHelper actionMode;
    public boolean isLoading;
    public boolean isFirstLoad;
    public FragmentComposeBinding binding;
    public boolean isForeground;
    public List<Integer> selectedPositions;
    public final Handler handler = new Handler();
    public int scrollPosition = -1;
    public int selectedIndex = -1;
    public int currentMatchIndex = -1;

    public Set<String> mentionedUsers = new HashSet<>();

    public long lastTypingTime = 0;
    public long lastActionTime2 = 0;
    public int pendingCount;
    public List<String> pendingActions = new ArrayList<>();
    public CountDownTimer recordTimer;
    public AlertDialog alertDialog;

    /**
     * Delivered on the main thread. The event is ignored when this fragment is not visible or the
     * link is empty. It opens MarketFragment in sticker_content and adds a headerTitle argument
     * only when the event carries a title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketLinkEvent link) {
        if (!isVisible())
            return;
        if (!TextUtils.isEmpty(link.link)) {
            if (TextUtils.isEmpty(link.title)) {
                Fragment menuFragment;
                String link_ = link.link;
                AndroidUtilities.hideKeyboard(getView());
                ChatController.getInstance(currentAccount).isActive = false;
                // The back stack entry lets Back pop the market page. commitAllowingStateLoss
                // avoids the IllegalStateException a plain commit throws after state is saved.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                R.anim.slide_in_left, R.anim.slide_out_right).addToBackStack("MarketFragment");
                Bundle bundle = new Bundle();
                bundle.putString("marketLink", link_);
                menuFragment = new MarketFragment();
                menuFragment.setArguments(bundle);
                transaction.replace(R.id.sticker_content, menuFragment, "MarketFragment").commitAllowingStateLoss();
            } else {
                Fragment menuFragment;
                String link_ = link.link;
                String title = link.title;
                ChatController.getInstance(currentAccount).isActive = false;
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                R.anim.slide_in_left, R.anim.slide_out_right).addToBackStack("MarketFragment");
                Bundle bundle = new Bundle();
                bundle.putString("marketLink", link_);
                bundle.putString("headerTitle", title);
                menuFragment = new MarketFragment();
                menuFragment.setArguments(bundle);
                transaction.replace(R.id.sticker_content, menuFragment, "MarketFragment").commitAllowingStateLoss();
            }
        }
    }

    /**
     * ChatActionListener callbacks delegate to ChatActionListenerDefaults.
     */
    @Override
    public void onActionFinished() {
        ChatActionListenerDefaults.onActionFinished(this);
    }

    public final boolean isZero(int value) {
        return value == 0;
    }

    @Override
    public void onActionStarted() {
        ChatActionListenerDefaults.onActionStarted(this);
    }

    @Override
    public void onActionProgress(int first, int second) {
        ChatActionListenerDefaults.onActionProgress(this, first, second);
    }
}
