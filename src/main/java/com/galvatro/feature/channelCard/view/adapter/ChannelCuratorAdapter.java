/*
 * Shows a list of curator users in a RecyclerView, each row with a name and an avatar image loaded
 * through ImageUtil. A click on either the name or the image is forwarded to an optional
 * listener's onCuratorClicked with the clicked view and the curator; onClickItem is never called
 * here. setCurators swaps the list and redraws every row.
 */
package com.galvatro.feature.channelCard.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;

import java.util.List;

public class ChannelCuratorAdapter extends RecyclerView.Adapter<ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder> {

    private Context context;
    private ChannelCuratorAdapterListener listener;
    private List<User> curators;
    private User currentUser;

    public ChannelCuratorAdapter(Context context, List<User> curators, User currentUser) {
        this.context = context;
        this.curators = curators;
        this.currentUser = currentUser;
    }

    private void onCuratorImageClick(User curator, View view) {
        // A click made before setListener, or with a null listener, is dropped.
        if(listener != null) listener.onCuratorClicked(view, curator);
    }

    private void onCuratorNameClick(User curator, View view) {
        if(listener != null) listener.onCuratorClicked(view, curator);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return curators != null?curators.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelCuratorAdapterViewHolder holder, int position) {
        // Each curator and its avatarimages must be non-null, since both are dereferenced without
        // checks.
        User curator = curators.get(position);
        holder.mCuratorName.setText(curator.name);
        ImageUtil.getInstance().loadImage(context, curator.avatarimages.medium, holder.mIvCuratorImage, true, currentUser);
        // Listeners are set again on every bind, so a recycled holder reports the curator it shows
        // now.
        holder.mIvCuratorImage.setOnClickListener(mView -> onCuratorImageClick(curator, mView));
        holder.mCuratorName.setOnClickListener(mView -> onCuratorNameClick(curator, mView));
    }

    @NonNull
    @Override
    public ChannelCuratorAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.curator_item, parent, false);
        return new ChannelCuratorAdapterViewHolder(view);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so every visible row rebinds.
     */
    public void setCurators(List<User> curators) {
        this.curators = curators;
        notifyDataSetChanged();
    }

    public void setListener(ChannelCuratorAdapterListener listener) {
        this.listener = listener;
    }

    public class ChannelCuratorAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.curator_name) public AppCompatTextView mCuratorName;
        @BindView(R.id.curator_image) public AppCompatImageView mIvCuratorImage;
        public ChannelCuratorAdapterViewHolder(View itemView) {
            super(itemView);
            // Fills both annotated fields before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ChannelCuratorAdapterListener {
        void onClickItem(User curator);
        void onCuratorClicked(View view, User curator);
    }
}
