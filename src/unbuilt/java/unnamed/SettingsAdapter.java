/*
 * List adapter for the password settings screen. It reads row positions and state from the screen
 * object and turns each position into an action row (type 0, a TextSettingsCell) or an info row
 * (type 1, a TextInfoPrivacyCell). RecyclerView asks for the item count, then the type for each
 * position, then creates cells by type. Text is bound by matching the position against the
 * screen's row fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.legacy.gallery_picker.cells.TextInfoPrivacyCell;
import com.pelbenix.messenger.legacy.gallery_picker.cells.TextSettingsCell;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.ui.Theme;

public final class SettingsAdapter extends RecyclerAdapterBase {
    public final PasswordSettingsScreen screen;
    public final Context context;

    public SettingsAdapter(PasswordSettingsScreen screen, Context context) {
        super();
        this.screen = screen;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // No rows while loading or before passwordInfo is set; this also keeps the binder from
        // reading passwordInfo.email while it is null.
        if (this.screen.loading || this.screen.passwordInfo == null) {
            return 0;
        }
        return this.screen.rowCount;
    }

    @Override
    public final int getItemViewType(int i) {
        // The six info row positions get type 1; every other position, including unmatched ones,
        // gets type 0.
        return (i == this.screen.setPasswordInfoRow || i == this.screen.errorInfoRow || i == this.screen.blankInfoRow || i == this.screen.emailConfirmInfoRow || i == this.screen.enabledInfoRow || i == this.screen.pendingEmailInfoRow) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = viewHolder.getItemViewType();
        if (itemViewType == 0) {
            TextSettingsCell textSettingsCell = (TextSettingsCell) viewHolder.itemView;
            // Each bind resets the tag and color first, because a recycled cell may still carry
            // the abort row's error color.
            textSettingsCell.setTag("defaultTitle");
            textSettingsCell.setTextColor(Theme.getColor("defaultTitle"));
            if (position == this.screen.changePasswordRow) {
                textSettingsCell.setText(SmsApp.appContext.getString(StringIds.ChangePassword), true);
                return;
            }
            if (position == this.screen.setPasswordRow) {
                textSettingsCell.setText(SmsApp.appContext.getString(StringIds.SetAdditionalPassword), true);
                return;
            }
            if (position == this.screen.retryRow) {
                textSettingsCell.setText(SmsApp.appContext.getString(StringIds.retry), true);
                return;
            }
            if (position == this.screen.turnOffRow) {
                textSettingsCell.setText(SmsApp.appContext.getString(StringIds.TurnPasswordOff), true);
                return;
            }
            if (position == this.screen.changeEmailRow) {
                // The second argument is true only when an abort row exists, since -1 marks an
                // absent row; positions are never negative, so a row field of -1 never matches.
                textSettingsCell.setText(SmsApp.appContext.getString(StringIds.ChangeRecoveryEmail), this.screen.abortRow != -1);
                return;
            } else if (position == this.screen.abortRow) {
                textSettingsCell.setTag("defaultTitle");
                // The abort row alone uses the errorTitle color and passes false as the second
                // argument.
                textSettingsCell.setTextColor(Theme.getColor("errorTitle"));
                textSettingsCell.setText(SmsApp.appContext.getString(StringIds.AbortPassword), false);
                return;
            } else {
                // A type 0 position that matches none of the row fields keeps whatever text the
                // cell already had.
                return;
            }
        }
        if (itemViewType != 1) {
            return;
        }
        TextInfoPrivacyCell textInfoPrivacyCell = (TextInfoPrivacyCell) viewHolder.itemView;
        // Checks run in order, so if two row fields share a position, the first match wins.
        if (position == this.screen.setPasswordInfoRow) {
            textInfoPrivacyCell.setText(SmsApp.appContext.getString(StringIds.SetAdditionalPasswordInfo));
            textInfoPrivacyCell.setBackground(DrawableLoader.load(this.context, DrawableIds.greydivider_bottom));
            return;
        }
        if (position == this.screen.errorInfoRow) {
            textInfoPrivacyCell.setText(SmsApp.appContext.getString(StringIds.error_message));
            textInfoPrivacyCell.setBackground(DrawableLoader.load(this.context, DrawableIds.greydivider_bottom));
            return;
        }
        if (position == this.screen.blankInfoRow) {
            textInfoPrivacyCell.setText("");
            textInfoPrivacyCell.setBackground(DrawableLoader.load(this.context, DrawableIds.greydivider_bottom));
            return;
        }
        if (position == this.screen.emailConfirmInfoRow) {
            // The recovery email is formatted into the confirmation string; passwordInfo is
            // non-null here because getItemCount returns 0 otherwise.
            textInfoPrivacyCell.setText(SmsApp.appContext.getString(StringIds.EmailPasswordConfirmText, this.screen.passwordInfo.email));
            // Only this row uses the top divider background; the other info rows use the bottom
            // one.
            textInfoPrivacyCell.setBackground(DrawableLoader.load(this.context, DrawableIds.greydivider_top));
            return;
        }
        if (position == this.screen.enabledInfoRow) {
            textInfoPrivacyCell.setText(SmsApp.appContext.getString(StringIds.EnabledPasswordText));
            textInfoPrivacyCell.setBackground(DrawableLoader.load(this.context, DrawableIds.greydivider_bottom));
        } else if (position == this.screen.pendingEmailInfoRow) {
            textInfoPrivacyCell.setText(SmsApp.appContext.getString(StringIds.PendingEmailText, this.screen.passwordInfo.email));
            textInfoPrivacyCell.setBackground(DrawableLoader.load(this.context, DrawableIds.greydivider_bottom));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Any non-zero type gets an info cell; only action cells get the differentBackground
        // color.
        if (viewType != 0) {
            view = new TextInfoPrivacyCell(this.context);
        } else {
            view = new TextSettingsCell(this.context);
            view.setBackgroundColor(Theme.getColor("differentBackground"));
        }
        return new SimpleViewHolder(view);
    }
}
