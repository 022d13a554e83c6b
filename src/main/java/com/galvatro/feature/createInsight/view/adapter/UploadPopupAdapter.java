/*
 * Shows a list of upload options, each an icon next to a label, and reports the index of the
 * tapped option to a listener. labels and icons are parallel lists that are read at the same
 * position. updateOptions replaces both lists and redraws every row.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

import java.util.List;

/**
 * Adapter for upload option popup.
 */
public class UploadPopupAdapter extends RecyclerView.Adapter<UploadPopupAdapter.UploadPopupAdapterHolder> {

    public interface UploadPopupAdapterListener {
        void onOptionClicked(int position);
    }

    private Context context;
    private List<String> labels;
    private List<Integer> icons;
    private UploadPopupAdapterListener listener;

    public UploadPopupAdapter(Context context, List<String> labels, List<Integer> icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public UploadPopupAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the context passed to the constructor rather than with the
        // parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.filestack_upload_option_items, parent, false);
        return new UploadPopupAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(UploadPopupAdapterHolder holder, int position) {
        // Both lists are read at the holder's current adapter position. icons must hold at least
        // as many entries as labels, because the row count comes from labels alone.
        holder.mUploadOptionLabel.setText(labels.get(holder.getAdapterPosition()));
        holder.mUploadOptionIcon.setImageResource(icons.get(holder.getAdapterPosition()));
        holder.mUploadOptionItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read again at tap time, so it reflects any move since the
                    // row was bound; with no listener set, a tap does nothing.
                    listener.onOptionClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null labels list gives an empty popup.
        return labels != null ? labels.size() : 0;
    }

    public void updateOptions(List<String> labels, List<Integer> icons) {
        this.labels = labels;
        this.icons = icons;
        notifyDataSetChanged();
    }

    public void setListener(UploadPopupAdapterListener listener) {
        this.listener = listener;
    }

    public class UploadPopupAdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.upload_option_item_container)
        public RelativeLayout mUploadOptionItemContainer;

        @BindView(R.id.iv_upload_option)
        public AppCompatImageView mUploadOptionIcon;

        @BindView(R.id.tv_upload_option)
        public AppCompatTextView mUploadOptionLabel;

        public UploadPopupAdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
