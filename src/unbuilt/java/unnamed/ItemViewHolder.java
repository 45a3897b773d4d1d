/*
 * RecyclerView view holder with a mutable item field, null until assigned after construction.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ListItem item;

    public ItemViewHolder(View view) {
        super(view);
    }
}
