/*
 * Launches the discovery list screens: featured providers, pathway lists, and suggested channels,
 * courses, influencers and streams. Each method builds the target activity's intent and stores its
 * arguments as extras under string keys, which the target must read back with the same names and
 * types. It then starts the screen and sets the slide-in transition. Only openFeaturedProviderList
 * is static, and it passes its argument through the activity's own intent factory; the others are
 * instance methods on the injected singleton. Every method does nothing on a null context. Each
 * needs an Activity context for the transition cast, which otherwise throws after the screen has
 * started.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderVerticalListActivity;
import com.galvatro.feature.pathwayList.view.activity.PathwayListActivity;
import com.galvatro.feature.suggestedChannelList.view.activity.SuggetsedChannelActivity;
import com.galvatro.feature.suggestedCourseList.view.activity.SuggestedCourseActivity;
import com.galvatro.feature.suggestedInfluencerList.view.activity.SuggetsedInfluencerActivity;
import com.galvatro.feature.suggestedStreamList.view.activity.SuggestedStreamActivity;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds no fields; the singleton scope just gives callers one shared instance.
 */
@Singleton
public class DiscoverNavigator {

    @Inject
    public DiscoverNavigator() {
    }

    /**
     * cardId is handed to createIntent rather than putExtra, so the activity's factory decides how
     * it is stored.
     */
    public static void openFeaturedProviderList(Context context, String cardId) {
        if (context != null) {
            context.startActivity(FeaturedProviderVerticalListActivity.createIntent(context, cardId));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Identifies the list by channel_id, its card types and a header title. openPathwayListForCard
     * opens the same activity with group_id, card_type, screen_name and card_id instead, so which
     * keys are present depends on the entry point.
     */
    public void openPathwayList(Context context, String pathwayListScreenType, int channelId,
                                ArrayList<String> channelCardTypes, String channelCardHeaderTitle) {
        if (context != null) {
            Intent intent = PathwayListActivity.createIntent(context);
            intent.putExtra("pathway_list_screen_type", pathwayListScreenType);
            intent.putExtra("channel_id", channelId);
            intent.putExtra("channel_card_types", channelCardTypes);
            intent.putExtra("channel_card_header_title", channelCardHeaderTitle);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public void openPathwayListForCard(Context context, String pathwayListScreenType, String cardType,
                                       int groupId, String title, String cardId) {
        if (context != null) {
            Intent intent = PathwayListActivity.createIntent(context);
            intent.putExtra("pathway_list_screen_type", pathwayListScreenType);
            intent.putExtra("group_id", groupId);
            intent.putExtra("card_type", cardType);
            // The title is stored under screen_name, the same key the suggested-list methods use
            // for their names.
            intent.putExtra("screen_name", title);
            intent.putExtra("card_id", cardId);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * The list type goes under the shared screen_type key, which openSuggestedInfluencers also
     * uses for its own list type.
     */
    public void openSuggestedChannels(Context context, String suggestedChannelListType, int groupId,
                                      String screenName, String channelCarouselId) {
        if (context != null) {
            Intent intent = SuggetsedChannelActivity.createIntent(context);
            intent.putExtra("screen_type", suggestedChannelListType);
            intent.putExtra("group_id", groupId);
            intent.putExtra("screen_name", screenName);
            intent.putExtra("channel_carousel_id", channelCarouselId);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Only the screen name is passed.
     */
    public void openSuggestedCourses(Context context, String screenName) {
        if (context != null) {
            Intent intent = SuggestedCourseActivity.createIntent(context);
            intent.putExtra("screen_name", screenName);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public void openSuggestedInfluencers(Context context, String suggestedUserListType, int suggestedUserId,
                                         String suggestedUserName, TeamListItem teamListItem, String categoryName, String categoryTeamId) {
        if (context != null) {
            Intent intent = SuggetsedInfluencerActivity.createIntent(context);
            intent.putExtra("screen_type", suggestedUserListType);
            // The parameter names differ from the keys: suggestedUserId is stored as group_id and
            // suggestedUserName as toolbar_title.
            intent.putExtra("group_id", suggestedUserId);
            intent.putExtra("toolbar_title", suggestedUserName);
            // The key comes from a shared constant rather than a literal, and the whole team item
            // object is put in.
            intent.putExtra(EdDataConstant.teamListItemKey, teamListItem);
            // categoryName and categoryTeamId are stored as carousel_type and carousel_id.
            intent.putExtra("carousel_type", categoryName);
            intent.putExtra("carousel_id", categoryTeamId);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public void openSuggestedStreams(Context context, String suggestedStreamListType, String screenName) {
        if (context != null) {
            Intent intent = SuggestedStreamActivity.createIntent(context);
            // Stream lists use their own stream_list_type key, not screen_type.
            intent.putExtra("stream_list_type", suggestedStreamListType);
            intent.putExtra("screen_name", screenName);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }
}
