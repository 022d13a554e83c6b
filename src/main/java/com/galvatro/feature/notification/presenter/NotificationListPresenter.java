/*
 * Connects a NotificationListView to the use cases that fetch notifications, cards, forum posts,
 * channels and teams, and to the one that records notification item status. Each request is
 * started with a new SingleSubscriber inner class, and that subscriber forwards the result, or
 * null on failure, to the matching view method. attachView must run before any load call, because
 * several subscribers and helpers call view methods without a null check. loadNotifications,
 * loadCardDetail and loadTeamDetails show the view's loading state, and their subscribers then
 * call the static hideLoadingState helper. unsubscribe releases all six use cases; onStart and
 * onStop do nothing.
 */
package com.galvatro.feature.notification.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.notification.view.listeners.NotificationListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class NotificationListPresenter {

    /**
     * Null until attachView is called. Some callbacks check for null here and others do not.
     */
    private NotificationListView view;
    /**
     * Copied from the view in attachView, so it is null before a view is attached.
     */
    public SessionManagerService sessionManager;

    private final GetNotificationList getNotificationList;
    private final UpdateNotificationItemInDB updateNotificationItemInDB;
    private GetCard getCard;
    private GetForumPostDetail getForumPostDetail;
    private final GetChannelInfoUseCase getChannelInfo;
    private final GetGroupDetailsUseCase getGroupDetails;

    @Inject
    public NotificationListPresenter(@Named("notificationList") GetNotificationList notificationList,
                                     @Named("updateNotificationItemInDB") UpdateNotificationItemInDB updateNotificationItemInDB,
                                     @Named("getCard") GetCard getCard,
                                     @Named("getForumPostDetail") GetForumPostDetail getForumPostDetail,
                                     GetChannelInfoUseCase getChannelInfo, GetGroupDetailsUseCase getGroupDetails) {
        this.getNotificationList = notificationList;
        this.updateNotificationItemInDB = updateNotificationItemInDB;
        this.getCard = getCard;
        this.getForumPostDetail = getForumPostDetail;
        this.getChannelInfo = getChannelInfo;
        this.getGroupDetails = getGroupDetails;
    }

    /**
     * Lifecycle hook with no work; data is loaded only through the explicit load methods.
     */
    public void onStart() {
    }

    /**
     * Get notification list subscriber.
     */
    public final class GetNotificationSubscriber extends SingleSubscriber<Notification> {

        /**
         * Private constructor, so only the presenter creates these subscribers, in
         * executeGetNotifications.
         */
        private GetNotificationSubscriber() {
        }

        /**
         * A non-null notification is opened in the view; a null one only makes the view hide its
         * loading state. hideLoadingState runs after either branch, whether or not a view is
         * attached.
         */
        @Override
        public void onSuccess(Notification notification) {
            if (view != null) {
                if (notification != null) {
                    view.openNotification(notification);
                } else
                    view.hideLoading();

            }
            hideLoadingState(NotificationListPresenter.this);

        }

        @Override
        public void onError(Throwable e) {

            // Runs before any other step, so the view is reset even if a later call throws.
            hideLoadingState(NotificationListPresenter.this);

            // Debug logging in these subscribers happens only when the
            // EdDataConstant.hasLoadedSettings flag is true.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called GetNotificationSubscriber onError()= >" + e.getMessage());
            }

            if (view != null) {
                view.hideLoading();
                // DefaultErrorBundle takes an Exception, so a Throwable that is not an Exception,
                // such as an Error, is wrapped in a new Exception first.
                showError(new DefaultErrorBundle(e instanceof Exception ? (Exception) e : new Exception(e)));
            }

            // Runs last and outside the view check; it reaches view.hideNoNotifications().
            hideRefreshState(NotificationListPresenter.this);
        }
    }

    /**
     * Get Card
     */
    @Instrumented
    public final class DetailCardInfoSubscriber extends SingleSubscriber<Card> {
        /**
         * Kept so the view can be told which card was requested even when the fetch fails and the
         * card is null.
         */
        public String cardId;

        public DetailCardInfoSubscriber(String cardId) {
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onSuccess of DetailCardInfoSubscriber !");
                // When logging is enabled, the card is pretty-printed as JSON. gson is never null
                // here, so the condition below always selects GsonInstrumentation.toJson.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(!(gson instanceof Gson) ? gson.toJson(card) : GsonInstrumentation.toJson(gson, card));
            }
            if (view != null) {
                view.openCard(card, cardId);
            }
            hideLoadingState(NotificationListPresenter.this);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onError of DetailCardInfoSubscriber ! " + e.getMessage());
            }
            if (view != null) {
                // On failure the view still receives the original cardId, paired with a null card.
                view.openCard(null, cardId);
            }
            hideLoadingState(NotificationListPresenter.this);
        }
    }

    /**
     * Get forum post details
     */
    public final class DetailForumPostInfoSubscriber extends SingleSubscriber<ForumPost> {

        private DetailForumPostInfoSubscriber() {
        }

        /**
         * Calls the view without a null check, so a view must be attached. No loading state is
         * touched, which matches loadForumPostDetail because it shows none.
         */
        @Override
        public void onSuccess(ForumPost forumPost) {
            view.openForumPost(forumPost);

        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onError of DetailForumPostInfoSubscriber ! " + e.getMessage());
            }
            // A null post tells the view that the fetch failed.
            view.openForumPost(null);
        }
    }

    /**
     * Get channel info
     */
    public class GetChannelInfoSubscriber extends SingleSubscriber<Channel> {

        private GetChannelInfoSubscriber() {
        }

        @Override
        public void onSuccess(Channel channel) {
            if (view != null) {
                // Guarded by a null check, so a result that arrives after the view is gone is
                // dropped.
                view.openChannel(channel);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetChannelInfoSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                view.openChannel(null);
            }
        }
    }

    /**
     * Carries the requested team id so that, on failure, the view can still be given an item that
     * identifies the team.
     */
    public class GetTeamDetailsSubscriber extends SingleSubscriber<TeamListItem> {

        private int teamId;

        public GetTeamDetailsSubscriber(int teamId) {
            this.teamId = teamId;
        }

        @Override
        public void onSuccess(TeamListItem listItem) {
            // The loading state is hidden before the team opens, matching the showLoadingState
            // call in loadTeamDetails.
            hideLoadingState(NotificationListPresenter.this);
            view.openTeam(listItem);
        }

        @Override
        public void onError(Throwable e) {
            hideLoadingState(NotificationListPresenter.this);
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("called onError of GetTeamDetailsSubscriber ! " + e.getMessage());
            }
            // Fallback item with only its id set: a failed lookup for team 42 still calls openTeam
            // with an item whose id is 42.
            TeamListItem listItem = new TeamListItem();
            listItem.id = teamId;
            view.openTeam(listItem);
        }
    }

    /**
     * Update Notification subscriber
     */
    public final class UpdateNotificationItemSubscriber extends SingleSubscriber<ResponseResult> {

        private UpdateNotificationItemSubscriber() {
        }

        /**
         * The update result is only logged, and the view is not informed of success.
         */
        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("RESPONSE SUCCESS FOR READ NOTIFICATION");
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called UpdateNotificationItemSubscriber onError()= >");
            }
            // The error message is built from the view's context but is only logged and never
            // shown, so an attached view is needed even on this path.
            ErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
            String errorMessage = ErrorMessageFactory.getErrorMessage(view.getContext(),
                    errorBundle.getException());

            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("errorMessage = >" + errorMessage);
            }

        }
    }

    /**
     * Static helpers let the inner subscribers reach the presenter's private methods. This one
     * calls hideLoading, which in turn calls view.hideOfflineView().
     */
    public static void hideLoadingState(NotificationListPresenter notificationListPresenter) {
        notificationListPresenter.hideLoading();
    }

    /**
     * Calls hideRefreshing, which calls view.hideNoNotifications().
     */
    public static void hideRefreshState(NotificationListPresenter notificationListPresenter) {
        notificationListPresenter.hideRefreshing();
    }

    private void executeGetNotifications(int status, int preTime, int postTime, boolean isReload) {
        // Each request gets its own new subscriber, so callbacks from earlier requests are not
        // shared.
        getNotificationList.executeGetNotifications(new GetNotificationSubscriber(), status, preTime, postTime, isReload);
    }

    private void loadNotifications(int status, int preTime, int postTime, boolean isReload) {
        // The loading state appears only on a first, non-reload fetch. For example, postTime 0
        // with isReload false shows it, postTime 50 does not, and any reload never does.
        if (postTime == 0 && !isReload) {
            showLoadingState();
        }
        executeGetNotifications(status, preTime, postTime, isReload);
    }

    private void hideRefreshing() {
        view.hideNoNotifications();
    }

    private void hideLoading() {
        view.hideOfflineView();
    }

    private void showError(final ErrorBundle errorBundle) {

        // Offline failures switch the view to its connectivity state; every other failure is
        // turned into a message through ErrorMessageFactory.
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showInternetAvailable();
        } else {
            String errorMessage = ErrorMessageFactory.getErrorMessage(view.getContext(),
                    errorBundle.getException());
            view.showMessage(errorMessage);
        }
    }

    /**
     * Shows loading state.
     */
    private void showLoadingState() {
        // No null check, so the load methods that call this need an attached view.
        this.view.showLoading();
    }

    /**
     * Lifecycle hook with no work; subscriptions are released only through unsubscribe.
     */
    public void onStop() {
    }

    /**
     * Releases every use case subscription held by this presenter.
     */
    public void unsubscribe() {
        // Each use case is checked on its own, so a null field does not stop the others from being
        // released.
        if (getForumPostDetail != null)
            getForumPostDetail.unsubscribe();

        if (getNotificationList != null)
            getNotificationList.unsubscribe();

        if (getCard != null)
            getCard.unsubscribe();

        if (updateNotificationItemInDB != null)
            updateNotificationItemInDB.unsubscribe();

        if (getGroupDetails != null)
            getGroupDetails.unsubscribe();

        if (getChannelInfo != null)
            getChannelInfo.unsubscribe();
    }

    public void loadCardDetail(int cardType, int cardCategory, String id) {
        showLoadingState();
        // String.valueOf(cardType) is the value handed to executeFetchCard, while id travels only
        // inside the subscriber for the view callback.
        getCard.executeFetchCard(new DetailCardInfoSubscriber(id), String.valueOf(cardType), true, cardCategory);
    }

    public void loadChannelInfo(int channelId) {
        // Starts the channel fetch without showing a loading state. The int id is sent as its
        // decimal string.
        getChannelInfo.runFetchChannelInfo(new GetChannelInfoSubscriber(), String.valueOf(channelId));
    }

    public void loadForumPostDetail(int channelId, int postId, boolean isChannel) {
        // No loading state is shown, and the subscriber calls the view unconditionally.
        getForumPostDetail.execute(new DetailForumPostInfoSubscriber(), channelId, postId, isChannel);
    }

    public void loadTeamDetails(int id) {
        showLoadingState();
        // The id is sent as a string for the lookup and is also kept as an int in the subscriber
        // for the failure fallback.
        getGroupDetails.subscribeGroupDetailsByName(new GetTeamDetailsSubscriber(id), String.valueOf(id), true);
    }

    public void loadNotificationList(int status, int preTime, int postTime, boolean isReload) {
        loadNotifications(status, preTime, postTime, isReload);
    }

    public void attachView(@NonNull NotificationListView view) {
        // The session manager is read from the view here, so it is available only after this call.
        this.view = view;
        sessionManager = view.getSessionManagerService();
    }

    public void updateNotificationItem(int status, NotificationItem item) {
        // The item's status is sent without any loading UI; the subscriber only logs the outcome.
        this.updateNotificationItemInDB.executeUpdateItem(new UpdateNotificationItemSubscriber(), status, item);
    }
}
