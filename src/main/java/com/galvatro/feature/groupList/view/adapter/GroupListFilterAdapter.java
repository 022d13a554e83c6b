package com.galvatro.feature.groupList.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.GroupListFilterModel;
import com.galvatro.feature.groupList.view.fragment.GroupListFilterOptionBottomSheetDialog;

import java.util.List;

/*Adapter to show group filter options*/
public class GroupListFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;//Used for context param
    private List<GroupListFilterModel> filterList;//Used for filter list
    private int filterType;//Used to identify option type
    private GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener itemListener;//Used to provide changed list and selected filter id to Host
    private GroupFilterAdapterListener adapterListener;//Used to notify selection change

    public GroupListFilterAdapter(Context context, List<GroupListFilterModel> filterList, GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener itemListener, GroupFilterAdapterListener adapterListener, int filterType) {
        this.context = context;
        this.filterList = filterList;
        this.itemListener = itemListener;
        this.adapterListener = adapterListener;
        this.filterType = filterType;
    }

    /*Click listener for item*/
    private void onItemClick(final int position, final RecyclerView.ViewHolder holder, final View itemView) {
        // The selection is read from the model flags, so rows that were never bound are still
        // cleared. Nothing changes unless adapterListener was supplied.
        if (!filterList.get(position).isSelected() && adapterListener != null) {//Calling only if row is not already selected and adapterListener is not null
            for (GroupListFilterModel item : filterList) {
                item.setSelected(false);//Updating list model to remove highlight
            }
            filterList.get(position).setSelected(true);//Updating list model to highlight
            // The filter id is read through the holder's adapter position while the selection uses
            // the bound position; the two agree unless rows moved after binding.
            itemListener.onOptionsChanged(filterList, filterList.get(holder.getAdapterPosition()).getFilterId());
            // Only the model flags are changed here; the host is expected to redraw the rows
            // through this callback so the old highlight goes and the new one shows.
            adapterListener.onSelectionChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return filterList != null ? filterList.size() : 0;//size of list
    }

    //Used to bind data with UI component
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        GroupListFilterViewHolder groupListFilterViewHolder = (GroupListFilterViewHolder) holder;
        GroupListFilterModel model = filterList.get(holder.getAdapterPosition());
        groupListFilterViewHolder.mTextViewTitle.setText(model.getFilterNameCount());
        if (model.isSelected()) {//Condition to highlight selected item
            groupListFilterViewHolder.mTextViewTitle.setTypeface(null, Typeface.BOLD);
            groupListFilterViewHolder.mImageViewCheck.setVisibility(View.VISIBLE);//Showing selected icon
        } else {
            groupListFilterViewHolder.mTextViewTitle.setTypeface(null, Typeface.NORMAL);
            groupListFilterViewHolder.mImageViewCheck.setVisibility(View.GONE);//hiding selected icon
        }

        // The lambda captures the position from this bind; a moved row keeps the old value until
        // it is bound again.
        groupListFilterViewHolder.mConstraintLayoutParent.setOnClickListener(view -> onItemClick(position, holder, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_textview_imageview, parent, false);
        return new GroupListFilterViewHolder(view);
    }

    /*Interface to provide options selection changed event to listener*/
    public interface GroupFilterAdapterListener {
        void onSelectionChanged();
    }

    public class GroupListFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_itemSimple_parent)
        public ConstraintLayout mConstraintLayoutParent;

        @BindView(R.id.tv_itemSimple_title)
        public AppCompatTextView mTextViewTitle;

        @BindView(R.id.iv_itemSimple_icon)
        public AppCompatImageView mImageViewCheck;

        public GroupListFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
