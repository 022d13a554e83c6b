/*
 * Renders offline-downloaded cards in a RecyclerView. getItemViewType maps each card's cardType,
 * and for media cards its templateType, to a view type. The nine content types share one row
 * layout filled by bindCard, progress rows get a tinted spinner, and -5 gets an empty placeholder.
 * bindCard sets the author, a status label built from downloadStatus, the action buttons, title
 * and thumbnail, and sends taps to the item click listener. removeCard and updateCard find a card
 * by id, change the shared list in place and notify only that row.
 */
package com.galvatro.feature.offlineAccess.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.view.listener.OfflineItemClickListener;
import com.galvatro.feature.offlineAccess.view.listener.OnLoadMoreListener;
import com.galvatro.feature.offlineAccess.view.viewholder.OfflineListViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.io.File;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class OfflineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType. Values 1 to 9 are content rows, and TYPE_PROGRESS
     * is a spinner row for cards whose cardType is progress.
     */
    public static final int TYPE_VIDEO_STREAM = 1;
    public static final int TYPE_PACK = 2;
    public static final int TYPE_POLL = 3;
    public static final int TYPE_TEXT = 4;
    public static final int TYPE_IMAGE = 5;
    public static final int TYPE_LINK = 6;
    public static final int TYPE_VIDEO = 7;
    public static final int TYPE_FILE = 8;
    public static final int TYPE_AUDIO = 9;
    public static final int TYPE_PROGRESS = 10;

    /**
     * Held by reference, not copied, so removeCard and updateCard also change the list the caller
     * passed in.
     */
    private List<Card> cards;
    private Context context;
    private OnLoadMoreListener loadMoreListener;
    private OfflineItemClickListener itemClickListener;
    private User user;
    private Organization organization;
    /**
     * Parsed once in the constructor from the string PresentationUtility returns for the user's
     * organization id, or 0 with no user. It tints in-progress labels and progress bars.
     * Color.parseColor throws if that string is not a color it understands.
     */
    private int themeColor;

    public OfflineListAdapter( Context mContext, List<Card> cards, User user, Organization organization ) {
        this.context = mContext;
        this.cards = cards;
        this.user = user;
        this.organization = organization;
        this.themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref( context, user != null ? user.organizationId : 0 )
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {

        LayoutInflater layoutInflater = LayoutInflater.from( parent.getContext() );
        RecyclerView.ViewHolder viewHolder;
        // Every value getItemViewType can return (1 to 10 or -5) has a case here, so this
        // adapter's own types never reach the default branch.
        switch ( viewType ) {
            case TYPE_VIDEO_STREAM:
            case TYPE_PACK:
            case TYPE_POLL:
            case TYPE_TEXT:
            case TYPE_IMAGE:
            case TYPE_LINK:
            case TYPE_VIDEO:
            case TYPE_FILE:
            case TYPE_AUDIO:
                // One shared row layout serves all nine content types. bindCard decides what each
                // row shows.
                View offlineItem = layoutInflater.inflate( R.layout.offline_list_item, parent, false );
                viewHolder = new OfflineListViewHolder( offlineItem );
                break;
            case TYPE_PROGRESS:
                View progressView = layoutInflater.inflate( R.layout.progress_bar_load_more_item, parent, false );
                viewHolder = new ProgressViewHolder( progressView );
                break;
            // getItemViewType returns -5 for a null card, a null cardType, or a media card whose
            // template is not recognized.
            case -5:
                View emptyView = layoutInflater.inflate( R.layout.common_list_item_no_view, parent, false );
                viewHolder = new NoViewHolder( emptyView );
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d( "onCreateViewHolder() ==>> View Not Implemented" );
                break;
            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position ) {
        // Switches on the holder's own view type, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        switch ( holder.getItemViewType() ) {
            case TYPE_VIDEO_STREAM:
            case TYPE_PACK:
            case TYPE_POLL:
            case TYPE_TEXT:
            case TYPE_IMAGE:
            case TYPE_LINK:
            case TYPE_VIDEO:
            case TYPE_FILE:
            case TYPE_AUDIO:
                bindCard( (OfflineListViewHolder) holder, position );
                break;
            case TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A new configurer is created on each bind only to tint the spinner for the
                // current user.
                new ConfigureProgressViewHolder( context, user ).tintProgress( progressViewHolder );
                break;
            case -5:
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d( "onBindViewHolder() ==>> View Not Implemented" );
                break;
            default:
                break;
        }
    }

    private void bindCard( final OfflineListViewHolder holder, int position ) {

        // A null entry skips every step below, leaving the holder as it was.
        final Card card = cards.get( position );
        if ( card != null ) {

            // The play icon shows when cardType is video_stream or the template is video or audio,
            // compared without case.
            holder.mPlayButton.setVisibility( ( "video_stream".equalsIgnoreCase( card.cardType ) || "video".equalsIgnoreCase( card.templateType ) || "audio".equalsIgnoreCase( card.templateType ) )
                    ? View.VISIBLE : View.GONE );

            // The author picture, name, download label and tag are filled only when the card has
            // an author.
            if (card.author != null) {

                ImageUtil.getInstance()
                        .loadImage( context, card.author.picture, holder.mProfileIcon, true, user );
                holder.mAuthorName.setText( card.author.name );
                // Reset to the primary color first, so a recycled row ends in the theme color only
                // when this card is in progress.
                holder.mTextViewCustomDownloadLabel.setTextColor( holder.mColorTextPrimary );

                String downloadState = "";

                // Any status other than the five listed leaves the label as the empty string.
                switch ( card.downloadStatus ) {
                    case Card.DOWNLOAD_STATUS_PENDING:
                        downloadState = holder.mStringPending;
                        break;
                    case Card.DOWNLOAD_STATUS_IN_PROGRESS:
                        downloadState = holder.mStringDownloading + "...";
                        holder.mTextViewCustomDownloadLabel.setTextColor(themeColor);
                        break;
                    case Card.DOWNLOAD_STATUS_CANCEL:
                        downloadState = holder.mStringCancelled;
                        break;
                    case Card.DOWNLOAD_STATUS_FAILED:
                        downloadState = holder.mStringFailed;
                        break;
                    case Card.DOWNLOAD_STATUS_COMPLETE:
                        // Only video_stream, video, audio and file cards show a size. Completed
                        // cards of other types show the plain downloaded text.
                        if ( "video_stream".equalsIgnoreCase( card.cardType ) ||
                                ( card.templateType != null && "video".equalsIgnoreCase( card.templateType ) ) ||
                                "audio".equalsIgnoreCase( card.templateType ) ||
                                "file".equalsIgnoreCase( card.templateType )
                        ) {
                            // The download directory is looked up by the user's uid (0 with no
                            // user) and the card id.
                            File file = OfflineAccessHelper.getUserSubdirectory( context,
                                    user != null ? user.uid : 0,
                                    card.id );
                            // With no directory, downloadState stays empty and the label is blank.
                            // A size of 3.5 becomes "3.50", or "3,50" in a comma-decimal locale,
                            // and is inserted into mStringDownloadSize.
                            if ( file != null ) {
                                float fileSize = OfflineAccessHelper.getFileSizeMb( file );
                                downloadState = String.format( holder.mStringDownloadSize,
                                        String.format( Locale.getDefault(), "%.2f", fileSize ) );
                            }
                        } else {
                            // for cards & Pack we won't show the size
                            downloadState = holder.mStringDownloaded;
                        }

                        break;
                }

                // The card type label is wrapped in mSharedStr for the tag. The bare label is also
                // set on mLabel further down.
                holder.mTag.setText( String.format(holder.mSharedStr, CardTypeUtil.getCardTypeLabel( context,card, organization ) ) );
                holder.mTextViewCustomDownloadLabel.setText( downloadState );
            }


            // The more-actions button is shown for every status.
            holder.mActionMore.setVisibility( View.VISIBLE );

            // In progress shows live progress, failed and cancelled offer retry, and everything else
            // hides the whole action row.
            if ( card.downloadStatus == Card.DOWNLOAD_STATUS_IN_PROGRESS ) {
                holder.mCheckMarkButtonContainer.setVisibility( View.VISIBLE );
                holder.mRetryButton.setVisibility( View.GONE );
                holder.mProgressBarDownloads.setVisibility( View.VISIBLE );
                holder.mTextViewDownloadPercent.setVisibility( View.VISIBLE );

                holder.mProgressBarDownloads.setColor( themeColor );
                // downloadProgress goes unchanged to both the bar and the text. For example, 42
                // sets the bar to 42 and puts "42" into mStringDownloadPercent.
                holder.mProgressBarDownloads.setProgress( card.downloadProgress );
                holder.mTextViewDownloadPercent.setText( String.format( holder.mStringDownloadPercent, String.valueOf( card.downloadProgress ) ) );
            } else if ( card.downloadStatus == Card.DOWNLOAD_STATUS_FAILED || card.downloadStatus == Card.DOWNLOAD_STATUS_CANCEL ) {
                holder.mCheckMarkButtonContainer.setVisibility( View.VISIBLE );
                holder.mRetryButton.setVisibility( View.VISIBLE );
                holder.mProgressBarDownloads.setVisibility( View.GONE );
                holder.mTextViewDownloadPercent.setVisibility( View.GONE );
            } else {
                holder.mCheckMarkButtonContainer.setVisibility( View.GONE );
            }

            // A non-blank title wins, otherwise the message is used. If both are null, mTitle is
            // neither rendered nor given a click listener.
            String cardDetail = null;
            if ( PresentationUtility.isNonBlank( card.title ) ) {
                cardDetail = card.title;
            } else {
                cardDetail = card.message;
            }
            if ( cardDetail != null ) {
                MarkDownToHtmlUtil.renderTruncatedText( context, holder.mTitle, cardDetail );

                holder.mTitle.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        // Applies the same rule as the content-row click: only completed downloads
                        // open.
                        onCardItemClick( card, holder, v );
                    }
                } );
            }

            String url = ImageUtil.getCardProfileImageUrl( card );
            // The layout's defaults, as an earlier row's placeholder may have changed them.
            holder.mCardImage.setBackground( null );
            holder.mCardImage.setScaleType( ImageView.ScaleType.FIT_CENTER );
            // When there is a URL, the image loader fills the view and the placeholder icon is
            // hidden.
            if ( url != null ) {

                ImageUtil.getInstance()
                        .loadImage( context, url, holder.mCardImage, false, user );

                holder.mPlaceHolderImage.setVisibility( View.GONE );
            } else {
                // Without a URL, audio cards get a headphone icon centered on the podcast
                // background. Every other type gets a tinted rectangle plus the default icon for
                // its card type, if one exists.
                if ( "audio".equalsIgnoreCase( card.templateType ) ) {
                    // podcast no thumbnail image
                    holder.mCardImage.setImageDrawable( holder.mDrawableHeadphone );
                    holder.mCardImage.setBackground( holder.mDrawablePodcastBackground );
                    holder.mCardImage.setScaleType( ImageView.ScaleType.CENTER );
                } else {
                    Drawable drawable = ContextCompat.getDrawable( context, R.drawable.rectangle_bg );
                    if ( null != drawable ) {
                        // MULTIPLY tints the plain rectangle with the color for this card's type.
                        drawable.setColorFilter( new PorterDuffColorFilter( CardTypeUtil.getCardTypeColor( context, card ), PorterDuff.Mode.MULTIPLY ) );
                        holder.mCardImage.setImageDrawable( drawable );
                    }

                    Drawable defaultIcon = CardTypeUtil.getCardTypeDefaultIcon( context, card );
                    if ( null == defaultIcon ) {
                        holder.mPlaceHolderImage.setVisibility( View.GONE );
                    } else {
                        holder.mPlaceHolderImage.setImageDrawable( defaultIcon );
                        holder.mPlaceHolderImage.setVisibility( View.VISIBLE );
                    }
                }
            }

            getItemViewType( position );
            String tag = CardTypeUtil.getCardTypeLabel( context, card, organization );
            if ( tag != null ) {
                holder.mLabel.setText( tag );
            }

            // Reports a cancel request for this card whatever its download status.
            holder.mActionMore.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    itemClickListener.onCardCancelled( card );
                }
            } );


            holder.mContentLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // Only completed downloads open; other states show a message
                    // instead.
                    if ( card.downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE ) {
                        itemClickListener.onCardOpened( card );
                    } else {
                        itemClickListener.showMessage( holder.mStringIncompleteCardClickMessage );
                    }
                }
            } );

            holder.mRetryButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // Retry taps are reported through onCardDeleted, not through a separate retry
                    // callback.
                    itemClickListener.onCardDeleted( card );
                }
            } );

            // Only the last row loses its divider. With 4 cards, position 3 has none and positions
            // 0 to 2 show one.
            if ( position == cards.size() - 1 ) {
                holder.mViewDivider.setVisibility( View.GONE );
            } else {
                holder.mViewDivider.setVisibility( View.VISIBLE );
            }

        }
    }

    /**
     * Used by the title click and matches the content-row handler, so a tap on either area behaves
     * the same.
     */
    private void onCardItemClick( Card card, OfflineListViewHolder viewHolder, View view ) {
        if ( card.downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE ) {
            itemClickListener.onCardOpened( card );
        } else {
            itemClickListener.showMessage( viewHolder.mStringIncompleteCardClickMessage );
        }

    }

    public List<Card> getCards() {
        return cards;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return cards != null ? cards.size() : 0;
    }

    @Override
    public int getItemViewType( int position ) {
        // Checks are case-insensitive and run in order. For example, cardType media with
        // templateType pdf returns TYPE_FILE, and cardType course falls through to TYPE_TEXT.
        Card card = cards.get( position );
        if ( card != null ) {
            String cardType = card.cardType;
            if ( cardType != null ) {
                if ( cardType.equalsIgnoreCase( "VideoStream" ) ) {
                    return TYPE_VIDEO_STREAM;

                } else if ( card.cardType.equalsIgnoreCase( "pack" ) ) {
                    return TYPE_PACK;

                } else if ( card.cardType.equalsIgnoreCase( "poll" ) ) {
                    return TYPE_POLL;

                } else if ( card.cardType.equalsIgnoreCase( "media" ) ) {
                    String cardTemplateType = card.templateType;
                    if ( cardTemplateType != null ) {

                        if ( cardTemplateType.equalsIgnoreCase( "text" ) ) {
                            return TYPE_TEXT;
                        }

                        else if ( card.templateType.equalsIgnoreCase( "image" ) ) {
                            return TYPE_IMAGE;
                        }

                        else if ( card.templateType.equalsIgnoreCase( "link" ) ) {
                            return TYPE_LINK;
                        }

                        else if ( card.templateType.equalsIgnoreCase( "video" ) ) {
                            return TYPE_VIDEO;
                        }

                        else if ( card.templateType.equalsIgnoreCase( "file" ) ||
                                card.templateType.equalsIgnoreCase( "doc" ) ||
                                card.templateType.equalsIgnoreCase( "ppt" ) ||
                                card.templateType.equalsIgnoreCase( "pdf" ) ) {
                            return TYPE_FILE;
                        }

                        else if ( card.templateType.equalsIgnoreCase( "audio" ) ) {
                            return TYPE_AUDIO;
                        }
                        else {
                            return -5;
                        }

                    }
                }

                // Reached by any non-null cardType other than VideoStream, pack or poll that was
                // not resolved above, including media with a null template, which ends as
                // TYPE_TEXT.
                if( card.cardType.equalsIgnoreCase( "progress" ) )
                    return TYPE_PROGRESS;


                else
                    return TYPE_TEXT;
            }
        }

        return -5;
    }

    /**
     * Removes the first card whose id matches without case. Returning right after the removal
     * keeps the for-each from throwing ConcurrentModificationException. With no match, the list is
     * unchanged.
     */
    public void removeCard( String cardId ) {

        if ( cards != null ) {

            int position = 0;
            for ( Card card : cards ) {

                if ( card.id.equalsIgnoreCase( cardId ) ) {

                    cards.remove( position );
                    notifyItemRemoved( position );
                    return;
                }
                position++;
            }
        }
    }

    public void setCards( List<Card> cards ) {
        // Swaps the list reference only; no notify call is made here.
        this.cards = cards;
    }

    public void setItemClickListener( final OfflineItemClickListener itemClickListener ) {
        // Every click handler in bindCard calls this listener directly, so it must be set before
        // rows can be tapped.
        this.itemClickListener = itemClickListener;
    }

    public void setLoadMoreListener( OnLoadMoreListener onLoadMoreListener ) {
        this.loadMoreListener = onLoadMoreListener;
    }

    /**
     * Puts cardUpdate itself at the first position whose id matches without case, then redraws
     * only that row. With no match, nothing changes.
     */
    public void updateCard( Card cardUpdate ) {

        if ( this.cards != null ) {

            int position = 0;
            for ( Card card : cards ) {

                if ( card.id.equalsIgnoreCase( cardUpdate.id ) ) {

                    cards.set( position, cardUpdate );
                    notifyItemChanged( position );
                    return;
                }
                position++;
            }
        }
    }
}
