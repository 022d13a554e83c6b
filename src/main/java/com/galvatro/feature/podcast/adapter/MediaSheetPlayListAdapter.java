/*
 * Renders a media playlist as a RecyclerView list and turns row taps into play, pause or
 * item-selection callbacks. The adapter holds the list, the selected Media and an adapter-wide
 * playing flag. onBindViewHolder compares each row's id with the selected one, ignoring case, and
 * only the selected row gets the playing styling and pause icon while the flag is true. Callers
 * pick a row with setSelectedMedia, which redraws every row, then flip the flag with
 * setMediaPlaying or setMediaPaused, which redraw only the matching row.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.google.android.material.card.MaterialCardView;
import com.media.controller.Media;

import java.util.List;

public class MediaSheetPlayListAdapter extends RecyclerView.Adapter<MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder> {

    private Context context;
    private List<Media> mediaList;
    private OnMediaPlayListItemClickListener listener;
    /**
     * Compared by id in every bind and click; stays null until setSelectedMedia receives a
     * non-null value, and while null no row is highlighted.
     */
    private Media selectedMedia;
    private boolean playing;
    /**
     * Organisation colour parsed once here and used for the playing row's title.
     */
    private int primaryColor;
    private User user;

    public MediaSheetPlayListAdapter(Context context, List<Media> mediaList, User user) {
        this.context = context;
        this.mediaList = mediaList;

        // A null user falls back to organisation id 0 for the colour lookup, and the null user is
        // still passed on to image loading.
        int organisationId = user != null ? user.organizationId : 0;
        String primaryColorStr = PresentationUtility.getOrgPrimaryColorPref(context, organisationId);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // construction fails unless the stored value is a colour string such as #RRGGBB.
        primaryColor = Color.parseColor(primaryColorStr);
        this.user = user;
    }

    @NonNull
    @Override
    public MediaSheetPlayListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        return new MediaSheetPlayListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_sheet_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaSheetPlayListViewHolder holder, int position) {

        Media media = mediaList.get(position);

        if (media != null) {
            // set thumbnail image of media
            if (media.getImage() != null) {
                // Padding and card colour are set in both branches because holders are recycled: a
                // row that last showed the placeholder would otherwise keep its padding around a
                // real image.
                holder.mIvPlaylistThumbnailImage.setPadding(0, 0, 0, 0);
                ImageUtil.getInstance().loadImage(context, media.getImage(), holder.mIvPlaylistThumbnailImage, false, user);
                holder.mCvPlaylistThumbnailContainer.setCardBackgroundColor(holder.mWhiteColor);
            } else {
                holder.mCvPlaylistThumbnailContainer.setCardBackgroundColor(holder.mThumbnailDefaultBackgroundColor);
                holder.mIvPlaylistThumbnailImage.setPadding(holder.mThumbnailPadding, holder.mThumbnailPadding, holder.mThumbnailPadding, holder.mThumbnailPadding);
                holder.mIvPlaylistThumbnailImage.setImageResource(R.drawable.ic_headphone);
            }

            // set podcast title
            holder.mTvPlaylistItemTitle.setText(media.getName());

            if (media.getLengthText() != null) {
                holder.mTvPlaylistItemDuration.setText(media.getLengthText());
            }

            // Matched by id ignoring case: selected id "Ep-7" matches a row with id "ep-7", while
            // a row with a null id never matches because equalsIgnoreCase(null) is false.
            if (selectedMedia != null && selectedMedia.getId() != null && selectedMedia.getId().equalsIgnoreCase(media.getId())) {
                // item is selected
                if (playing) {
                    // change podcast title color
                    holder.mTvPlaylistItemTitle.setTextColor(primaryColor);

                    // set background of container
                    holder.mClPlaylistItemContainer.setBackground(holder.mSelectedBackgroundDrawable);

                    // set background color and stroke appearance of the selected podcast
                    GradientDrawable gradientDrawable = (GradientDrawable) holder.mClPlaylistItemContainer.getBackground();
                    // The selected drawable is filled with the playing colour and given a 1dp
                    // divider-coloured border.
                    if (gradientDrawable != null) {
                        gradientDrawable.setColor(holder.mCurrentlyPlayingItemBackgroundColor);
                        gradientDrawable.setStroke((int) SystemUtil.dpToPx(context, 1.0F), holder.mDividerColor);
                    }

                    // change the play icon
                    holder.mIvPlaylistItemPlay.setImageResource(R.drawable.ic_mini_card_audio_pause);
                } else {
                    // change podcast title color
                    holder.mTvPlaylistItemTitle.setTextColor(holder.mTextPrimaryColor);
                    // Plain white replaces any selected drawable that a recycled holder still
                    // carries.
                    holder.mClPlaylistItemContainer.setBackgroundColor(holder.mWhiteColor);

                    // change the play icon
                    holder.mIvPlaylistItemPlay.setImageResource(R.drawable.ic_mini_card_v2_podcast);
                }
            } else {
                // item is not selected
                holder.mTvPlaylistItemTitle.setTextColor(holder.mTextPrimaryColor);
                holder.mClPlaylistItemContainer.setBackgroundColor(holder.mWhiteColor);

                // change the play icon
                holder.mIvPlaylistItemPlay.setImageResource(R.drawable.ic_mini_card_v2_podcast);
            }

            // A blank artist name leaves the name view as it was, while the artist image is still
            // loaded.
            if (media.getArtist() != null) {
                // set artist name
                if (PresentationUtility.isNonBlank(media.getArtist().getName())) {
                    holder.mTvPlaylistItemAuthorName.setText(media.getArtist().getName());
                }

                // set artist image
                ImageUtil.getInstance().loadImage(context, media.getArtist().getThumbnailUrl(), holder.mIvPlaylistItemAuthorImage, true, user);
            }

            // hide divider if last item
            holder.mViewPlaylistItemDivider.setVisibility(position == mediaList.size() - 1 ? View.GONE : View.VISIBLE);

            // The listener is reattached on each bind and reads the holder's position at tap time,
            // so rows that move after binding still resolve to the right entry.
            holder.mClPlaylistItemContainer.setOnClickListener(view -> onItemClicked(holder, view));
        }
    }

    private void onItemClicked(MediaSheetPlayListViewHolder holder, View view) {
        if (listener != null) {
            // getAdapterPosition can be NO_POSITION (-1) during layout changes, so the click is
            // ignored then.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Media media = mediaList.get(position);
            // Tapping the selected row calls onPlay when the playing flag is true and onPause when
            // it is false; any other row, including one with a null id or when nothing is
            // selected, goes to onItemClick.
            if (media != null && media.getId() != null && selectedMedia != null && media.getId().equalsIgnoreCase(selectedMedia.getId())) {
                // selected media
                if (playing) {
                    listener.onPlay();
                } else {
                    listener.onPause();
                }
            } else {
                // different media to be played
                listener.onItemClick(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    /**
     * Returns the position of the first entry whose id equals the given id ignoring case, or -1
     * when the list is null or empty, the media or its id is null, or nothing matches; ids ["a",
     * "B"] searched for "b" give 1.
     */
    public int indexOfMedia(Media media) {
        if (mediaList != null && mediaList.size() > 0 && media != null && media.getId() != null) {
            for (Media mediaItem : mediaList) {
                if (media.getId().equalsIgnoreCase(mediaItem.getId())) {
                    return mediaList.indexOf(mediaItem);
                }
            }
        }
        return -1;
    }

    public void setMediaPaused(Media media) {
        // The flag is set before the refresh so the redrawn row sees it; media not in the list
        // changes the flag without any redraw.
        playing = false;
        // update just the item of the given media
        int mediaIndex = indexOfMedia(media);
        if (mediaList != null && mediaIndex != -1 && mediaIndex < mediaList.size()) {
            notifyItemChanged(mediaIndex);
        }
    }

    public void setMediaPlaying(Media media) {
        // The row is drawn as playing only if it is also the selected media.
        playing = true;
        int mediaIndex = indexOfMedia(media);
        if (mediaList != null && mediaIndex != -1 && mediaIndex < mediaList.size()) {
            notifyItemChanged(mediaIndex);
        }
    }

    public void setSelectedMedia(Media selectedMedia) {

        // A null argument or list is ignored and the old selection kept; all rows redraw so the
        // previously highlighted row is reset as well.
        if (mediaList != null && selectedMedia != null) {
            this.selectedMedia = selectedMedia;
            // update the playlist
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnMediaPlayListItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored by reference and fully redrawn; the selection and playing flag carry over
     * and are matched by id against the new entries.
     */
    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    /**
     * The binding class assigns these public fields directly when the constructor calls
     * ButterKnife.bind, so names and types must match its lookups.
     */
    public class MediaSheetPlayListViewHolder extends RecyclerView.ViewHolder {

        @BindColor(R.color.podcast_playlist_currently_playing_indicator_color)
        public int mCurrentlyPlayingItemBackgroundColor;
        @BindView(R.id.cl_media_sheet_playlist_item_container)
        public ConstraintLayout mClPlaylistItemContainer;
        @BindView(R.id.cv_podcast_playlist_thumbnail_container)
        public MaterialCardView mCvPlaylistThumbnailContainer;
        @BindView(R.id.iv_podcast_playlist_list_item_thumbnail)
        public AppCompatImageView mIvPlaylistThumbnailImage;
        @BindView(R.id.iv_podcast_playlist_item_play)
        public AppCompatImageView mIvPlaylistItemPlay;
        @BindView(R.id.tv_podcast_playlist_item_title)
        public AppCompatTextView mTvPlaylistItemTitle;
        @BindView(R.id.tv_podcast_playlist_item_duration)
        public AppCompatTextView mTvPlaylistItemDuration;
        @BindView(R.id.tv_podcast_playlist_item_author_name)
        public AppCompatTextView mTvPlaylistItemAuthorName;
        @BindView(R.id.iv_playlist_item_author_image)
        public AppCompatImageView mIvPlaylistItemAuthorImage;
        @BindView(R.id.view_podcast_playlist_item_divider)
        public View mViewPlaylistItemDivider;
        @BindColor(R.color.text_primary_v2)
        public int mTextPrimaryColor;
        @BindColor(R.color.white)
        public int mWhiteColor;
        @BindColor(R.color.media_thumbnail_default_background_color)
        public int mThumbnailDefaultBackgroundColor;
        @BindColor(R.color.black_shade_alpha_23)
        public int mDividerColor;
        @BindDimen(R.dimen.dimen_4dp)
        public int mThumbnailPadding;
        @BindDrawable(R.drawable.black_rectangle_bg)
        public Drawable mSelectedBackgroundDrawable;

        public MediaSheetPlayListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick gets the adapter position of a row other than the selected one; onPlay and
     * onPause come only from taps on the selected row.
     */
    public interface OnMediaPlayListItemClickListener {
        void onItemClick(int position);

        void onPlay();

        void onPause();
    }
}
