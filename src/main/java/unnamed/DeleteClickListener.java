package unnamed;

import android.view.View;

/**
 * The check box of the "delete message" dialog ("delete for everyone"): a tap turns it over.
 * DeleteConfirmListener reads it when the deletion is confirmed.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final DialogDeleteBinding binding;

    public DeleteClickListener(DialogDeleteBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        binding.checkBox.setChecked(!binding.checkBox.checked, true);
    }
}
