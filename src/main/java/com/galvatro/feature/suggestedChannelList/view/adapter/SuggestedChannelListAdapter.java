/*
 * Shows a RecyclerView of channels in which each Channel's type string selects one of three row
 * kinds: a header, a loading row or a channel row with a follow button. A scroll listener
 * registered in the constructor calls the load-more listener when the last visible row is within
 * two rows of the end. It then sets a loading flag that stays set until resetLoading is called. A
 * follow-button tap checks connectivity, then shows a coming-soon dialog, asks for unfollow
 * confirmation, or goes straight to updateFollowStatus. That method runs the listener's
 * followChannel Single on an io thread and applies the result on the main thread. The list passed
 * to the constructor is held by reference and changed in place by the add, remove and update
 * methods.
 */
package com.galvatro.feature.suggestedChannelList.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuggestedChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType maps type "progress" to TYPE_PROGRESS, "suggested_channel_header" to
     * TYPE_HEADER, and any other type to TYPE_ITEM.
     */
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_PROGRESS = 3;

    private Context context;
    public OnLoadMoreListener loadMoreListener;
    private List<Channel> channels;
    private RecyclerView recyclerView;
    /**
     * Becomes true once a load-more request fires and stays true until resetLoading, so further
     * scrolling requests nothing.
     */
    private boolean loading;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    private boolean showFollowButton;
    private OnItemClickListener itemClickListener;
    private User user;
    private String source;
    /**
     * Stays null unless the RecyclerView's layout manager is a LinearLayoutManager or a subclass
     * of it.
     */
    private LinearLayoutManager layoutManager;
    private Organization organization;

    public SuggestedChannelListAdapter(Context context, RecyclerView recyclerView, List<Channel> channels,
                                       boolean showFollowButton, String source, User user, Organization organization) {
        super();
        this.context = context;
        this.showFollowButton = showFollowButton;
        this.user = user;
        this.organization = organization;
        // The layout manager is captured once, so it must be set on the RecyclerView before this
        // adapter is built.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.source = source;
        this.recyclerView = recyclerView;
        // The listener only reads counts from the layout manager, so it can be attached before the
        // channel list is assigned.
        addLoadMoreScrollListener();
        this.channels = channels;

    }

    public void removeChannel(Channel channel, int position) {
        // Does nothing for a null list, a null channel or a negative position. Otherwise it
        // removes by equality and notifies at the caller's position, so both must refer to the
        // same row.
        if(this.channels == null || channel == null || position < 0) return;
        this.channels.remove(channel);
        notifyItemRemoved(position);
    }

    /**
     * Removes the trailing progress item, if one is shown.
     */
    public void removeProgressItem() {
        if (this.channels == null || this.channels.size() <= 0) return;
        // Only the last element is checked. After the removal the list size equals the old last
        // index, e.g. with 6 items the progress row at 5 is removed and row 5 is notified.
        Channel channel = this.channels.get(this.channels.size() - 1);
        if (channel == null || !channel.type.equalsIgnoreCase("progress")) return;
        this.channels.remove(this.channels.size() - 1);
        notifyItemRemoved(this.channels.size());
    }

    /**
     * Clears the channel list and refreshes the view.
     */
    public void clearChannels() {
        if (this.channels != null) {
            this.channels.clear();
        }
        // Notifies even when there is no list, so the view redraws with zero rows.
        notifyDataSetChanged();
    }

    /**
     * Re-arms the load-more trigger; until this is called, onLoadMore is not invoked again.
     */
    public void resetLoading() {
        this.loading = false;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    public void addChannels(List<Channel> channels) {
        // Appends to the held list, so it must be non-null, and redraws every row rather than only
        // the inserted range.
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    public void updateChannel(Channel channel) {
        if (channel == null || this.channels == null) return;
        // index counts each element visited, so at break it is the position of the first channel
        // whose id matches by ==. With no match, nothing changes and nothing is notified.
        int index = -1;
        for (Channel ch : this.channels) {
            index++;

            if (ch.id == channel.id) {
                this.channels.set(index, channel);
                notifyItemChanged(index, channel);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return channels != null ? channels.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every channel needs a non-null type. The comparison ignores case, so "Progress" also
        // yields a loading row.
        Channel channel = channels.get(position);
        String type = channel.type;
        if (type.equalsIgnoreCase("progress")) {
            return TYPE_PROGRESS;
        } else if (type.equalsIgnoreCase("suggested_channel_header")) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's own view type, which onCreateViewHolder produced from
        // getItemViewType for this row.
        switch (holder.getItemViewType()) {

            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                bindHeaderViewHolder(headerViewHolder);
                break;

            case TYPE_ITEM:
                SuggestedChannelListViewHolder suggestedChannelListViewHolder = (SuggestedChannelListViewHolder) holder;
                bindChannelViewHolder(suggestedChannelListViewHolder, position);
                break;
            case TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A new ConfigureProgressViewHolder is built on each bind to tint the loading
                // spinner with this user.
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, user);
                configureProgressViewHolder.tintProgress(progressViewHolder);
                break;
            default:
                break;

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // An unknown viewType would leave this null, but getItemViewType only returns the three
        // codes handled below.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v;
        switch (viewType) {
            case TYPE_HEADER:
                // attachToRoot is false because RecyclerView attaches the row itself.
                v = inflater.inflate(R.layout.discover_see_more_list_header_item, parent, false);
                viewHolder = new HeaderViewHolder(v);
                break;

            case TYPE_ITEM:
                v = inflater.inflate(R.layout.suggested_channel_item, parent, false);
                viewHolder = new SuggestedChannelListAdapter.SuggestedChannelListViewHolder(v);
                break;
            case TYPE_PROGRESS:
                v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(v);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public void bindChannelViewHolder(SuggestedChannelListViewHolder suggestedChannelListViewHolder, int position) {
        int adapterPosition = suggestedChannelListViewHolder.getAdapterPosition();
        // The row is read through getAdapterPosition, not the position argument. The listeners
        // below capture this Channel object, so changes made to it later by updateFollowStatus are
        // seen on the next tap.
        Channel channel = channels.get(adapterPosition);
        String imageUrl = ImageUtil.getChannelProfileImageUrl(channel);
        ImageUtil.getInstance().loadImage(context, imageUrl, suggestedChannelListViewHolder.mSuggestedChannelsImageView, false, user);
        suggestedChannelListViewHolder.mSuggestedChannelsName.setText(channel.label);
        suggestedChannelListViewHolder.mSuggestedChannelsDescription.setText(channel.description);
        suggestedChannelListViewHolder.mSuggestedChannelList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemClickListener must be set before a row is tapped; it is not null-checked
                // here.
                itemClickListener.onChannelClick(channel, source);
            }
        });
        // Counts of zero or less hide the label, e.g. 0 followers leaves it GONE while 3 shows "3
        // " followed by mFollowersStr.
        if (channel.followersCount > 0) {
            suggestedChannelListViewHolder.mFollowersCount.setText(channel.followersCount + " " + suggestedChannelListViewHolder.mFollowersStr);
            suggestedChannelListViewHolder.mFollowersCount.setVisibility(View.VISIBLE);
        } else {
            suggestedChannelListViewHolder.mFollowersCount.setVisibility(View.GONE);
        }
        bindFollowButton(suggestedChannelListViewHolder, channel);
        suggestedChannelListViewHolder.mFollowChannelButton.setOnClickListener(view -> onFollowButtonClick(channel, suggestedChannelListViewHolder, view));

    }

    public void bindHeaderViewHolder(HeaderViewHolder holder) {
        holder.mSeeMoreListHeader.setText(holder.mSuggestedChannelHeader);
    }

    private void addLoadMoreScrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example with 20 items: last visible 18 gives 20 <= 20, so more are requested;
                // last visible 17 gives 20 <= 19, so nothing happens.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set whether or not a listener is registered, so without resetLoading no
                    // later scroll triggers a request.
                    loading = true;
                }
            }
        });

    }

    private void showUnfollowDialog(Channel channel, SuggestedChannelListViewHolder suggestedChannelListViewHolder) {
        // The positive button routes to onUnfollowConfirmed, the negative button has no handler,
        // and the user's organization id is passed to the dialog builder.
        DialogBuilderUtil.showAlertDialog(context, suggestedChannelListViewHolder.mUnFollowDialogTitle,
                suggestedChannelListViewHolder.mUnFollowDialogMessage,
                suggestedChannelListViewHolder.mUnFollowDialogPositiveButtonText,
                suggestedChannelListViewHolder.mUnFollowDialogNegativeButtonText,
                (dialogInterface, i) -> onUnfollowConfirmed(channel, suggestedChannelListViewHolder, dialogInterface, i), null, true, user.organizationId);
    }

    private void onUnfollowConfirmed(Channel channel, SuggestedChannelListViewHolder suggestedChannelListViewHolder, DialogInterface dialogInterface, int i) {
        // The dialog and button index are ignored. Confirming runs the same toggle as a follow,
        // which for a followed channel means unfollow.
        updateFollowStatus(channel, suggestedChannelListViewHolder);
    }

    private void bindFollowButton(SuggestedChannelListViewHolder suggestedChannelListViewHolder, Channel channel) {
        // When allowFollow is false the button shows the coming-soon text in gray on the following
        // background and is disabled. A followed channel shows following text in black. Otherwise
        // the button shows follow text in white on the follow background, tinted with the
        // organization primary color.
        if (showFollowButton) {
            suggestedChannelListViewHolder.mFollowChannelButton.setVisibility(View.VISIBLE);
            suggestedChannelListViewHolder.mFollowChannelButton.setBackground(channel.following || !channel.allowFollow ?
                    suggestedChannelListViewHolder.mDrawableFollowing :
                    DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0))));
            suggestedChannelListViewHolder.mFollowChannelButton.setText(
                    !channel.allowFollow ? suggestedChannelListViewHolder.mComingSoonStr : channel.following ? suggestedChannelListViewHolder.mFeedConstantsFollowingButton : suggestedChannelListViewHolder.mFeedConstantsFollowButton);
            suggestedChannelListViewHolder.mFollowChannelButton.setTextColor(
                    !channel.allowFollow ? suggestedChannelListViewHolder.mColorGray : channel.following ? suggestedChannelListViewHolder.mColorBlack : suggestedChannelListViewHolder.mColorWhite
            );
            suggestedChannelListViewHolder.mFollowChannelButton.setEnabled(channel.allowFollow);
        } else {
            suggestedChannelListViewHolder.mFollowChannelButton.setVisibility(View.GONE);
        }
    }

    private void onFollowButtonClick(Channel channel, SuggestedChannelListViewHolder suggestedChannelListViewHolder, View view) {
        // Offline taps only notify the listener and leave the channel and the row untouched.
        if (!SystemUtil.hasInternetConnection(context)) {
            if (itemClickListener != null) itemClickListener.onNoNetwork();
            return;
        }

        if(channel.allowFollow) {
            // getAdapterPosition is -1 when the holder is no longer bound to a row. Otherwise the
            // row is written back and redrawn before any request is made.
            if (suggestedChannelListViewHolder.getAdapterPosition() >= 0) {
                channels.set(suggestedChannelListViewHolder.getAdapterPosition(), channel);
                notifyItemChanged(suggestedChannelListViewHolder.getAdapterPosition(), channel);
            }
            // Unfollowing needs confirmation through a dialog, while following happens at once.
            if (channel.following) {
                showUnfollowDialog(channel, suggestedChannelListViewHolder);
            }
            else {
                updateFollowStatus(channel, suggestedChannelListViewHolder);
            }
        }
        else {
            showComingSoonDialog(channel, suggestedChannelListViewHolder);
        }
    }

    private void showComingSoonDialog(Channel channel, SuggestedChannelListViewHolder suggestedChannelListViewHolder) {
        // The channel label fills the error message's format placeholder, and the result is parsed
        // as HTML before being shown.
        DialogBuilderUtil.showSpannedAlertDialog(context,
                suggestedChannelListViewHolder.mChannelComingSoonMessage,
                Html.fromHtml(String.format(suggestedChannelListViewHolder.mChannelComingSoonErrorMessage, channel.label)),
                suggestedChannelListViewHolder.mOkText,
                null,
                (dialogInterface, i) -> SuggestedChannelListAdapter.dismissComingSoonDialog(dialogInterface, i),
                null, false, user.organizationId);
    }

    /**
     * Callbacks from the adapter to its host. followChannel must return a Single that emits a
     * ResponseResult, because updateFollowStatus subscribes to it with a ResponseResult
     * subscriber.
     */
    public interface OnItemClickListener {
        void onChannelClick(Channel channel, String source);
        void onChannelUpdated(Channel channel);
        void onChannelFollowed(Channel channel, int position);
        void showErrorMessage(String channelParticipant);
        void onNoNetwork();
        Single followChannel(Channel channel, boolean following);
    }


    private void updateFollowStatus(Channel channel, SuggestedChannelListViewHolder viewHolder) {
        // isFollowing is the requested state, e.g. a followed channel requests false, which means
        // unfollow.
        boolean isFollowing = !channel.following;
        itemClickListener.followChannel(channel, isFollowing).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // the server refuses an unfollow while the user belongs to a group following the channel
                if (responseResult != null && (
                        "Unable to Unfollow because you are a member of the group that is following this channel".equalsIgnoreCase(responseResult.status) ||
                                "You can't Unfollow this channel because you are a member of the group that is following this channel.".equalsIgnoreCase(responseResult.status))) {
                    // Either refusal message leaves channel.following unchanged and hands the
                    // server text to the listener.
                    itemClickListener.showErrorMessage(responseResult.status);
                } else {
                    // The new state is written to the shared channel object only on success, so
                    // the row's captured listeners see it too.
                    channel.following = isFollowing;
                    if (viewHolder.getAdapterPosition() >= 0) {
                        channels.set(viewHolder.getAdapterPosition(), channel);
                        notifyItemChanged(viewHolder.getAdapterPosition(), channel);
                    }
                    itemClickListener.onChannelUpdated(channel);
                    // The position passed may be -1 if the row was unbound while the request ran.
                    itemClickListener.onChannelFollowed(channel, viewHolder.getAdapterPosition());
                    showFollowStatusDialog(viewHolder, channel);
                    CleverTapUtil.Companion.trackChannelFollowEvent(channel, user, organization, isFollowing);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Sets following to the opposite of the requested state, which is its value before
                // the request, then redraws the row and informs the listener.
                channel.following = !isFollowing;
                if (viewHolder.getAdapterPosition() >= 0) {
                    channels.set(viewHolder.getAdapterPosition(), channel);
                    notifyItemChanged(viewHolder.getAdapterPosition(), channel);
                }
                itemClickListener.onChannelUpdated(channel);
            }
        });
    }

    private void showFollowStatusDialog(SuggestedChannelListViewHolder viewHolder, Channel channel) {
        // Labels that fail isNonBlank become an empty string, so String.format does not insert the
        // text "null".
        String label = PresentationUtility.isNonBlank(channel.label) ? channel.label : "";
        // The message is chosen from channel.following after the update, so a new follow shows the
        // following message and an unfollow shows the unfollowed one. Organization id 0 is passed,
        // unlike the other dialogs, which pass the user's.
        DialogBuilderUtil.showSpannedAlertDialog(context, viewHolder.mChannelSuccessTitle,
                channel.following ? Html.fromHtml(String.format(viewHolder.mChannelFollowingMessage, label)) :
                        Html.fromHtml(String.format(viewHolder.mChannelUnFollowedMessage, label)), viewHolder.mOkText, null,
                SuggestedChannelListAdapter::dismissFollowStatusDialog, null, true, 0);
    }

    /**
     * Static, so this dialog callback holds no reference to the adapter.
     */
    private static void dismissFollowStatusDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissComingSoonDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Holder for a channel row. Its views and resource values are filled by ButterKnife.bind
     * through the matching _ViewBinding class.
     */
    public static class SuggestedChannelListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.suggested_channel_image_view)
        public AppCompatImageView mSuggestedChannelsImageView;

        @BindView(R.id.suggested_channel_name)
        public AppCompatTextView mSuggestedChannelsName;

        @BindView(R.id.suggested_channel_description)
        public AppCompatTextView mSuggestedChannelsDescription;

        @BindView(R.id.follow_channel_button)
        public AppCompatButton mFollowChannelButton;

        @BindView(R.id.suggested_channel_list)
        public RelativeLayout mSuggestedChannelList;

        @BindView(R.id.followers_count)
        public AppCompatTextView mFollowersCount;

        @BindString(R.string.following_button_text)
        public String mFeedConstantsFollowingButton;

        @BindString(R.string.follow_button_text)
        public String mFeedConstantsFollowButton;

        @BindString(R.string.profile_screen_followers)
        public String mFollowersStr;

        @BindString(R.string.feed_constants_comingsoon_button)
        public String mComingSoonStr;

        @BindString(R.string.channel_success_title)
        public String mChannelSuccessTitle;

        @BindString(R.string.channel_following_success_message)
        public String mChannelFollowingMessage;

        @BindString(R.string.channel_unfollowed_success_message)
        public String mChannelUnFollowedMessage;

        @BindString(R.string.unfollow_channel_text)
        public String mUnFollowDialogTitle;

        @BindString(R.string.channel_unfollow_message)
        public String mUnFollowDialogMessage;

        @BindString(R.string.unfollow)
        public String mUnFollowDialogPositiveButtonText;

        @BindString(R.string.cancel)
        public String mUnFollowDialogNegativeButtonText;

        @BindString(R.string.channel_viewing_coming_soon_error_message)
        public String mChannelComingSoonErrorMessage;

        @BindString(R.string.channel_coming_soon_message) public String mChannelComingSoonMessage;

        @BindDrawable(R.drawable.button_follow_background)
        public Drawable mDrawableFollow;

        @BindDrawable(R.drawable.button_following_background)
        public Drawable mDrawableFollowing;

        @BindColor(R.color.grey)
        public int mColorGray;

        @BindColor(R.color.black)
        public int mColorBlack;

        @BindColor(R.color.white)
        public int mColorWhite;

        @BindString(R.string.ok)
        public String mOkText;
        public SuggestedChannelListViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every field is set before the adapter first
            // reads it in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row, whose text view and label are filled the same way.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.discover_see_more_header)
        public AppCompatTextView mSeeMoreListHeader;

        @BindString(R.string.suggested_channel_header)
        public String mSuggestedChannelHeader;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the notify calls.
     */
    public List<Channel> getChannelList() {
        return channels;
    }

    @Override
    public long getItemId(int i) {
        // The id equals the row position, so a channel gets a different id once rows before it are
        // removed.
        return i;
    }
}
