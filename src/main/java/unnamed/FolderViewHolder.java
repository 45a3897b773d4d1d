package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of FolderListAdapter: a tap on it goes to the adapter's listener. */
public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final RowFolderListBinding binding;

    public FolderViewHolder(FolderListAdapter adapter, RowFolderListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(view -> adapter.listener.onItemClick(getBindingAdapterPosition()));
    }
}
