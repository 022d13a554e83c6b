/*
 * Feeds a RecyclerView with premium content rows, each showing an image loaded through ImageUtil
 * for the adapter's user. A row has two touch targets, the ripple card and the provider layout.
 * Each reports the content to the registered listener: the card when its ripple completes, the
 * provider layout on click. setContents swaps the whole list and redraws every row, and touches
 * are ignored while no listener is set.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public class DiscoverPremiumContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private Context context;
    /**
     * May be null, giving zero rows. A null entry returns early without clearing anything, so a
     * recycled row keeps its previous image and listeners.
     */
    private List<PremiumContent> contents;
    private OnItemClickListener itemClickListener;
    private User user;

    public interface OnItemClickListener
    {
        void onContentClicked(final PremiumContent content);

    }

    public DiscoverPremiumContentAdapter(final Context context, final List<PremiumContent> contents, final User user) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contents = contents;
        this.user = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = layoutInflater.inflate(R.layout.discover_premium_content_item, parent, false);

        return new DiscoverPremiumContentAdapter.PremiumContentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PremiumContentViewHolder coursesViewHolder = (PremiumContentViewHolder) holder;
        bindContent(coursesViewHolder, position);
    }

    public void bindContent (final PremiumContentViewHolder holder, final int position) {
        // The item is read at the holder's adapter position, not at the position argument passed
        // in.
        final int adapterPosition = holder.getAdapterPosition();
        final PremiumContent content = contents.get(adapterPosition);
        if (content == null) {
            return;
        }

        try {
            // logoUrl is used as is whenever it is present; only the fallback source_type image
            // URL is run through addHttpsPrefix. Example: with logoUrl null and
            // source_type.image_url set, the prefixed source URL loads. With both missing,
            // loadImage receives null.
            String contentImgUrl = content.logoUrl;
            if (contentImgUrl == null && content.source_type != null && content.source_type.image_url != null) {
                contentImgUrl = PresentationUtility.addHttpsPrefix(content.source_type.image_url);
            }
            ImageUtil.getInstance().loadImage(context, contentImgUrl, holder.mContentImage, false, user);
            // The content is reported only once the ripple completes, not at the moment of touch.
            holder.mContentImageRippleView.setOnRippleCompleteListener(v -> onContentRippleComplete(content, v));
            holder.mFeaturedProviderRV.setOnClickListener(v -> onProviderClick(content, v));
        } catch (NullPointerException e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("NullPointerException in configurePremiumContentViewHolder: " + e);
            }
        }
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so an item's id changes when it moves in the list.
        return position;
    }

    public void setItemClickListener(final DiscoverPremiumContentAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setContents (final List<PremiumContent> contents) {
        this.contents = contents;
        notifyDataSetChanged();
    }

    /*
     * Internal methods.
     */
    private void onProviderClick(final PremiumContent content, final View view) {
        if (itemClickListener != null) {
            itemClickListener.onContentClicked(content);
        }
    }

    private void onContentRippleComplete (final PremiumContent content, final RippleView view) {
        if (itemClickListener != null) {
            itemClickListener.onContentClicked(content);
        }
    }

    public static class PremiumContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_ripple_view) public RippleView mContentImageRippleView;
        @BindView(R.id.featured_provider_rv) public RelativeLayout mFeaturedProviderRV;
        @BindView(R.id.content_image) public AppCompatImageView mContentImage;

        public PremiumContentViewHolder(final View rootView) {
            super(rootView);
            // Binding in the constructor means the three views are set before bindContent first
            // uses them.
            ButterKnife.bind(this, rootView);
        }

    }

}
