/*
 * Drives a channel detail screen. loadChannelInfo and loadChannelCards each hand a new inner
 * subscriber to a use case, and that subscriber forwards the result to whatever view is set when
 * it fires, or null on failure. The view is attached through setView and read only inside the
 * subscribers, so a request made before setView still runs but its result is dropped. Follow and
 * unfollow go through ChannelFollowUnFollowExecute and report to the caller's callback, not the
 * view. unsubscribe releases the four use cases and is the only teardown here; onStart and onStop
 * do nothing.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.podcast.PodCastExplorerChannelDetailView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PodCastExplorerChannelDetailPresenter {

    private final GetChannelStreamCardList channelCardListUseCase;
    /**
     * Not final and may be null; every subscriber checks it before use, so results that arrive
     * after the screen detaches are ignored.
     */
    private PodCastExplorerChannelDetailView view;
    private final GetChannelInfoUseCase channelInfoUseCase;
    private final FollowChannel followChannelUseCase;
    private final UnFollowChannel unFollowChannelUseCase;

    @Inject
    public PodCastExplorerChannelDetailPresenter(GetChannelInfoUseCase channelInfoUseCase,
                                                 GetChannelStreamCardList channelCardListUseCase,
                                                 FollowChannel followChannelUseCase,
                                                 UnFollowChannel unFollowChannelUseCase) {
        this.channelInfoUseCase = channelInfoUseCase;
        this.channelCardListUseCase = channelCardListUseCase;
        this.followChannelUseCase = followChannelUseCase;
        this.unFollowChannelUseCase = unFollowChannelUseCase;

    }

    /**
     * Releases the channel info, card list, follow and unfollow use cases.
     */
    public void unsubscribe() {
        // Each check covers a null injected use case; the references are kept after this call, so
        // a second call just unsubscribes them again.
        if (channelInfoUseCase != null) {
            channelInfoUseCase.unsubscribe();
        }
        if (channelCardListUseCase != null) {
            channelCardListUseCase.unsubscribe();
        }
        if (followChannelUseCase != null) {
            followChannelUseCase.unsubscribe();
        }
        if (unFollowChannelUseCase != null) {
            unFollowChannelUseCase.unsubscribe();
        }
    }

    /**
     * The id is sent as its decimal string, so 42 becomes "42"; on failure the view receives
     * showChannel(null).
     */
    public void loadChannelInfo(int channelId){
        channelInfoUseCase.runFetchChannelInfo(new GetChannelInfoSubscriber(), String.valueOf(channelId));
    }

    public void loadChannelCards(int channelId, ArrayList<String> contentFilterList, ArrayList<String> cardTypesList, int page, int limit, boolean refresh){
        // The use case takes page and limit before the two filter lists, which is not this
        // method's parameter order, so keep the positions aligned when editing either side.
        channelCardListUseCase.runFetchStreamCards(new GetChannelCardSubscriber(), channelId, page, limit, contentFilterList, cardTypesList, refresh);
    }

    public void followUnfollowChannel(int channelId, int userId, boolean follow, ApiRequestCallback callback) {
        // As the explorer's presenter: follow or unfollow by the flag; the outcome goes to the callback.
        new ChannelFollowUnFollowExecute.Builder()
                .channelId(channelId)
                .userId(userId)
                .followChannelUseCase(followChannelUseCase)
                .unFollowChannelUseCase(unFollowChannelUseCase)
                .isPositiveAction(follow)
                .apiRequestCallback(callback)
                .build()
                .execute();
    }

    public void setView(PodCastExplorerChannelDetailView view) {
        this.view = view;
    }

    public void onStart() {
        //NO-OP
    }

    public void onStop() {
        //NO-OP
    }

    /**
     * Non-static, so it reads the presenter's current view when the result arrives; the private
     * constructor means only this presenter can create one.
     */
    public final class GetChannelCardSubscriber extends SingleSubscriber<List<Card>> {

        private GetChannelCardSubscriber() {
        }

        @Override
        public void onSuccess(List<Card> cardList) {
            if (view != null) {
                view.showCards(cardList);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Logging is skipped until EdDataConstant.hasLoadedSettings is true, but the view is
            // told of the failure either way.
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("GetChannelCardSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                // A null list is how the view learns that loading failed, so showCards must accept
                // null.
                view.showCards(null);
            }
        }
    }

    /**
     * Follows the card subscriber's pattern: success passes the Channel to showChannel and failure
     * passes null, with logging gated on the same settings flag.
     */
    public class GetChannelInfoSubscriber extends SingleSubscriber<Channel> {

        private GetChannelInfoSubscriber() {
        }

        @Override
        public void onSuccess(Channel channel) {
            if (view != null) {
                view.showChannel(channel);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("GetChannelInfoSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                view.showChannel(null);
            }
        }
    }
}
