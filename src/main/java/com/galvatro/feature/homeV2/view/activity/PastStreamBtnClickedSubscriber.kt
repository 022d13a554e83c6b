/*
 * Acts on the result of adding a card to a cache by opening the card's video stream according to
 * the stream status. An "upcoming" stream opens the live-stream screen and a "live" stream opens
 * the live card. Any other status, such as a recording, is shown in the activity's floating
 * draggable panel, a full video player, or the card navigator. A false result or an error is only
 * logged.
 */
package com.galvatro.feature.homeV2.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoBottomFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoTopFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.VideoUtil
import rx.SingleSubscriber
import timber.log.Timber

internal class PastStreamBtnClickedSubscriber(private val card: Card, private val activity: HomeV2Activity) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isAddedToCache: Boolean?) {
        // A null result throws here because of the non-null assertion.
        if (isAddedToCache!!) {
            // The status is compared ignoring case, so "Upcoming" and "LIVE" both match their
            // branches.
            if (card.videoStream.status.equals("upcoming", ignoreCase = true)) {
                // The non-null assertion throws if the activity has no organization.
                VideoNavigator.openLiveStream(HomeV2Activity.getContext(activity), card.id, true, HomeV2Activity.getOrganization(activity)!!.id)
            } else if (card.videoStream.status.equals("live", ignoreCase = true)) {
                HomeV2Activity.openLiveCard(activity, card, "home_feed_screen_type")
            } else {
                // The floating panel is configured only when HomeV2Activity.isPaused reports false;
                // otherwise the video opens in a full player or through the card navigator.
                if (!HomeV2Activity.isPaused(activity)) {
                    // The panel must be visible and in front before it is configured. Its
                    // elevation is set to the top layout height so it draws above the feed.
                    activity.getVideoDraggablePanel().setVisibility(View.VISIBLE)
                    activity.getVideoDraggablePanel().bringToFront()
                    ViewCompat.setElevation(activity.getVideoDraggablePanel(), activity.mFloatingVideoTopLayoutHeight.toFloat())
                    // The fragment manager has to be set before the top and bottom fragments are
                    // attached.
                    activity.getVideoDraggablePanel().setFragmentManager(activity.supportFragmentManager)
                    val topFragment: Fragment = FloatingVideoTopFragment.newInstance(card)
                    val bundle = Bundle()
                    bundle.putSerializable("card", card)
                    // The card is also stored under the key "card" in the arguments of the top
                    // fragment.
                    topFragment.arguments = bundle
                    activity.getVideoDraggablePanel().setTopFragment(topFragment, "TopFragment")
                    activity.getVideoDraggablePanel().setBottomFragment(FloatingVideoBottomFragment(), "BottomFragment")
                    activity.getVideoDraggablePanel().setTopViewHeight(activity.mFloatingVideoTopLayoutHeight)
                    activity.getVideoDraggablePanel().setClickToMaximizeEnabled(true)
                    activity.getVideoDraggablePanel().setTopFragmentMarginBottom(activity.mFloatingVideoBottomMargin)
                    activity.getVideoDraggablePanel().setTopFragmentMarginRight(activity.mFloatingVideoDefaultMargin)
                    // initializeView runs after all sizes and margins are set, so it builds the
                    // panel from those values.
                    activity.getVideoDraggablePanel().initializeView()
                    // Maximizing and then minimizing at once leaves the panel showing in its
                    // minimized state.
                    activity.getVideoDraggablePanel().maximize()
                    activity.getVideoDraggablePanel().minimize()
                } else if (OrganizationUtil.isPathwayDurationMandatory(HomeV2Activity.getOrganization(activity))) {
                    // The HLS location is null when the stream or its recording is null, and the
                    // player is then started without a URL.
                    VideoUtil.startVideoPlayerActivity(HomeV2Activity.getContext(activity), if (card.videoStream != null && card.videoStream!!.recording != null) card.videoStream!!.recording!!.hlsLocation else null, card.message, card.id, HomeV2Activity.getCurrentUser(activity))
                } else {
                    // Passing null here means no extra navigation argument is sent with the card.
                    CardNavigator.openCardWithSessionCheck(HomeV2Activity.getContext(activity), card, "home_feed_screen_type", HomeV2Activity.getCurrentUser(activity), null, activity.mSessionManagerService)
                }
            }
        } else if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Got False from the addCard ")

        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("executed onError of the Addcard " + error.message)
        }
    }

}
