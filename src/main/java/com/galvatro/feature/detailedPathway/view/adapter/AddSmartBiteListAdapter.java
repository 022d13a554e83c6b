/*
 * Shows the child cards of a pathway card in a RecyclerView. Each row is either a card row or a
 * load-more spinner row, and a spinner row is a placeholder Card whose type is "progress". The
 * screenType string chooses the controls a card row shows: a counter, drag handle and menu on the
 * create screen, an Add/Added toggle on the bookmark and add screens, and a divider with a tap
 * handler on search. user and organization stay null until setAdapterListener copies them from the
 * listener, and most bind steps read them. The constructor attaches a scroll listener that
 * requests more rows near the end and raises a loading flag that finishLoading lowers. The cards
 * list passed in is held without copying, and the add, remove, move and update methods change it
 * and notify the adapter.
 */
package com.galvatro.feature.detailedPathway.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.createPathway.helper.ItemTouchHelperAdapter;
import com.galvatro.feature.createPathway.helper.OnStartDragListener;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.ShimmerFrameLayout;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Implements ItemTouchHelperAdapter so a drag-and-swipe helper can report moves through onItemMove
 * and swipes through onItemDismiss.
 */
public class AddSmartBiteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * The two values returned by getItemViewType. Any card whose type is not "progress" uses
     * VIEW_TYPE_ITEM.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_PROGRESS = 2;
    /**
     * Public and shared with the caller. getItemCount treats null as empty, but binding reads
     * entries by position.
     */
    public List<Card> cards;
    private Card parentCard;
    private User user;
    private Organization organization;
    private Context context;
    private OnStartDragListener dragListener;
    private String screenType;
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Paging state written by the scroll listener. totalItemCount and lastVisiblePosition are
     * refreshed on every scroll event.
     */
    private int totalItemCount;
    private int lastVisiblePosition;
    /**
     * Becomes true once a load-more request is raised, and stays true until finishLoading clears
     * it.
     */
    private boolean loading;
    /**
     * Distance from the end, in rows, that triggers loading. With 20 items and the last visible
     * row at 18, 20 <= 18 + 2, so a load is requested.
     */
    private int visibleThreshold = 2;
    public OnLoadMoreListener loadMoreListener;
    private AdapterListener adapterListener;

    /**
     * rv should already have a LinearLayoutManager, because the scroll listener attached here
     * reads layoutManager on every scroll.
     */
    public AddSmartBiteListAdapter(Context context,
                                   Card parentCard, List<Card> cards,
                                   String screenType, RecyclerView rv) {
        this.context = context;
        this.parentCard = parentCard;
        this.cards = cards;
        this.screenType = screenType;
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        }
        this.recyclerView = rv;
        addScrollListener();
        // The inflater is built once from the constructor's context and is used for both row
        // layouts.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so an id follows a slot in the list rather than a
        // particular card.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The check is case-insensitive, so a card whose type is "Progress" also gets the spinner
        // row.
        return "progress".equalsIgnoreCase(cards.get(position).type) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only the two constants can come from getItemViewType, so the null default is not reached
        // for rows of this adapter.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View cardView = inflater.inflate(R.layout.pathway_sub_card_item_view, parent, false);
                holder = new PathwaySubCardBiteViewHolder(cardView);
                break;
            case VIEW_TYPE_PROGRESS:
                View progressView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new ProgressViewHolder(progressView);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                bindSmartBiteItem((PathwaySubCardBiteViewHolder) holder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                // A fresh configurator is built on every spinner bind, using the user known at
                // that moment.
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, user);
                configureProgressViewHolder.configure((ProgressViewHolder) holder);
                break;
        }
    }

    /**
     * Writes a card returned by the paid-content flow back into the list. No notify call is made
     * here, so the row shows the new card only when it is next bound.
     */
    private void replaceCard(int position, Card card) {
        if (cards != null && cards.size() > 0 && card != null) {
            cards.set(position, card);
        }
    }

    /**
     * Tells whether every card before position is completed or attempted. For position 0, it
     * checks card 0 itself instead. For example, at position 3 with cards 0 and 1 done and card 2
     * not, the loop returns false at i = 2. If all three are done, count reaches 3, which equals
     * position, and the result is true.
     */
    private boolean areItemsCompleted(int position) {
        int count = 0;
        if (cards != null && cards.size() > 0) {
            if (position == 0) {
                Card card = cards.get(0);
                return Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) || card.hasAttempted;
            } else {
                for (int i = 0; i < position; i++) {
                    Card card = cards.get(i);
                    if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) || card.hasAttempted) {
                        count++;
                    } else {
                        return false;
                    }
                }

                // The loop returns on the first unfinished card, so reaching this line with
                // position > 0 means count equals position.
                if (count == position) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The order of the checks decides the row state. A purchase requirement comes first, then the
     * unauthorized message, then the full content bind when cardType is set. A card without
     * cardType stays as a shimmering placeholder.
     */
    private void bindSmartBiteItem(PathwaySubCardBiteViewHolder holder, int position) {

        Card card = cards.get(position);
        if (PresentationUtility.requiresPurchase(card, this.organization, this.user)) {
            bindPaidContent(holder, card, position);
        } else if (card != null && "You are not authorized to access this card".equalsIgnoreCase(card.message)) {
            bindUnauthorized(holder);
        } else if (card != null && card.cardType != null) {
            // Clearing the shimmer backgrounds comes first, so that content views drawn next do
            // not keep the placeholder backgrounds.
            hideShimmer(holder);
            setCardTitle(holder, position, card);
            bindSmartBiteImage(holder, card);
            // bindPlayButton runs later in this method and sets the play button's visibility
            // again. For video, stream and audio cards, that later call decides whether the button
            // shows.
            bindCompletedState(holder, card);
            bindProfile(holder, card);
            // Reorder and menu controls appear only on the create screen, and the Add toggle only
            // on the bookmark and add screens. A search row opens its card on a tap.
            if ("create_pathway_screen".equalsIgnoreCase(screenType)) {
                bindReorderAndMenu(holder, card);
            } else if ("bookmark_pathway_screen".equalsIgnoreCase(screenType) || "add_to_pathway_screen".equalsIgnoreCase(screenType)) {
                bindAddButton(holder, card);
            } else if ("search_screen_type".equalsIgnoreCase(screenType)) {
                holder.itemView.setOnClickListener(v -> adapterListener.onPackCardsUpdated(cards, position));
            }
            bindPlayButton(holder, card);
            // Runs after bindProfile. For a card that is not a stream, the tag text and visibility
            // set here replace whatever bindProfile chose.
            bindProfileTag(holder, card);
            bindPrivateContentLock(holder, position);
            bindPriceAndDuration(holder, card);
            showContent(holder);
        } else {
            showShimmer(holder);
        }
    }

    /**
     * Replaces the content and footer with the private panel showing the paid message. Tapping the
     * panel starts the purchase handling, which uses the row's own progress bar.
     */
    private void bindPaidContent(PathwaySubCardBiteViewHolder holder, Card card, int position) {
        holder.mShimmerFrameLayout.stopShimmerAnimation();
        holder.mMainLayout.setVisibility(View.GONE);
        holder.mBottomContainer.setVisibility(View.GONE);
        holder.mPrivateViewContainer.setVisibility(View.VISIBLE);
        holder.mPrivateViewMessage.setText(holder.mPaidContentMessage);
        // position is taken at bind time. After a purchase, replaceCard writes the updated card to
        // that index.
        holder.mPrivateViewContainer.setOnClickListener(v -> onPaidViewClick(holder, card, position, v));
    }

    private void onPaidViewClick(PathwaySubCardBiteViewHolder holder, Card card, int position, View view) {
        AdapterItemCommonMethod.handleSubCardUIPaidContent(context, holder.mProgressBar, card, this.organization, updatedCard -> replaceCard(position, updatedCard), user);
    }

    /**
     * Uses the same panel as paid content but shows the private-data text, and sets no click
     * listener on it.
     */
    private void bindUnauthorized(PathwaySubCardBiteViewHolder holder) {
        holder.mShimmerFrameLayout.stopShimmerAnimation();
        holder.mMainLayout.setVisibility(View.GONE);
        holder.mBottomContainer.setVisibility(View.GONE);
        holder.mPrivateViewContainer.setVisibility(View.VISIBLE);
        holder.mPrivateViewMessage.setText(holder.mPrivateDataString);
    }

    /**
     * Restores the normal layout: the content and footer are shown and the private panel is
     * hidden.
     */
    private void showContent(PathwaySubCardBiteViewHolder holder) {
        holder.mMainLayout.setVisibility(View.VISIBLE);
        holder.mBottomContainer.setVisibility(View.VISIBLE);
        holder.mPrivateViewContainer.setVisibility(View.GONE);
    }

    /**
     * Posted on the default EventBus for the toggle on screens other than the add screen, with the
     * toggled card attached.
     */
    private void postUpdateCardEvent(Card card) {
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        EventBus.getDefault().post(updateCardEvent);
    }

    /**
     * The screen type is sent as the event's action, so subscribers can tell which screen the
     * selection change came from.
     */
    private void postPathwayCardEvent(Card card) {
        PathwayCardEvent updateCardEvent = new PathwayCardEvent();
        updateCardEvent.action = this.screenType;
        updateCardEvent.card = card;
        EventBus.getDefault().post(updateCardEvent);
    }

    /**
     * When a card image URL exists, the image is loaded and the type placeholder is hidden.
     * Otherwise a rectangle is tinted with the card-type color (MULTIPLY blends that color with
     * the shape) and the card-type icon is shown, if one exists.
     */
    private void bindSmartBiteImage(PathwaySubCardBiteViewHolder holder, Card card) {
        String imageUrl = ImageUtil.getCardImageUrl(card);
        if (imageUrl != null) {
            ImageUtil.getInstance().loadImage(context, imageUrl, holder.mSmartBiteImage, false, user);
            holder.mCardTypeDefaultPlaceHolder.setVisibility(View.GONE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.rectangle_bg);
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(CardTypeUtil.getCardTypeColor(context, card), PorterDuff.Mode.MULTIPLY));
                holder.mSmartBiteImage.setImageDrawable(drawable);
            }
            Drawable defaultDrawable = CardTypeUtil.getCardTypeDefaultIcon(this.context, card);
            if (defaultDrawable != null) {
                holder.mCardTypeDefaultPlaceHolder.setImageDrawable(defaultDrawable);
                holder.mCardTypeDefaultPlaceHolder.setVisibility(View.VISIBLE);
            } else {
                holder.mCardTypeDefaultPlaceHolder.setVisibility(View.GONE);
            }
        }
        // Clips the image to the view's outline, so it follows the outline's shape.
        holder.mSmartBiteImage.setClipToOutline(true);
    }

    /**
     * The completed badge needs both permission to mark cards complete and a card that is
     * completed (case-insensitive) or attempted. Without both, the badge is hidden.
     */
    private void bindCompletedState(PathwaySubCardBiteViewHolder holder, Card card) {
        if (UserPermissionUtil.canMarkAsComplete(user)
                && (Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) || card.hasAttempted)) {
            holder.mCardCompletedLayout.setVisibility(View.VISIBLE);
            holder.mSmartBiteImagePlayButton.setVisibility(View.GONE);
        } else {
            holder.mCardCompletedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the footer source in priority order: provider image (when the organization shows
     * providers), author, source logo, source type name, and finally a letter badge. When the
     * organization hides creators or no user is known, the whole profile area is hidden and only
     * the tag remains.
     */
    private void bindProfile(PathwaySubCardBiteViewHolder holder, Card card) {
        if (OrganizationUtil.isCreatorShownInCard(organization) && user != null) {
            if (PresentationUtility.isNonBlank(card.providerImage) && OrganizationUtil.isProviderVisible(organization)) {
                showProfileIcon(holder);
                ImageUtil.getInstance().loadImage(this.context, card.providerImage, holder.mProfileIcon, false, user);
                holder.mProfileName.setText(PresentationUtility.isNonBlank(card.provider) ? card.provider : "");
                holder.mProfileTag.setVisibility(View.GONE);
                holder.mImageViewSuspended.setVisibility(View.GONE);
            } else if (card.author != null) {
                showProfileIcon(holder);
                holder.mProfileIcon.setVisibility(View.VISIBLE);
                String imageUrl = ImageUtil.getUserImageUrl(card.author);

                ImageUtil.getInstance().loadImage(this.context, imageUrl, holder.mProfileIcon, true, user);
                holder.mProfileName.setVisibility(View.VISIBLE);
                holder.mProfileName.setText(card.author.name);
                bindVideoTag(holder, card);
                holder.mImageViewSuspended.setVisibility(card.author.isSuspended ? View.VISIBLE : View.GONE);
            } else if (PresentationUtility.isNonBlank(card.eclSourceLogoUrl)) {
                showProfileIcon(holder);
                String tempStr = "";
                // Capitalizes the first letter, so "acme" becomes "Acme". The non-blank check
                // makes substring(0, 1) valid.
                if (PresentationUtility.isNonBlank(card.eclSourceDisplayName) && card.eclSourceDisplayName.length() > 0) {
                    tempStr = card.eclSourceDisplayName.substring(0, 1).toUpperCase()
                            + card.eclSourceDisplayName.substring(1);
                }
                holder.mProfileName.setText(tempStr);
                ImageUtil.getInstance().loadImage(this.context, card.eclSourceLogoUrl, holder.mProfileIcon, false, user);
                holder.mImageViewSuspended.setVisibility(View.GONE);
            } else if (PresentationUtility.isNonBlank(card.sourceTypeName)) {
                showProfileIcon(holder);
                holder.mProfileName.setText(card.sourceTypeName);
                ImageUtil.getInstance().loadImage(this.context, card.sourceLogoUrl, holder.mProfileIcon, false, user);
                holder.mImageViewSuspended.setVisibility(View.GONE);
            } else {
                // Letter badge: a circle tinted with the card-type color through SRC_IN, so only
                // the circle's shape takes the color. The letter inside comes from the source
                // name, or from the card-type label when the name is blank.
                showDrawableIcon(holder);
                String sourceName = PresentationUtility.getSourceDisplayName(card);
                holder.mProfileName.setText(sourceName);
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.circular_bg);
                holder.authorDrawableIconIV.setImageDrawable(drawable);
                holder.authorDrawableIconIV.setColorFilter(CardTypeUtil.getCardTypeColor(context, card), PorterDuff.Mode.SRC_IN);
                String iconText = sourceName;
                if (!PresentationUtility.isNonBlank(sourceName)) {
                    iconText = CardTypeUtil.getCardTypeLabel(context, card, this.organization);
                }
                holder.authorDrawableIconTextTV.setText(PresentationUtility.getFirstLetterUpper(iconText));
                ImageUtil.getInstance().loadImage(this.context, card.eclSourceLogoUrl, holder.mProfileIcon, false, user);
                // Replaces the name set a few lines above with eclSourceDisplayName.
                holder.mProfileName.setText(card.eclSourceDisplayName);
                bindVideoTag(holder, card);
                holder.mImageViewSuspended.setVisibility(View.GONE);
            }
        } else {
            // The tag stays visible here, and bindProfileTag fills it for this hidden-profile
            // case.
            holder.mProfileIcon.setVisibility(View.GONE);
            holder.authorDrawableIconIV.setVisibility(View.GONE);
            holder.authorDrawableIconTextTV.setVisibility(View.GONE);
            holder.mProfileName.setVisibility(View.GONE);
            holder.mImageViewSuspended.setVisibility(View.GONE);
            holder.mBlinkerLiveIV.setVisibility(View.GONE);
            holder.mProfileTag.setVisibility(View.VISIBLE);
            bindProfileTag(holder, card);
        }
    }

    private void showProfileIcon(PathwaySubCardBiteViewHolder holder) {
        holder.mProfileIcon.setVisibility(View.VISIBLE);
        holder.authorDrawableIconIV.setVisibility(View.GONE);
        holder.authorDrawableIconTextTV.setVisibility(View.GONE);
    }

    private void showShimmer(PathwaySubCardBiteViewHolder holder) {
        holder.mShimmerFrameLayout.startShimmerAnimation();
        setViewsBackground(holder, holder.mShimmerBg);
    }

    /**
     * Stream cards take their tag from the stream status, and every other card takes the card-type
     * label. The blinker is shown only for a live stream.
     */
    private void bindProfileTag(PathwaySubCardBiteViewHolder holder, Card card) {
        if ("video_stream".equalsIgnoreCase(card.cardType)) {
            if (card.videoStream != null) {
                String streamTimestamp = "";
                // A String switch is case-sensitive, unlike the equalsIgnoreCase checks elsewhere.
                // A status other than these three leaves the tag text empty.
                switch (card.videoStream.status) {
                    case "live":
                        holder.mBlinkerLiveIV.setVisibility(View.VISIBLE);
                        holder.mSmartBiteImagePlayButton.setVisibility(View.VISIBLE);
                        streamTimestamp = context.getString(R.string.streaming_status_live);
                        break;
                    case "past":
                        holder.mBlinkerLiveIV.setVisibility(View.GONE);
                        streamTimestamp = context.getString(R.string.stream_ended_status);
                        holder.mSmartBiteImagePlayButton.setVisibility(View.VISIBLE);
                        break;
                    case "upcoming":
                        holder.mBlinkerLiveIV.setVisibility(View.GONE);
                        // Upcoming streams show their start time, formatted for display, instead
                        // of a status label.
                        streamTimestamp = DateTimeUtil.formatStringAsDisplayDate(card.videoStream.startTime);
                        holder.mSmartBiteImagePlayButton.setVisibility(View.VISIBLE);
                        break;
                }
                holder.mProfileTag.setText(streamTimestamp);
            }
        } else {
            String tag = CardTypeUtil.getCardTypeLabel(this.context, card, this.organization);
            // An empty label hides the tag entirely, so no blank tag area is shown.
            if (!tag.isEmpty()) {
                holder.mProfileTag.setText(tag);
                holder.mProfileTag.setVisibility(View.VISIBLE);
            } else {
                holder.mProfileTag.setVisibility(View.GONE);
            }
            holder.mBlinkerLiveIV.setVisibility(View.GONE);
        }

        holder.mProfileTag.setClipToOutline(true);
    }

    /**
     * Create-screen controls: a drag handle and a menu button, each bound to the card and holder
     * of this bind.
     */
    private void bindReorderAndMenu(PathwaySubCardBiteViewHolder holder, Card card) {
        holder.mSmartCardReorderIcon.setImageDrawable(holder.mReOrderIcon);
        holder.mSmartCardReorderIcon.setVisibility(View.VISIBLE);
        holder.mThreeDotsView.setImageDrawable(holder.mThreeDotIcon);
        holder.mThreeDotsView.setVisibility(View.VISIBLE);
        holder.mThreeDotsView.setOnClickListener(v -> onThreeDotsClick(card, holder, v));
        holder.mSmartCardReorderIcon.setOnTouchListener((v, event) -> onReorderTouch(holder, v, event));
    }

    /**
     * A drag starts on touch-down. Returning true consumes every touch event on the handle, so the
     * handle does not pass them on to other listeners.
     */
    private boolean onReorderTouch(PathwaySubCardBiteViewHolder holder, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dragListener != null) {
                dragListener.onStartDrag(holder);
            }
        }
        return true;
    }

    /**
     * getAdapterPosition is read at click time, so it reflects moves made after the row was bound.
     */
    private void onThreeDotsClick(Card card, PathwaySubCardBiteViewHolder holder, View v) {
        if (adapterListener != null) {
            adapterListener.onCardOptionsClick(card, holder.getAdapterPosition());
        }
    }

    /**
     * When selected, the button shows white text, a tick, and a background tinted with the
     * organization's primary color. A light primary color, as judged by isLightColor, falls back
     * to mDefaultColor behind the white label. When not selected, it shows blue text, a plus icon,
     * and the unselected background.
     */
    private void bindAddButton(PathwaySubCardBiteViewHolder holder, Card card) {
        holder.mSmartCardReorderIcon.setVisibility(View.GONE);
        holder.mAddSmartCardButtonView.setVisibility(View.VISIBLE);
        if (card.isSmartCardSelected) {
            holder.mAddSmartCardButtonView.setTextColor(holder.mWhiteColor);
            int color = holder.mDefaultColor;
            if (this.user != null) {
                // Color.parseColor throws IllegalArgumentException on a malformed color string,
                // and nothing in this method catches it.
                color = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(this.context, this.user.organizationId));
            }
            boolean isWhiteColor = ActionBarUtil.isLightColor(color);
            if (isWhiteColor) {
                color = holder.mDefaultColor;
            }
            holder.mAddSmartCardButtonView.setCompoundDrawablesWithIntrinsicBounds(holder.mRightTickWhiteIcon, null, null, null);
            holder.mAddSmartCardButtonView.setBackgroundDrawable(DrawableUtil.applyThemeTint(holder.mSmartCardSelectedBackgroundDrawable, color));
            holder.mAddSmartCardButtonView.setText(holder.mAddedLabel);
        } else {
            holder.mAddSmartCardButtonView.setTextColor(holder.mLightBlue);
            holder.mAddSmartCardButtonView.setCompoundDrawablesWithIntrinsicBounds(holder.mPlusBlueIcon, null, null, null);
            holder.mAddSmartCardButtonView.setBackground(holder.mSmartCardUnSelectedBackground);
            holder.mAddSmartCardButtonView.setText(holder.mScreenLabelAdd);
        }
        // The toggle flips the card's flag and posts an event. No notify call is made, so the
        // button's look changes only when the row is next bound.
        holder.mAddSmartCardButtonView.setOnClickListener(v -> toggleCardSelection(card, v));
    }

    /**
     * Video and audio templates and stream cards show a play button. Only the audio template uses
     * the audio icon, and all other cases use the video icon.
     */
    private void bindPlayButton(PathwaySubCardBiteViewHolder holder, Card card) {
        if ("video".equalsIgnoreCase(card.templateType) || "video_stream".equalsIgnoreCase(card.cardType)
                || "audio".equalsIgnoreCase(card.templateType)) {
            holder.mSmartBiteImagePlayButton.setVisibility(View.VISIBLE);
            holder.mSmartBiteImagePlayButton.setImageDrawable("audio".equalsIgnoreCase(card.templateType)
                    ? holder.mAudioPlayIcon
                    : holder.mVideoPlayIcon);

        } else {
            holder.mSmartBiteImagePlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the letter-badge views in place of the profile image.
     */
    private void showDrawableIcon(PathwaySubCardBiteViewHolder holder) {
        holder.mProfileIcon.setVisibility(View.GONE);
        holder.authorDrawableIconIV.setVisibility(View.VISIBLE);
        holder.authorDrawableIconTextTV.setVisibility(View.VISIBLE);
    }

    /**
     * Only stream cards show the tag, with their card-type label. Other cards get empty text and a
     * hidden tag.
     */
    private void bindVideoTag(PathwaySubCardBiteViewHolder holder, Card card) {
        boolean visible = "video_stream".equalsIgnoreCase(card.cardType);
        holder.mProfileTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.mProfileTag.setText(visible ? CardTypeUtil.getCardTypeLabel(this.context, card, this.organization) : "");
    }

    /**
     * The price and duration text come from the shared helper, which receives the organization as
     * well.
     */
    private void bindPriceAndDuration(PathwaySubCardBiteViewHolder holder, Card card) {
        CommonAdapterMethods.bindCardTypeAndDuration(
                this.context,
                card,
                holder.mTvSmartBiteCardPrice,
                holder.mCardDurationTextView,
                this.organization
        );
    }

    /**
     * parentCard.packData is read at the same index as cards, so the two lists must stay in the
     * same order. A row locks when its pack entry is locked, not every earlier card is finished,
     * and the viewer is not the pathway's author. For example, a locked entry at position 2 with
     * cards 0 and 1 completed is shown unlocked.
     */
    private void bindPrivateContentLock(PathwaySubCardBiteViewHolder holder, int position) {
        if (parentCard != null
                && parentCard.packData != null
                && parentCard.packData.size() > 0) {

            // True only when the current user's id equals the parent card author's id.
            boolean isUserLoggedIn = parentCard.author != null
                    && user != null
                    && (parentCard.author.id == user.id);

            boolean showLock = parentCard.packData.get(position).locked
                    && !areItemsCompleted(position)
                    && !isUserLoggedIn;

            holder.mPrivateViewContainer.setVisibility(showLock ? View.VISIBLE : View.GONE);
            holder.mPrivateViewContainer.setClickable(showLock);
            holder.mMainLayout.setVisibility(showLock ? View.GONE : View.VISIBLE);
            holder.mPrivateViewMessage.setText(holder.mPrivateContentLockCardMsg);
        }
    }

    /**
     * Sets the row counter and the divider for each screen, and renders the title. count is
     * 1-based, so position 0 shows "1".
     */
    private void setCardTitle(PathwaySubCardBiteViewHolder holder, int position, Card card) {
        try {
            String count = (position + 1) + "";

            if ("create_pathway_screen".equalsIgnoreCase(screenType)) {
                holder.mSmartBiteTitle.setTypeface(null, Typeface.NORMAL);
                if (position >= 0) {
                    // With no user, organization id 0 is passed to look up the primary color.
                    holder.mSmartBiteCount.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(this.context, this.user != null ? this.user.organizationId : 0)));
                    holder.mSmartBiteCount.setText(count);
                    holder.mSmartBiteCount.setVisibility(View.VISIBLE);
                } else {
                    holder.mSmartBiteCount.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.mSmartBiteCount.setVisibility(View.INVISIBLE);
            }

            SpannableStringBuilder span = new SpannableStringBuilder();

            // On bookmark and add screens, the divider's visibility is not touched here.
            if ("search_screen_type".equalsIgnoreCase(screenType)) {
                holder.mDividerView.setVisibility(View.VISIBLE);
            } else if (!"bookmark_pathway_screen".equalsIgnoreCase(screenType)
                    && !"add_to_pathway_screen".equalsIgnoreCase(screenType)) {
                holder.mDividerView.setVisibility(View.GONE);
                span.append(count);

                span.setSpan(new ForegroundColorSpan(Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorPref(this.context, this.user != null ? this.user.organizationId : 0)
                )), span.length() - count.length(), span.length(), 0);
                span.append(" ");
            }

            // The title falls back to the card's message. When both are blank, the title view is
            // not changed.
            String message = PresentationUtility.isNonBlank(card.title) ? card.title : card.message;
            if (PresentationUtility.isNonBlank(message)) {
                MarkDownToHtmlUtil.renderTruncatedText(this.context, holder.mSmartBiteTitle, message);
            }
        } catch (Exception e) {
            // Any exception, such as a malformed color string, skips the rest of the title setup
            // and is logged only in debug builds.
            if (EdDataConstant.DEBUG) Timber.e("Exception caught in setCardTitle :" + e.getMessage());
        }
    }

    private void hideShimmer(PathwaySubCardBiteViewHolder holder) {
        holder.mShimmerFrameLayout.stopShimmerAnimation();

        setViewsBackground(holder, null);
    }

    /**
     * Applies one background to every view that takes part in the shimmer look. Passing the
     * shimmer drawable gives the placeholder state, and passing null clears it.
     */
    private void setViewsBackground(PathwaySubCardBiteViewHolder holder, Drawable background) {
        ViewCompat.setBackground(holder.mSmartBiteTitle, background);
        ViewCompat.setBackground(holder.mSmartBiteImageLayout, background);
        ViewCompat.setBackground(holder.mProfileName, background);
        ViewCompat.setBackground(holder.mProfileIcon, background);
        ViewCompat.setBackground(holder.mProfileTag, background);
        ViewCompat.setBackground(holder.mSmartCardReorderIcon, background);
    }

    private void toggleCardSelection(Card currentCard, View view) {
        currentCard.isSmartCardSelected = !currentCard.isSmartCardSelected;
        // The add screen posts a PathwayCardEvent. The other screens that show the toggle post an
        // UpdateCardEvent.
        if ("add_to_pathway_screen".equalsIgnoreCase(this.screenType)) {
            postPathwayCardEvent(currentCard);
        } else {
            postUpdateCardEvent(currentCard);
        }
    }

    /**
     * Counts the entries in cards that are flagged as selected, skipping null entries. cards must
     * not be null here.
     */
    public int countSelectedCards() {
        int count = 0;
        for (Card card : this.cards) {
            if (card != null && card.isSmartCardSelected) {
                count++;
            }
        }
        return count;
    }

    public void removeCard(String cardId) {
        if (cardId != null && cardId.length() > 0 && cards != null && cards.size() > 0) {
            for (Card card : cards) {
                // Removes only the first card whose id matches, ignoring case. The break right
                // after remove stops the for-each loop before its iterator advances over the
                // changed list, which would throw ConcurrentModificationException.
                if (card.id != null && card.id.equalsIgnoreCase(cardId)) {
                    cards.remove(card);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Removes the last row only if it is a spinner row. After the removal, cards.size() equals the
     * old last index: with 11 rows, index 10 is removed and notifyItemRemoved(10) is sent.
     */
    public void removeProgressItem() {
        if (cards != null && cards.size() > 0) {
            Card card = cards.get(cards.size() - 1);
            if (card != null && card.type.equalsIgnoreCase("progress")) {
                cards.remove(cards.size() - 1);
                notifyItemRemoved(cards.size());
            }
        }
    }

    public void clearCards() {
        if (cards != null) {
            cards.clear();
            notifyDataSetChanged();
        }
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setDragListener(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Reopens paging, so that the next scroll near the end can request another page.
     */
    public void finishLoading() {
        this.loading = false;
    }

    /**
     * The user and organization used by the bind methods are copied from the listener at this
     * point. Passing null keeps the previous user and organization.
     */
    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        if (adapterListener != null) {
            this.user = adapterListener.getUser();
            this.organization = adapterListener.getOrganization();
        }
    }

    /**
     * Removes the last row whatever its type, and notifies its position.
     */
    public void removeLastCard() {
        if (cards != null) {
            int position = getItemCount() - 1;
            cards.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The new cards are appended to the current list. this.cards then takes the list returned by
     * removeDuplicateCards, and the whole list is rebound.
     */
    public void addCards(List<Card> cards) {
        if (cards != null && cards.size() > 0) {
            this.cards.addAll(cards);
            this.cards = DataUtils.removeDuplicateCards(this.cards);
            notifyDataSetChanged();
        }
    }

    public void addCard(Card card) {
        if (card != null && this.cards != null) {
            this.cards.add(card);
            this.cards = DataUtils.removeDuplicateCards(this.cards);
            notifyDataSetChanged();
        }
    }

    /**
     * Ignores the given range and rebinds every row.
     */
    @Override
    public void onItemsChanged(int positionStart, int itemCount) {
        notifyDataSetChanged();
    }

    /**
     * A swipe does not remove the card. It hands the card and its position to the listener's
     * options callback, the same path the menu button uses.
     */
    @Override
    public void onItemDismiss(int position) {
        if (cards != null && adapterListener != null) {
            final Card card = cards.get(position);
            if (card != null) {
                if (adapterListener != null) {
                    adapterListener.onCardOptionsClick(card, position);
                }
            }
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries of cards and reports the move. Returning true tells the drag
        // helper that the move was accepted.
        if (cards != null) {
            Collections.swap(cards, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    /**
     * Appends a placeholder card typed "progress", which getItemViewType turns into a spinner row,
     * and notifies its new last index.
     */
    public void addProgressItem() {
        if (cards != null) {
            Card progressRow = new Card();
            progressRow.type = "progress";
            this.cards.add(progressRow);
            notifyItemInserted(this.getItemCount() - 1);
        }
    }

    /**
     * Finds the first row matching the card by id, by the ECL form of its eclId or id, or by
     * externalId against the row's eclId. That row is replaced and rebound. index counts null
     * entries too, so it stays equal to the list position.
     */
    public void updateCard(Card card) {
        try {
            if (card != null && this.cards != null) {
                int index = -1;
                for (Card currentCard : this.cards) {
                    index++;
                    if (currentCard != null) {
                        if ((card.id != null && card.id.equalsIgnoreCase(currentCard.id))
                                || (card.eclId != null && CardTypeUtil.toEclId(card.eclId).equalsIgnoreCase(currentCard.id))
                                || (card.id != null && CardTypeUtil.toEclId(card.id).equalsIgnoreCase(currentCard.id))
                                || (card.externalId != null && card.externalId.equalsIgnoreCase(currentCard.eclId))) {
                            this.cards.set(index, card);
                            notifyItemChanged(index);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in updateCard ==>> %s ", e.getMessage());
        }
    }

    /**
     * If the update says the card is unauthorized, only its message is copied onto the existing
     * card, so the row shows the unauthorized panel. Otherwise the new card replaces the old one
     * and keeps the old locked flag. The payload is passed to notifyItemChanged, but with no
     * payload-aware bind here, RecyclerView rebinds the full row.
     */
    public void updateSmartBite(Card card) {
        try {
            if (cards != null) {
                for (int i = 0; i < cards.size(); i++) {
                    Card existingCard = cards.get(i);
                    if (existingCard.id.equals(card.id) && "You are not authorized to access this card"
                            .equalsIgnoreCase(card.message)) {
                        existingCard.message = card.message;
                        cards.set(i, existingCard);
                        notifyItemChanged(i, existingCard);
                        break;
                    } else if (existingCard.id.equals(card.id)) {
                        card.locked = existingCard.locked;
                        cards.set(i, card);
                        notifyItemChanged(i, card);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in updateSmartBiteCollection ==>> " + e.getMessage());
            }
        }
    }

    private void addScrollListener() {
        // Runs on every scroll event, so the loading flag is what keeps one approach to the end
        // from requesting several pages.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (!loading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    // End has been reached
                    if (loadMoreListener != null) {
                        // On the next frame: a row added while the list is laid out would not be drawn.
                        recyclerView.post(loadMoreListener::onLoadMore);
                    }
                    // Set even when no load-more listener is attached. Paging then stays closed
                    // until finishLoading is called.
                    loading = true;
                }
            }
        });
    }

    /**
     * The listener receives this adapter's user as the current user, so it reflects whatever
     * setAdapterListener last supplied.
     */
    public UserOnClickListener createUserClickListener(
            Context context,
            SessionManagerService sessionManagerService,
            User clickedOrSelectedUser) {
        return new UserOnClickListener(context, sessionManagerService, clickedOrSelectedUser, this.user, null);
    }

    /**
     * The screen hosting the adapter implements this interface. It supplies the user and
     * organization, and it receives menu, swipe and search-tap callbacks.
     */
    public interface AdapterListener {
        void onCardOptionsClick(Card card, int position);

        void onPackCardsUpdated(List<Card> cards, int cardSelectionCount);

        SessionManagerService getSessionManagerService();

        User getUser();

        Organization getOrganization();
    }

    /**
     * Holds every view and resource a card row needs. ButterKnife.bind in the constructor fills
     * all of these fields from the inflated row.
     */
    public static class PathwaySubCardBiteViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shimmer_view_container)
        public ShimmerFrameLayout mShimmerFrameLayout;
        @BindView(R.id.main_content)
        public ConstraintLayout mMainLayout;
        @BindView(R.id.tv_pathwaySmartcard_number)
        public AppCompatTextView mSmartBiteCount;
        @BindView(R.id.pathway_smartcard_title_tv)
        public AppCompatTextView mSmartBiteTitle;
        @BindView(R.id.card_price)
        public AppCompatTextView mTvSmartBiteCardPrice;
        @BindView(R.id.smartbite_image)
        public AppCompatImageView mSmartBiteImage;
        @BindView(R.id.place_holder_image)
        public AppCompatImageView mCardTypeDefaultPlaceHolder;
        @BindView(R.id.check_mark_button_container)
        public RelativeLayout mCardCompletedLayout;
        @BindView(R.id.play_button)
        public AppCompatImageView mSmartBiteImagePlayButton;
        @BindView(R.id.smartbite_image_layout)
        public RelativeLayout mSmartBiteImageLayout;
        @BindView(R.id.pathway_smart_card_footer_profile_icon)
        public AppCompatImageView mProfileIcon;
        @BindView(R.id.pathway_smart_card_footer_drawable_icon)
        public AppCompatImageView authorDrawableIconIV;
        @BindView(R.id.pathway_smart_card_footer_icon_text)
        public AppCompatTextView authorDrawableIconTextTV;
        @BindView(R.id.pathway_smart_card_footer_name)
        public AppCompatTextView mProfileName;
        @BindView(R.id.pathway_smart_card_footer_blinker_icon)
        public AppCompatImageView mBlinkerLiveIV;
        @BindView(R.id.pathway_smart_card_footer_handle)
        public AppCompatTextView mProfileTag;
        @BindView(R.id.pathway_smart_card_footer_suspendedIcon)
        public AppCompatImageView mImageViewSuspended;
        @BindView(R.id.iv_addSmartCard_reOrderIcon)
        public AppCompatImageView mSmartCardReorderIcon;
        @BindView(R.id.three_dots)
        public AppCompatImageView mThreeDotsView;
        @BindView(R.id.add_smart_card_button_view)
        public AppCompatTextView mAddSmartCardButtonView;
        @BindView(R.id.pathway_smart_card_divider)
        public View mDividerView;
        @BindView(R.id.pathway_smart_card_footer_container)
        public ConstraintLayout mBottomContainer;
        @BindView(R.id.private_view_container_cl)
        public ConstraintLayout mPrivateViewContainer;
        @BindView(R.id.private_view_icon_iv)
        public AppCompatImageView mPrivateViewIconIV;
        @BindView(R.id.private_view_message_tv)
        public AppCompatTextView mPrivateViewMessage;
        @BindView(R.id.pathway_sub_card_duration_tv)
        public AppCompatTextView mCardDurationTextView;
        @BindView(R.id.progressBar_PathwaySubCardPaymentUi)
        public ProgressBar mProgressBar;
        /**
         * Colors, drawables and strings are resolved once when the holder is created, and every
         * bind of a recycled row reuses them.
         */
        @BindColor(R.color.text_color_v2)
        public int mDefaultColor;
        @BindColor(R.color.light_black)
        public int mColorBlack;
        @BindColor(R.color.white)
        public int mWhiteColor;
        @BindColor(R.color.primaryColor)
        public int mLightBlue;
        @BindDrawable(R.drawable.smartcard_selected_background)
        public Drawable mSmartCardSelectedBackgroundDrawable;
        @BindDrawable(R.drawable.ic_double_tick_indicator)
        public Drawable mCompletedStatusImage;
        @BindDrawable(R.drawable.shimmer_bg)
        public Drawable mShimmerBg;
        @BindDrawable(R.drawable.smartcard_unselected_background)
        public Drawable mSmartCardUnSelectedBackground;
        @BindDrawable(R.drawable.ic_right_tick_white)
        public Drawable mRightTickWhiteIcon;
        @BindDrawable(R.drawable.ic_plus_blue)
        public Drawable mPlusBlueIcon;
        @BindDrawable(R.drawable.ic_three_dot_menu)
        public Drawable mThreeDotIcon;
        @BindDrawable(R.drawable.ic_move)
        public Drawable mReOrderIcon;
        @BindDrawable(R.drawable.ic_mini_card_video_play)
        public Drawable mVideoPlayIcon;
        @BindDrawable(R.drawable.ic_audio_play)
        public Drawable mAudioPlayIcon;

        @BindString(R.string.of_label)
        public String mOfLabel;
        @BindString(R.string.shared_on)
        public String mSharedOn;
        @BindString(R.string.screen_label_quiz)
        public String mQuizString;
        @BindString(R.string.api_unavailable_error_message)
        public String mApiFailureMsg;
        @BindString(R.string.private_data)
        public String mPrivateDataString;
        @BindString(R.string.paid_content_message)
        public String mPaidContentMessage;
        @BindString(R.string.lock_card_message)
        public String mPrivateContentLockCardMsg;
        @BindString(R.string.screen_label_add)
        public String mScreenLabelAdd;
        @BindString(R.string.added_label)
        public String mAddedLabel;

        public PathwaySubCardBiteViewHolder(View itemView) {
            super(itemView);
            // Must run after super so that itemView is set before the fields are filled from it.
            ButterKnife.bind(this, itemView);
        }
    }

}
