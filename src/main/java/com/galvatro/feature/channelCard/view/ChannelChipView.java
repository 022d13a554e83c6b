/*
 * Fills a LinearLayout with one clickable chip for each channel or team of a Card, each chip
 * inflated from chip_layout with a label and a circular image. A chip click is routed by screen
 * name: on the live stream end overview screen a dialog event is posted on the default EventBus,
 * and on other screens the channel or group opens through the navigators, except that channel
 * chips on the bookmark pathway and pathway preview screens do nothing. Callers reach one lazily
 * created shared instance, and neither chip method keeps state between calls.
 */
package com.galvatro.feature.channelCard.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ShowChannelDialogEvent;
import com.galvatro.domain.model.ShowGroupDialogEvent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class ChannelChipView {

    private static ChannelChipView instance;

    /**
     * The instance is created on the first call; every later call returns that same object.
     */
    public static ChannelChipView getInstance() {
        if (instance == null) {
            instance = new ChannelChipView();
        }
        return instance;
    }

    private static void showChannelDialog(Channel channel, String screenName, Activity activity, View view) {
        ShowChannelDialogEvent event = new ShowChannelDialogEvent();
        event.channel = channel;
        // Screen names are matched ignoring case. The event is posted instead of navigating,
        // leaving any handling to EventBus subscribers.
        if ("live_stream_viewer_end_overview_screen".equalsIgnoreCase(screenName)) {
            EventBus.getDefault().post(event);
        } else if ("bookmark_pathway_screen".equalsIgnoreCase(screenName)
                || "screen_type_create_edit_pathway_preview".equalsIgnoreCase(screenName)) {
            // Channel chips do not navigate from these screens
        } else {
            CardNavigator.openChannel(activity, channel, screenName);
        }
    }

    /**
     * Routes like showChannelDialog, but no screen suppresses the click; every screen other than
     * the live stream end overview opens group details with a fixed screen type.
     */
    private static void showGroupDialog(TeamListItem team, String screenName, Activity activity, View view) {
        ShowGroupDialogEvent event = new ShowGroupDialogEvent();
        event.team = team;
        if ("live_stream_viewer_end_overview_screen".equalsIgnoreCase(screenName)) {
            EventBus.getDefault().post(event);
        } else {
            BaseNavigator.openGroupDetailedForTeam(activity, team, "group_details_screen_type");
        }
    }

    /**
     * Rebuilds the container with one chip per channel, in list order. An empty channel list
     * leaves the container cleared and empty. Any exception while building is caught, so a failure
     * part way leaves the chips already added in place.
     */
    public void setChannelChipView(Activity activity, Card card, LinearLayout containerLayout, String screenName, User currentUser) {
        try {
            // A null container, card or channel list returns before anything is cleared, so chips
            // from an earlier call stay visible.
            if (containerLayout == null || card == null || card.channels == null) {
                return;
            }
            if (containerLayout.getChildCount() > 0) {
                containerLayout.removeAllViews();
            }
            // The dimension is truncated to whole pixels and used as the margin on all four sides.
            // One LayoutParams object is shared by every chip.
            int itemPadding = (int) activity.getResources().getDimension(R.dimen.dimen_3dp);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.setMargins(itemPadding, itemPadding, itemPadding, itemPadding);
            // The counter starts at -1 and is incremented before use, so chip ids equal list
            // positions: a card with three channels gets chips with ids 0, 1 and 2.
            int channelId = -1;
            for (Channel channel : card.channels) {
                channelId++;
                // With a null parent the chip root's layout attributes are not applied, which is
                // why explicit params are set below.
                View itemView = activity.getLayoutInflater().inflate(R.layout.chip_layout, null);
                itemView.setId(channelId);
                AppCompatTextView channelName = itemView.findViewById(R.id.channel_name);
                AppCompatImageView channelImage = itemView.findViewById(R.id.channel_image);
                channelName.setText(channel.label);
                ImageUtil.getInstance().loadImageWithCircularPlaceHolder(activity,
                        ImageUtil.getChannelProfileImageUrl(channel), channelImage, R.drawable.ic_channel, currentUser);
                // The lambda captures this iteration's channel, so each chip opens its own
                // channel.
                itemView.setOnClickListener(view -> showChannelDialog(channel, screenName, activity, view));
                itemView.setLayoutParams(itemParams);
                containerLayout.addView(itemView);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                // Errors are logged only once settings have loaded; before that they are swallowed
                // silently.
                Timber.e("Exception caught in setChannelChipView ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Mirrors setChannelChipView for the card's teams, reusing the channel_name and channel_image
     * views of chip_layout and returning early when the team list is null.
     */
    public void setGroupChipView(Activity activity, Card card, LinearLayout containerLayout, String screenName, int ff, User currentUser) {
        try {
            if (containerLayout == null || card == null || card.teams == null) {
                return;
            }
            if (containerLayout.getChildCount() > 0) {
                containerLayout.removeAllViews();
            }
            int itemPadding = (int) activity.getResources().getDimension(R.dimen.dimen_3dp);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.setMargins(itemPadding, itemPadding, itemPadding, itemPadding);
            int teamId = -1;
            for (TeamListItem team : card.teams) {
                teamId++;
                View itemView = activity.getLayoutInflater().inflate(R.layout.chip_layout, null);
                itemView.setId(teamId);
                AppCompatTextView teamName = itemView.findViewById(R.id.channel_name);
                AppCompatImageView teamImage = itemView.findViewById(R.id.channel_image);
                teamName.setText(team.name);
                // Only the medium image URL is used, passed through
                // PresentationUtility.addHttpsPrefix; with no image URLs or no medium entry the
                // group placeholder drawable is set directly.
                if (team.imageUrls != null && team.imageUrls.medium != null) {
                    ImageUtil.getInstance().loadImageWithCircularPlaceHolder(activity, PresentationUtility.addHttpsPrefix(team.imageUrls.medium), teamImage, R.drawable.ic_group_placeholder, currentUser);
                } else {
                    teamImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_group_placeholder));
                }
                itemView.setOnClickListener(view -> showGroupDialog(team, screenName, activity, view));
                itemView.setLayoutParams(itemParams);
                containerLayout.addView(itemView);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setGroupChipView ==>> " + e.getMessage());
            }
        }
    }
}
