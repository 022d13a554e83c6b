/*
 * Feeds a RecyclerView with local photo thumbnails, marks one picked photo with a check mark, and
 * asks for more photos as the user scrolls near the end. The constructor attaches a scroll
 * listener that calls OnLoadMoreListener and then stays quiet until finishLoadingMore is called.
 * The caller adds the new page through appendImages. Taps go through bindPhotoItem, which records
 * the picked position, reports the image path to the pick listener and redraws the old and new
 * rows so that only one check mark shows.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.LocalImage;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.createInsight.view.OnLoadMoreListener;

import java.util.List;

public class PhotoPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the file path of the photo that was tapped.
     */
    public interface OnPhotoPickerItemClickListener {
        public void onPhotoPicked(String imagePath);
    }

    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_PROGRESS = 2;

    private Context context;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public OnLoadMoreListener loadMoreListener;
    /**
     * Set once a load-more request has fired, and blocks further requests until finishLoadingMore
     * clears it.
     */
    private boolean loadingMore;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private int loadMoreThreshold = 2;
    private int totalItemCount;
    private int lastVisiblePosition;

    private User user;
    private List<LocalImage> images;

    /**
     * -1 means nothing is picked; otherwise it is the adapter position of the row that shows the
     * check mark.
     */
    private int selectedPosition = -1;
    private int previousSelectedPosition = -1;

    private OnPhotoPickerItemClickListener pickListener;

    public PhotoPickerAdapter(Context context,
                              RecyclerView recyclerView,
                              List<LocalImage> images,
                              User user) {
        this.context = context;

        // The scroll listener reads the item count and the last visible position from this layout
        // manager, so it is stored only when the RecyclerView uses a LinearLayoutManager.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        attachScrollListener();
        this.images = images;
        this.user = user;
    }

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example with the threshold of 2: with 20 items, a last visible position of 18
                // gives 20 <= 20 and fires, while 17 gives 20 <= 19 and does not.
                if (!loadingMore && totalItemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so every later scroll
                    // is ignored until finishLoadingMore runs.
                    loadingMore = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch(viewType) {
            case PhotoPickerAdapter.TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // Progress rows are tinted by a helper built from the context and user that this
                // adapter stores.
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, user);
                configureProgressViewHolder.tintProgress(progressViewHolder);
                break;

            case PhotoPickerAdapter.TYPE_PHOTO:
                bindPhotoItem((PhotoPickerViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView;
        switch (viewType) {
            case PhotoPickerAdapter.TYPE_PROGRESS:
                itemView = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(itemView);
                break;

            case PhotoPickerAdapter.TYPE_PHOTO:
                itemView = layoutInflater.inflate(R.layout.photo_picker_item, parent, false);
                viewHolder = new PhotoPickerViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    public void bindPhotoItem(PhotoPickerViewHolder photoPickerViewHolder, final int position) {
        LocalImage photo = images.get(position);
        final String photoPath = photo.imagePath;
        photoPickerViewHolder.mPhotoImageView.setImageBitmap(photo.thumbnails);

        // Visibility is set in both branches on every bind, because a recycled holder keeps the
        // check mark state of its last row.
        if (selectedPosition == position) {
            photoPickerViewHolder.mSelectedImageCheckMark.setVisibility(View.VISIBLE);
        } else {
            photoPickerViewHolder.mSelectedImageCheckMark.setVisibility(View.GONE);
        }

        if (previousSelectedPosition == position && previousSelectedPosition != selectedPosition) {
            photoPickerViewHolder.mSelectedImageCheckMark.setVisibility(View.GONE);
        }

        photoPickerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 1 picked, tapping row 3 sets previousSelectedPosition to 1 and
                // redraws row 1 without its mark, then stores 3 and redraws row 3 with the mark.
                if (PhotoPickerAdapter.this.selectedPosition != -1) {
                    previousSelectedPosition = selectedPosition;
                    notifyItemChanged(previousSelectedPosition);
                }
                notifyPhotoPicked(photoPath);
                // position is the value captured when this row was bound, not looked up at tap
                // time.
                PhotoPickerAdapter.this.selectedPosition = position;
                notifyItemChanged(selectedPosition);
            }
        });
    }

    public List<LocalImage> getImages() {
        return images;
    }

    public void finishLoadingMore() {
        loadingMore = false;
    }

    public void setPickListener(OnPhotoPickerItemClickListener pickListener) {
        this.pickListener = pickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Adds to the same list object the constructor received, so the caller's list grows too; a
     * null or empty list changes nothing and skips the refresh.
     */
    public void appendImages(List<LocalImage> images) {
        if (images != null && images.size() > 0) {
            for (LocalImage image : images) {
                this.images.add(this.images.size(), image);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Only resets the index; no row is redrawn here, so a visible check mark stays until its row
     * is bound again.
     */
    public void clearSelection() {
        selectedPosition = -1;
    }

    private void notifyPhotoPicked(final String imagePath) {
        if (pickListener != null) {
            pickListener.onPhotoPicked(imagePath);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is reported as a photo row, so onCreateViewHolder and onBindViewHolder both
        // take their photo branch.
        return PhotoPickerAdapter.TYPE_PHOTO;
    }

    public static class PhotoPickerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo_image_view)
        public AppCompatImageView mPhotoImageView;

        @BindView(R.id.selected_image_check_mark)
        public AppCompatImageView mSelectedImageCheckMark;

        @BindView(R.id.photo_picker_container)
        public RelativeLayout mPhotoPickerContainer;

        public PhotoPickerViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through this holder's ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
