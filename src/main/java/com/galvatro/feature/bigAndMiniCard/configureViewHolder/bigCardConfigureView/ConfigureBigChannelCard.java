/*
 * Fills a BigCardChannelViewHolder from a channel Card and wires two clicks: tapping the card
 * opens the channel through the listener, and the follow button toggles the follow state. A toggle
 * redraws the button at once, disables it, sends the request on an IO thread and handles the reply
 * on the main thread. On success card.following is flipped, progress is reported and the event
 * tracked; on failure the old state is redrawn. Static helpers expose the stored fields to outside
 * callers.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.view.View;

import com.galvatro.R;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardChannelViewHolder;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigureBigChannelCard {
    private int position;
    private Card card;
    private BigCardListener listener;
    private Context context;
    private BigCardChannelViewHolder viewHolder;
    private User user;
    private int backgroundColor;
    private Organization organization;
    private String source;

    /**
     * Only stores its arguments; nothing is drawn until bind is called.
     */
    public ConfigureBigChannelCard(Context context, int position, Card card, BigCardChannelViewHolder viewHolder, BigCardListener listener, User user, String source, Organization organization, int backgroundColor) {
        this.context = context;
        this.position = position;
        this.card = card;
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.user = user;
        this.backgroundColor = backgroundColor;
        this.organization = organization;
        this.source = source;
    }

    private void onCardClick(View view){
        // The card is converted to a channel on each tap, so the channel carries the card's fields
        // at click time, including a follow state flipped by earlier successful toggles.
        listener.openChannel(ChannelEntityDataMapper.toChannelFromCard(this.card), this.source);
    }

    private void onFollowClick(View view) {
        if (listener != null) {
            // A null listener or card makes the tap do nothing.
            if(card != null) {
                // Show the new state right away; it is reverted if the request fails.
                updateFollowButton(!card.following);
                // Disabling blocks a second tap while the request is in flight; both callbacks
                // enable the button again.
                viewHolder.mChannelFollowUnfollowBtn.setEnabled(false);
                // Captured before the request so tracking reports the requested state;
                // card.following keeps the old value until success.
                final boolean newFollowState = !card.following;
                listener.requestCardStatus(card.id, newFollowState).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        viewHolder.mChannelFollowUnfollowBtn.setEnabled(true);
                        // Flipped rather than assigned, so it equals newFollowState only if
                        // card.following was not changed elsewhere during the request; e.g. false
                        // becomes true.
                        card.following = !card.following;
                        listener.setCardProgress(card, position);
                        CleverTapUtil.Companion.trackChannelFollowState(ChannelEntityDataMapper.toChannelFromCard(card), user, organization, newFollowState);
                    }

                    @Override
                    public void onError(Throwable error) {
                        viewHolder.mChannelFollowUnfollowBtn.setEnabled(true);
                        // card.following is not changed on this path, so redrawing with it undoes
                        // the early update; e.g. a tap on an unfollowed card returns the button to
                        // the follow look.
                        updateFollowState(ConfigureBigChannelCard.this, card.following);
                    }
                });
            }

        }
    }

    private void updateFollowButton(boolean bFollowing) {
        // Following uses the holder's fixed following drawable; not following tints the follow
        // background with backgroundColor.
        viewHolder.mChannelFollowUnfollowBtn.setBackground(bFollowing ? viewHolder.mDrawableFollowing : DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, backgroundColor));
        viewHolder.mChannelFollowUnfollowBtn.setText(bFollowing ? viewHolder.mFollowingBtnText : viewHolder.mFolloBtnText);
        viewHolder.mChannelFollowUnfollowBtn.setTextColor(bFollowing ? viewHolder.mBlackColor : viewHolder.mWhiteColor);
    }

    private void setupFollowButton() {
        updateFollowButton(card.following);
        viewHolder.mChannelFollowUnfollowBtn.setOnClickListener(ConfigureBigChannelCard.this::onFollowClick);
    }

    /**
     * Does nothing when card is null, leaving the holder's views as they were.
     */
    public void bind() {
        if (card != null) {
            String url = ImageUtil.getCardProfileImageUrl(card);
            ImageUtil.getInstance().loadImage(context, url, viewHolder.mChannelBannerIV, false, user);
            ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, url, viewHolder.mChannelBlurIV, user, viewHolder.mDrawableCustomPlaceHolder);
            viewHolder.mChannelTitleTV.setText(card.label);
            setupFollowButton();
            viewHolder.mConstraintLayoutWrapper.setOnClickListener(ConfigureBigChannelCard.this::onCardClick);
        }
    }

    public static Card getCard(ConfigureBigChannelCard obj){
        return obj.card;
    }

    public static BigCardListener getListener(ConfigureBigChannelCard obj){
        return obj.listener;
    }

    public static User getUser(ConfigureBigChannelCard obj){
        return obj.user;
    }

    public static Organization getOrganization(ConfigureBigChannelCard obj){
        return obj.organization;
    }

    public static int getPosition(ConfigureBigChannelCard obj){
        return obj.position;
    }

    public static BigCardChannelViewHolder getViewHolder(ConfigureBigChannelCard obj){
        return obj.viewHolder;
    }

    /**
     * Lets outside code redraw the follow button of a given instance without changing
     * card.following.
     */
    public static void updateFollowState(ConfigureBigChannelCard obj, boolean following){
        obj.updateFollowButton(following);
    }
}
