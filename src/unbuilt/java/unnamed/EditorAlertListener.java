/*
 * Change listener that ignores both integer arguments and on every change refreshes the captured
 * editor alert through its static update.
 */
package unnamed;

import com.pelbenix.messenger.legacy.ui.ThemeEditorView$EditorAlert;

public final class EditorAlertListener extends ChangeListener {
    public final ThemeEditorView$EditorAlert alert;

    public EditorAlertListener(ThemeEditorView$EditorAlert alert) {
        this.alert = alert;
    }

    @Override
    public final void onChanged(int first, int second) {
        ThemeEditorView$EditorAlert.update(this.alert);
    }
}
