/*
 * RecyclerView adapter that shows FolderItem rows through a data-bound row layout with a title, a
 * formatted subtitle and a check box. The list given to the constructor is held by reference, so
 * the adapter shows whatever that list holds at bind time. onCreateViewHolder inflates one row
 * type and wraps its binding in a FolderViewHolder; onBindViewHolder then copies the item at the
 * position into that binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;
import com.pelbenix.messenger.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class FolderListAdapter extends RecyclerView.Adapter {
    public final List items;
    public final LayoutInflater inflater;
    public final ItemListener listener;

    /**
     * The inflater is created once from the activity and reused for every row.
     */
    public FolderListAdapter(MainActivity context, ArrayList psList, ItemListener itemListener) {
        this.items = psList;
        this.inflater = LayoutInflater.from(context);
        this.listener = itemListener;
    }

    @Override
    public final int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        List arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds only because onCreateViewHolder is the sole source of holders and always
        // builds FolderViewHolder.
        final FolderViewHolder viewHolder1 = (FolderViewHolder) viewHolder;
        TextView title = viewHolder1.binding.title;
        title.setText(((FolderItem) items.get(i)).name);
        RowFolderListBinding binding = viewHolder1.binding;
        // The raw detail value goes through AndroidUtilities.format before it is shown, so the
        // subtitle text is that helper's output.
        binding.subtitle.setText(AndroidUtilities.format(((FolderItem) this.items.get(i)).detail));
        // The check box is set on every bind, so a recycled row never keeps the previous item's
        // checked state.
        binding.checkBox.setChecked(((FolderItem) this.items.get(i)).checked);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the view type
        // argument is ignored since there is a single row layout.
        final RowFolderListBinding rowFolderListBinding = (RowFolderListBinding) DataBindingUtil.inflate(inflater, R.layout.row_folder_list, viewGroup, false);

        // The holder gets a reference to this adapter as well as the binding.
        return new FolderViewHolder(this, rowFolderListBinding);
    }
}
