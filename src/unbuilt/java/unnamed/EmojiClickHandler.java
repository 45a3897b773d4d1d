/*
 * Click listener whose kind selects what the three Object fields hold. Kind 0 handles a tap in the
 * emoji variant popup. It reports the chosen entry to the EmojiView and shows it on the tapped
 * image view, then closes the popup. Any other kind casts the fields to a list item state, a
 * string and an item model, and launches a PendingCall with them in a coroutine.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.vanniktech.emoji.EmojiView;
import com.vanniktech.emoji.internal.EmojiImageView;

import java.util.LinkedHashMap;

public final class EmojiClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object popupHolder;
    public final Object imageView;
    public final Object emoji;

    /**
     * The fields are untyped, so a mismatch between kind and the objects passed in only shows up
     * as a ClassCastException on click.
     */
    public EmojiClickHandler(final Object popupHolder, final Object imageView, final int kind, final Object emoji) {
        this.kind = kind;
        this.popupHolder = popupHolder;
        this.imageView = imageView;
        this.emoji = emoji;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final Object emoji = this.emoji;
        final Object imageView = this.imageView;
        final Object popupHolder = this.popupHolder;
        switch (kind) {
            default: {
                final ListItemState itemState = (ListItemState)popupHolder;
                final String s = (String)imageView;
                final ListItemModel itemModel = (ListItemModel)emoji;
                final PendingCall pendingCall = new PendingCall(2, null, itemState, s, itemModel);
                final IoDispatcher ioDispatcher = DispatcherHolder.io;
                // The click returns at once; the work runs in a coroutine started on a scope built
                // from DefaultDispatcher.instance.
                CoroutineLaunchers.launch(ConstantsI.scopeOf(DefaultDispatcher.instance), null, null, new SuspendWrapper(1, pendingCall, null), 3);
                return;
            }
            case 0: {
                final VariantPopup variantPopup = (VariantPopup)popupHolder;
                final EmojiImageView emojiImageView = (EmojiImageView)imageView;
                final EmojiEntry entry = (EmojiEntry)emoji;
                final EmojiView emojiView = ((EmojiViewVariantDelegate)variantPopup.delegate).emojiView;
                final int w = EmojiView.w;
                emojiView.a(entry, false);
                // The image view is only rebuilt when it shows a different entry, so tapping the
                // emoji already shown does not reload its drawable.
                if (!entry.equals(emojiImageView.a)) {
                    emojiImageView.a = entry;
                    emojiImageView.setContentDescription(((UnicodeEmojiEntry)entry).unicode);
                    final LinkedHashMap emojiMap = EmojiRegistry.emojiMap;
                    // Runs before the drawable lookup, which needs the emoji set to be installed.
                    EmojiSetup.verifyInstalled();
                    final Context context = emojiImageView.getContext();
                    context.getClass();
                    emojiImageView.setImageDrawable(EmojiDrawables.drawableFor(entry, context));
                }
                final VariantPopup popup = emojiView.s;
                // A variant popup that was never set up makes the click throw, through
                // throwUninitialized, instead of failing later.
                if (popup == null) {
                    CoroutineLaunchers.throwUninitialized("variantPopup");
                    throw null;
                }
                final PopupWindow popupWindow = (PopupWindow)popup.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Cleared after dismissing, so the popup no longer refers to a closed window.
                popup.popupWindow = null;
                return;
            }
        }
    }
}
