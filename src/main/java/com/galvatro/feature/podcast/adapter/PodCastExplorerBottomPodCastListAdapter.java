/*
 * Feeds a RecyclerView with podcast cards plus an optional trailing loading row, choosing the row
 * kind per position from the card's type. Podcast rows fill title, thumbnail, duration, play
 * button and author area from the card, and report taps to a listener set after construction. Play
 * taps instead start the audio service with an action chosen from the service's current media and
 * the card's own media state. The adapter edits the list passed to its constructor, which getCards
 * returns, and each mutator follows its edit with the matching change notification.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.google.android.material.card.MaterialCardView;
import com.media.controller.AudioPlayerService;
import com.media.controller.Media;
import com.media.controller.Utils;

import java.io.Serializable;
import java.util.List;

public class PodCastExplorerBottomPodCastListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, colors, drawables and starting the audio service;
     * onPlayButtonClicked does nothing while it is null.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy, so changes made on either side are seen by both. It
     * may be null: getItemCount then reports zero, and the mutators other than addProgressItem
     * skip their work.
     */
    private List<Card> cards;
    /**
     * Passed unchanged to the loading row's progress view.
     */
    private int viewMode;


    /**
     * Null until setListener is called. Until then the tap handlers do nothing, and a play tap
     * sends the playlist action without a media list.
     */
    private PodCastExplorerBottomPodCastListListener listener;
    private User currentUser;
    private Organization organization;

    public PodCastExplorerBottomPodCastListAdapter(Context context,
                                                   List<Card> cards,
                                                   int viewMode,
                                                   Organization organization,
                                                   User currentUser) {
        this.context = context;
        this.cards = cards;
        this.viewMode = viewMode;
        this.organization = organization;
        this.currentUser = currentUser;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is 11 for podcast rows and 0 for the loading row, as chosen by
        // getItemViewType.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 11:
                Card card = cards.get(position);
                PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder = ((PodCastExplorerBottomPodCastListViewHolder) holder);
                if (card != null) {

                    // Title
                    podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTitle.setText(PresentationUtility.isNonBlank(card.title) ? card.title : card.message);
                    // The title falls back to the card's message when blank; tapping it reports
                    // the card through the listener.
                    podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTitle.setOnClickListener(v -> onTitleClicked(card, v));

                    // The bind steps set visibility, padding and icons on both sides of their
                    // checks, because a recycled holder keeps whatever the previous card left.
                    bindThumbnail(card, podCastExplorerBottomPodCastListViewHolder);

                    bindDuration(card, podCastExplorerBottomPodCastListViewHolder);

                    bindPlayButton(card, podCastExplorerBottomPodCastListViewHolder);

                    bindAuthor(card, podCastExplorerBottomPodCastListViewHolder);

                    // Only the final list position hides its divider. With five items, position 4
                    // gets INVISIBLE, which keeps the divider's space.
                    podCastExplorerBottomPodCastListViewHolder.mDivider.setVisibility(position == cards.size()-1 ? View.INVISIBLE : View.VISIBLE);

                }
                break;
            case 0:
                BigCardProgressViewHolder bigCardProgressViewHolder = (BigCardProgressViewHolder) holder;
                // A new progress view helper is created on every bind of the loading row.
                ConfigureProgressView configureProgressView = new ConfigureProgressView(context);
                configureProgressView.showProgress(bigCardProgressViewHolder, viewMode);
                break;
        }
    }

    private void onTitleClicked(Card card, View view) {
        if (listener != null) {
            listener.onCardClicked(card);
        }
    }

    private void onAuthorImageClicked(Card card, View view) {
        if (listener != null) {
            listener.onAuthorClicked(view, card.author, card.id);
        }
    }

    private void onAuthorNameClicked(Card card, View view) {
        if (listener != null) {
            listener.onAuthorClicked(view, card.author, card.id);
        }
    }

    private void onMoreClicked(Card card, View view) {
        if (listener != null) {
            listener.onMoreClicked(card);
        }
    }

    /**
     * Picks one service action, checked in this order. Pause if the service's current media is
     * this card and is playing or started; pause if the card itself is started or playing; play if
     * the service's media is this card and paused, or the card itself is paused; otherwise load a
     * playlist. Card ids are compared ignoring case.
     */
    private void onPlayButtonClicked(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder, View view) {
        if (context != null) {
            Intent intent = new Intent(context, AudioPlayerService.class);
            if (AudioPlayerService.currentMedia != null && card.id.equalsIgnoreCase(AudioPlayerService.currentMedia.getId())
                    && (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState
                    || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState)) {
                intent.setAction("action_media_pause");
            } else if (Media.MediaState.STARTED == card.mediaState || Media.MediaState.PLAYING == card.mediaState) {
                intent.setAction("action_media_pause");
            } else if (AudioPlayerService.currentMedia != null && card.id.equalsIgnoreCase(AudioPlayerService.currentMedia.getId())
                    && Media.MediaState.PAUSED == AudioPlayerService.currentMedia.mediaState
                    || Media.MediaState.PAUSED == card.mediaState) {
                // By operator precedence the condition reads as (service media matches and is
                // paused) or (card paused), so a card marked paused resumes even when the service
                // holds other media.
                intent.setAction("action_media_play");
            } else {
                // The playlist comes from the listener, and the start index is this holder's
                // adapter position. The listener's list must therefore be in the same order as
                // this adapter's rows for the tapped item to start. Without a listener the action
                // goes out with no extras.
                if (listener != null) {
                    intent.putExtra("media_list", (Serializable) listener.getMediaList());
                    intent.putExtra("current_media_index", podCastExplorerBottomPodCastListViewHolder.getAdapterPosition());
                }
                intent.setAction("action_media_playlist_loaded");
            }
            // The service receives the intent whichever branch was taken.
            context.startService(intent);
        }
    }

    /**
     * Shows one of three things: the author's avatar and name, the source logo and display name,
     * or a tinted circle holding the source's initial. The suspended badge and the more button are
     * rebound in every case.
     */
    private void bindAuthor(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        if (card.author != null) {
            showAuthorImage(podCastExplorerBottomPodCastListViewHolder);

            String name = "";
            if (PresentationUtility.isNonBlank(card.author.name) && card.author.name.length() > 0) {
                // The first letter is upper-cased and the rest left unchanged: "podcaster one"
                // becomes "Podcaster one".
                name = card.author.name.substring(0, 1).toUpperCase() + card.author.name.substring(1);
            }
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorName.setText(name);

            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(card.author), podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage, true, currentUser);
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage.setOnClickListener(v -> onAuthorImageClicked(card, v));

            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorName.setOnClickListener(v -> onAuthorNameClicked(card, v));
        } else {
            // Author-less rows get no click listener on the name or image. Any listener a recycled
            // view holds from an earlier card is cleared.
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorName.setOnClickListener(null);
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage.setOnClickListener(null);
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorName.setText(card.eclSourceDisplayName);
            // A non-blank logo URL shows the image view; otherwise the drawable group takes its
            // place.
            if (PresentationUtility.isNonBlank(card.eclSourceLogoUrl)) {
                showAuthorImage(podCastExplorerBottomPodCastListViewHolder);
                ImageUtil.getInstance().loadImage(context, card.eclSourceLogoUrl, podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage, false, currentUser);
            } else {
                showDrawableIcon(podCastExplorerBottomPodCastListViewHolder);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
                podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorDrawableIcon.setImageDrawable(drawable);
                // SRC_IN tinting keeps only the circle's shape and fills it with the card-type
                // color.
                podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorDrawableIcon.setColorFilter(CardTypeUtil.getCardTypeColor(context, card), PorterDuff.Mode.SRC_IN);
                String sourceName;
                if (PresentationUtility.isNonBlank(card.eclSourceDisplayName)) {
                    sourceName = card.eclSourceDisplayName;
                } else {
                    // With no display name, the card-type label stands in as the source name that
                    // supplies the initial.
                    sourceName = CardTypeUtil.getCardTypeLabel(context, card, organization);
                }

                String iconText = "";
                // Only the first character is shown, in its original case.
                if (PresentationUtility.isNonBlank(sourceName) && sourceName.length() > 0)
                    iconText = sourceName.substring(0, 1);
                podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemAuthorIconText.setText(iconText);
            }
        }
        // The suspended badge shows only when an author exists and is suspended.
        podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemSuspendedUser.setVisibility(card.author != null && card.author.isSuspended ? View.VISIBLE : View.GONE);
        podCastExplorerBottomPodCastListViewHolder.mIvPodcastExplorerMoreItem.setOnClickListener(v -> onMoreClicked(card, v));
    }

    private void bindDuration(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        // The label is hidden when duration metadata is missing or the duration is zero or
        // negative.
        if (card.eclDurationMetadata != null && card.eclDurationMetadata.calculatedDuration > 0) {
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTimeLabel.setVisibility(View.VISIBLE);
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTimeLabel.setText(Utils.formatDuration(card.eclDurationMetadata.calculatedDuration * 10));
        } else {
            podCastExplorerBottomPodCastListViewHolder.mTvBottomListItemTimeLabel.setVisibility(View.GONE);
        }
    }

    /**
     * With an image URL, the thumbnail fills its card edge to edge on white. Without one, a
     * headphone icon sits inset by the padding on the default background. Both branches set
     * padding and background so a recycled row does not keep the other look.
     */
    private void bindThumbnail(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        String url = ImageUtil.getCardProfileImageUrl(card);
        if (url != null) {
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemThumbnail.setPadding(0, 0, 0, 0);
            ImageUtil.getInstance().loadImage(context, url, podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemThumbnail, false, currentUser);
            podCastExplorerBottomPodCastListViewHolder.mCvBottomListItemThumbnailContainer.setCardBackgroundColor(podCastExplorerBottomPodCastListViewHolder.mWhiteColor);
        } else {
            podCastExplorerBottomPodCastListViewHolder.mCvBottomListItemThumbnailContainer.setCardBackgroundColor(podCastExplorerBottomPodCastListViewHolder.mThumbnailDefaultBackgroundColor);
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemThumbnail.setPadding(podCastExplorerBottomPodCastListViewHolder.mThumbnailPadding, podCastExplorerBottomPodCastListViewHolder.mThumbnailPadding,
                    podCastExplorerBottomPodCastListViewHolder.mThumbnailPadding, podCastExplorerBottomPodCastListViewHolder.mThumbnailPadding);
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemThumbnail.setImageResource(R.drawable.ic_headphone);
        }
    }

    private void bindPlayButton(Card card, PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        // These are the same first two checks as in onPlayButtonClicked, so the icon shows pause
        // exactly when a tap would send a pause action.
        if (AudioPlayerService.currentMedia != null && card.id.equalsIgnoreCase(AudioPlayerService.currentMedia.getId())
                && (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState
                || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState)) {
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemPlayButton.setImageResource(R.drawable.ic_mini_card_audio_pause);
        } else if (Media.MediaState.STARTED == card.mediaState || Media.MediaState.PLAYING == card.mediaState) {
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemPlayButton.setImageResource(R.drawable.ic_mini_card_audio_pause);
        } else {
            podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemPlayButton.setImageResource(R.drawable.ic_mini_card_video_play);
        }
        // The lambda captures this holder and card; the holder's adapter position is read only
        // when the tap happens.
        podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemPlayButton.setOnClickListener(v -> onPlayButtonClicked(card, podCastExplorerBottomPodCastListViewHolder, v));
    }

    /**
     * The image is made INVISIBLE rather than GONE, so it keeps its layout space while the group
     * is shown.
     */
    private void showDrawableIcon(PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage.setVisibility(View.INVISIBLE);
        podCastExplorerBottomPodCastListViewHolder.mGroupBottomListItemDrawableIconContainer.setVisibility(View.VISIBLE);
    }

    private void showAuthorImage(PodCastExplorerBottomPodCastListViewHolder podCastExplorerBottomPodCastListViewHolder) {
        podCastExplorerBottomPodCastListViewHolder.mIvBottomListItemAuthorImage.setVisibility(View.VISIBLE);
        podCastExplorerBottomPodCastListViewHolder.mGroupBottomListItemDrawableIconContainer.setVisibility(View.GONE);
    }

    /**
     * Replaces by position, so the index must be within the list; a null card is ignored.
     */
    public void updateCard(int position, Card card) {
        if (cards != null && card != null) {
            cards.set(position, card);
            notifyItemChanged(position);
        }
    }

    /**
     * Replaces every card whose id equals the updated card's id, compared case-sensitively, and
     * notifies each such index. Nothing happens when no id matches.
     */
    public void updateCardById(Card updatedCard) {
        if (cards != null && cards.size() > 0) {
            // count starts at -1 and is incremented first, so it equals the current index inside
            // the loop.
            int count = -1;
            for (Card card : cards) {
                ++count;
                if (card != null && card.id != null && card.id.equals(updatedCard.id)) {
                    cards.set(count, updatedCard);
                    notifyItemChanged(count);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Card card = cards.get(position);
        // Null cards count as podcast rows, and onBindViewHolder then binds nothing for them.
        return (card != null && "progress".equalsIgnoreCase(card.type)) ? 0 : 11;
    }

    /**
     * Skipped on an empty list. With 10 cards, the loading row goes to index 10 and that index is
     * notified.
     */
    public void addProgressItem() {
        if (cards.size() > 0) {
            Card progressItem = new Card();
            progressItem.type = "progress";
            cards.add(progressItem);
            notifyItemInserted(cards.size() - 1);
        }
    }

    public void clearCards() {
        if (cards != null) {
            cards.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Matches ids ignoring case and removes only the first match.
     */
    public void removeCardById(String id) {
        if (cards != null && cards.size() > 0) {
            int count = -1;
            for (Card subCard : cards) {
                ++count;
                if (subCard != null && subCard.id.equalsIgnoreCase(id)) {
                    cards.remove(count);
                    notifyItemRemoved(count);
                    // the list was changed, so the iteration cannot go on
                    break;
                }
            }
        }
    }

    public List<Card> getCards() {
        return cards;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 and 11.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new BigCardProgressViewHolder(itemView);
                break;
            case 11:
                itemView = inflater.inflate(R.layout.item_podcast_explorer_bottom_list, parent, false);
                viewHolder = new PodCastExplorerBottomPodCastListViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    public void removeProgressItem() {
        if (cards != null && cards.size() > 0) {
            // Only a trailing loading row is removed. After the removal, cards.size() equals the
            // old last index: with 11 items, index 10 is removed and 10 is notified.
            String type = cards.get(cards.size() - 1).type;
            if ("progress".equalsIgnoreCase(type)) {
                cards.remove(cards.size() - 1);
                notifyItemRemoved(cards.size());
            }
        }
    }

    public void setListener(PodCastExplorerBottomPodCastListListener listener) {
        this.listener = listener;
    }

    /**
     * Adds to the held list and redraws every row instead of notifying an inserted range.
     */
    public void appendCards(List<Card> cards) {
        if (this.cards != null) {
            this.cards.addAll(cards);
            notifyDataSetChanged();
        }
    }

    /**
     * Receives taps on the title, author and more button. getMediaList supplies the playlist that
     * a play tap sends to the audio service when it neither pauses nor resumes.
     */
    public interface PodCastExplorerBottomPodCastListListener {
        void onCardClicked(Card card);

        void onAuthorClicked(View view, User author, String cardId);

        void onMoreClicked(Card card);

        List<Media> getMediaList();
    }

    /**
     * ButterKnife.bind fills the fields in the constructor, and the adapter's bind methods read
     * them directly.
     */
    public class PodCastExplorerBottomPodCastListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_title)
        public AppCompatTextView mTvBottomListItemTitle;

        @BindView(R.id.cv_podcast_explorer_bottom_list_thumbnail_container)
        public MaterialCardView mCvBottomListItemThumbnailContainer;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_thumbnail)
        public AppCompatImageView mIvBottomListItemThumbnail;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_play_button)
        public AppCompatImageView mIvBottomListItemPlayButton;

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_label)
        public AppCompatTextView mTvBottomListItemTimeLabel;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_author_image)
        public AppCompatImageView mIvBottomListItemAuthorImage;

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_author_name)
        public AppCompatTextView mTvBottomListItemAuthorName;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_drawable_icon)
        public AppCompatImageView mIvBottomListItemAuthorDrawableIcon;

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_icon_text)
        public AppCompatTextView mTvBottomListItemAuthorIconText;

        @BindView(R.id.group_podcast_explorer_bottom_list_item_drawable_icon_view_container)
        public Group mGroupBottomListItemDrawableIconContainer;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_suspendedIcon)
        public AppCompatImageView mIvBottomListItemSuspendedUser;

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_more)
        public AppCompatImageView mIvPodcastExplorerMoreItem;

        @BindView(R.id.view_podcast_explorer_bottom_list_item_divider)
        public View mDivider;

        /**
         * Resolved once per holder, when the holder is bound to its row view, from the row's
         * context.
         */
        @BindColor(R.color.white)
        public int mWhiteColor;

        @BindColor(R.color.media_thumbnail_default_background_color)
        public int mThumbnailDefaultBackgroundColor;

        @BindDimen(R.dimen.dimen_8dp)
        public int mThumbnailPadding;


        public PodCastExplorerBottomPodCastListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
