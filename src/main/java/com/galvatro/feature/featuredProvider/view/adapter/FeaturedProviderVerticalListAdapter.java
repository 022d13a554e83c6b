/*
 * Shows a vertical list of premium-content providers in a RecyclerView, one row per PremiumContent
 * with its image and display name, and loads more rows as the user scrolls. The constructor keeps
 * the RecyclerView's layout manager when it is a WrapContentLinearLayoutManager and attaches a
 * scroll listener that asks the OnItemClickListener for another page near the end of the list. The
 * loading flag stops repeated requests: the listener sets it when it asks, and resetLoading clears
 * it once the caller has handled the page. A row tap reaches the same listener after the ripple
 * finishes, so setOnItemClickListener is needed before scrolling or tapping.
 */
package com.galvatro.feature.featuredProvider.view.adapter;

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

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public class FeaturedProviderVerticalListAdapter extends RecyclerView.Adapter<FeaturedProviderVerticalListAdapter.FeaturedProviderVerticalListViewHolder> {
    private Context context;
    /**
     * Rows from the end at which the next page is requested; with 20 items, the request fires once
     * the last visible position reaches 18, since 20 <= 18 + 2.
     */
    private int loadMoreThreshold = 2;
    private List<PremiumContent> items;
    private RecyclerView recyclerView;
    private WrapContentLinearLayoutManager layoutManager;
    private User user;
    private int lastItemCount;
    private int lastVisiblePosition;
    /**
     * Set by a load-more request and cleared only by resetLoading; while it is set, scrolling
     * sends no further requests.
     */
    private boolean loading;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onContentSelected(PremiumContent premiumContent);
        void onLoadMore();
    }

    public class FeaturedProviderVerticalListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_ripple_view)
        public RippleView mCardRippleView;
        @BindView(R.id.content_image)
        public AppCompatImageView mContentImage;
        @BindView(R.id.content_title)
        public AppCompatTextView mContentTitle;
        @BindView(R.id.featured_provider_rv)
        public RelativeLayout mFeaturedProviderRv;

        public FeaturedProviderVerticalListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public FeaturedProviderVerticalListAdapter(Context context, RecyclerView recyclerView, List<PremiumContent> list, User user) {
        this.context = context;
        this.recyclerView = recyclerView;
        // The scroll listener reads the item count and the last visible position from this field,
        // which is set only when the layout manager has this type.
        if (this.recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            this.layoutManager = (WrapContentLinearLayoutManager) this.recyclerView.getLayoutManager();
        }
        this.items = list;
        attachScrollListener();
        this.user = user;
    }

    private void configurePremiumContentViewHolder(final FeaturedProviderVerticalListViewHolder featuredProviderVerticalListViewHolder) {
        // The item is looked up by the holder's adapter position rather than the bind position
        // passed to onBindViewHolder, falling back to the layout position while updates are pending.
        int adapterPosition = featuredProviderVerticalListViewHolder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            adapterPosition = featuredProviderVerticalListViewHolder.getLayoutPosition();
        }
        // A null entry skips all binding, so the row's views keep whatever they showed before.
        final PremiumContent premiumContent = this.items.get(adapterPosition);
        if (premiumContent != null) {
            try {
                String imageUrl = premiumContent.logoUrl;
                // The source type's image, passed through addHttpsPrefix, is used only when
                // logoUrl is null; if both are absent, loadImage receives a null URL.
                if (imageUrl == null && premiumContent.source_type != null && premiumContent.source_type.image_url != null) {
                    imageUrl = PresentationUtility.addHttpsPrefix(premiumContent.source_type.image_url);
                }
                ImageUtil.getInstance().loadImage(this.context, imageUrl, featuredProviderVerticalListViewHolder.mContentImage, false, this.user);
                featuredProviderVerticalListViewHolder.mContentTitle.setText(premiumContent.display_name);
                // The listener captures this row's item and is replaced on every bind, so a
                // recycled holder reports the item it currently shows.
                featuredProviderVerticalListViewHolder.mCardRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        OnItemClickListener listener = FeaturedProviderVerticalListAdapter.this.itemClickListener;
                        listener.onContentSelected(premiumContent);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("NullPointerException in configurePremiumContentViewHolder: " + e);
                }
            }
        }
    }

    private void attachScrollListener() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both values are read again on every scroll event, so the check below always uses
                // the current count and position.
                FeaturedProviderVerticalListAdapter.this.lastItemCount = FeaturedProviderVerticalListAdapter.this.layoutManager.getItemCount();
                FeaturedProviderVerticalListAdapter.this.lastVisiblePosition = FeaturedProviderVerticalListAdapter.this.layoutManager.findLastVisibleItemPosition();
                // Request the next page once the last visible item comes within the threshold of the end.
                if (!FeaturedProviderVerticalListAdapter.this.loading && FeaturedProviderVerticalListAdapter.this.lastItemCount <= FeaturedProviderVerticalListAdapter.this.lastVisiblePosition + FeaturedProviderVerticalListAdapter.this.loadMoreThreshold) {
                    FeaturedProviderVerticalListAdapter.this.itemClickListener.onLoadMore();
                    FeaturedProviderVerticalListAdapter.this.loading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Returns the held list itself, so changes made through it show up in the adapter.
     */
    public List<PremiumContent> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(FeaturedProviderVerticalListViewHolder featuredProviderVerticalListViewHolder, int i) {
        configurePremiumContentViewHolder(featuredProviderVerticalListViewHolder);
    }

    @Override
    public FeaturedProviderVerticalListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FeaturedProviderVerticalListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feature_provider_vertical_list_adapter, viewGroup, false));
    }

    public void clearItems() {
        if (this.items != null) {
            // Empties the held list in place, so any other code holding the same list reference
            // also sees it empty.
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    public void setItems(List<PremiumContent> list) {
        this.items = list;
        // Stores whatever removeDuplicatePremiumContents returns; notifyDataSetChanged is not
        // called here, so rows refresh only when the caller notifies the adapter.
        this.items = DataUtils.removeDuplicatePremiumContents(list);
    }

    /**
     * Call this after a requested page has been handled so that the next scroll near the end can
     * request again.
     */
    public void resetLoading() {
        this.loading = false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
