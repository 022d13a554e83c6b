/*
 * Wraps a SessionRepository so calling code can run its single-result operations off the calling
 * thread and receive each result on the post-execution scheduler. Each public pair follows the
 * same pattern. A plain method returns the repository's Single untouched, and a matching execute
 * method subscribes the given SingleSubscriber to it. Most execute methods apply subscribeOn with
 * the injected ThreadExecutor and observeOn with the PostExecutionThread scheduler, while a few
 * subscribe with no schedulers. Each Subscription an execute method obtains goes into one shared
 * CompositeSubscription, so a single unsubscribe call cancels every request still in flight. Apart
 * from the subscription fields there is no per-request state, so execute methods may be called in
 * any order and repeatedly.
 */
package com.galvatro.domain.feature.session.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class SessionRequest extends UseCase {
    /**
     * Supplies the scheduler that results are delivered on. It is read again on every scheduled
     * execute call rather than held as a Scheduler.
     */
    private final PostExecutionThread postExecutionThread;
    /**
     * Wrapped with Schedulers.from on every scheduled execute call. Each call makes a new
     * Scheduler over this same executor, so subscription-time work runs on the executor's threads.
     */
    private final ThreadExecutor threadExecutor;
    /**
     * Sole source of every Single here; no plain method transforms, caches or combines what it
     * returns.
     */
    private final SessionRepository sessionRepository;
    /**
     * Overwritten by most execute methods with the Subscription they just obtained, so it refers
     * only to the latest such request. It starts as an empty subscription so it is never null.
     * Cancelling goes through subscriptions, not this field.
     */
    private Subscription lastSubscription = Subscriptions.empty();
    /**
     * Collects the Subscription of each request so unsubscribe can cancel them together. Because
     * it is not final, unsubscribe checks it for null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SessionRequest(SessionRepository sessionRepository, ThreadExecutor executor, PostExecutionThread thread) {
        // The superclass receives the same executor and thread. This class keeps its own
        // references because its execute methods build their schedulers themselves.
        super(executor, thread);
        threadExecutor = executor;
        postExecutionThread = thread;
        this.sessionRepository = sessionRepository;
    }

    // Requests are exposed through the individual execute methods instead.
    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // CompositeSubscription.clear() unsubscribes and removes every collected request but
        // leaves the composite open, so execute methods keep working after this call. Calling
        // unsubscribe() on the composite instead would make every later add unsubscribe at once.
        if (subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    /**
     * Shows the pattern most execute methods repeat. The repository method is called on the
     * caller's thread to get the Single. subscribeOn moves the Single's subscription-time work
     * onto threadExecutor, and observeOn hands onSuccess or onError to the post-execution
     * scheduler.
     */
    public void executeGetDeeplinkResult(SingleSubscriber subscriber, String deeplink, DeeplinkPayload deeplinkPayload) {
        lastSubscription = getDeeplinkResult(deeplink, deeplinkPayload)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // Until unsubscribe clears the composite, this Subscription stays in it even after the
        // Single has delivered its result.
        this.subscriptions.add(lastSubscription);
    }

    /**
     * Returns the repository's Single with no schedulers. A caller that subscribes to it directly
     * gets callbacks on whatever thread the Single emits on.
     */
    public Single getDeeplinkResult(String deeplink, DeeplinkPayload deeplinkPayload) {
        return this.sessionRepository.handleDeeplink(deeplink, deeplinkPayload);
    }

    public void executeGetDeeplinkContent(SingleSubscriber subscriber, String slug) {
        // The slug reaches the repository unchecked; a null or empty slug is the repository's to
        // handle.
        lastSubscription = getDeeplinkContent(slug)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getDeeplinkContent(String slug) {
        return this.sessionRepository.getDeeplinkPayload(slug);
    }

    /**
     * limit and offset reach the repository unchanged. No bounds are checked here, so zero or
     * negative values are passed on as given.
     */
    public void executeGetCardsPage(SingleSubscriber subscriber, int limit, int offset) {
        lastSubscription = getCardsPage(limit, offset)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCardsPage(int limit, int offset) {
        return this.sessionRepository.removeCard(limit, offset);
    }

    /**
     * The Cache object is passed through by reference, and this class makes no copy of it.
     */
    public void executeUpdateCache(SingleSubscriber subscriber, Cache cache) {
        lastSubscription = updateCache(cache)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single updateCache(Cache cache) {
        return this.sessionRepository.updateCache(cache);
    }

    /**
     * Same scheduled pattern; the User is passed straight to the repository call in
     * getUserOrganization.
     */
    public void executeGetUserOrganization(SingleSubscriber subscriber, User user) {
        lastSubscription = getUserOrganization(user)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getUserOrganization(User user) {
        return this.sessionRepository.saveUser(user);
    }

    public void executeGetCardByLink(SingleSubscriber subscriber, String slug) {
        // The try block catches only exceptions thrown synchronously while the chain is built and
        // subscribed. For example, a null Single from the repository fails with a
        // NullPointerException at subscribeOn. Errors the Single emits later go to the
        // subscriber's onError and never reach this catch.
        try {
            lastSubscription = getCardByLink(slug)
                    .subscribeOn(Schedulers.from(this.threadExecutor))
                    .observeOn(this.postExecutionThread.getScheduler())
                    .subscribe(subscriber);
            this.subscriptions.add(lastSubscription);
        } catch (Exception ex) {
            // When this branch runs, nothing is subscribed or added to the composite, and the
            // subscriber gets no callback at all. Only this log line records the failure.
            Timber.e("Exception in executeGetCardRequest: " + ex.getMessage());
        }
    }

    public Single getCardByLink(String slug) {
        return this.sessionRepository.getCard(slug);
    }

    public void executeSubmitCardAction(SingleSubscriber subscriber, CardActionDataEvent cardActionData, String userActivityId) {
        // Does not assign lastSubscription, which keeps pointing at whatever request set it
        // before. The Subscription is still added to the composite, so unsubscribe cancels it.
        this.subscriptions.add(submitCardAction(cardActionData, userActivityId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Typed as Single<Boolean>, unlike the raw Singles most methods here return, so a caller using
     * it directly receives a Boolean.
     */
    public Single<Boolean> submitCardAction(CardActionDataEvent cardActionData, String userActivityId) {
        return this.sessionRepository.saveCardActionEvent(cardActionData, userActivityId);
    }

    /**
     * Has no scheduled execute counterpart. executeGetCardByTokenDirect subscribes to this Single
     * without subscribeOn or observeOn.
     */
    public Single getCardByToken(String token) {
        return this.sessionRepository.getDownloadableContent(token);
    }

    /**
     * Same scheduled pattern; the ForumPost is handed to the repository call in submitForumPost as
     * given.
     */
    public void executeSubmitForumPost(SingleSubscriber subscriber, ForumPost post) {
        lastSubscription = submitForumPost(post)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single submitForumPost(ForumPost post) {
        return this.sessionRepository.deleteForumPost(post);
    }

    public void executeUploadCache(SingleSubscriber subscriber, Cache cache) {
        lastSubscription = uploadCache(cache)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single uploadCache(Cache cache) {
        return this.sessionRepository.saveCache(cache);
    }

    /**
     * The PYPScript and the int cardId are both passed on unchanged; cardId is not range-checked.
     */
    public void executeGetScriptResult(SingleSubscriber subscriber, PYPScript pypScript, int cardId) {
        lastSubscription = getScriptResult(pypScript, cardId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getScriptResult(PYPScript pypScript, int cardId) {
        return this.sessionRepository.updateScript(pypScript, cardId);
    }

    /**
     * Takes no input, so repeated calls start independent subscriptions that are all kept in the
     * composite until unsubscribe.
     */
    public void executeGetCurrentUserCache(SingleSubscriber subscriber) {
        lastSubscription = getCurrentUserCache()
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCurrentUserCache() {
        return this.sessionRepository.getCurrentUser();
    }

    public void executeGetOrganizationSettings(SingleSubscriber subscriber) {
        lastSubscription = getOrganizationSettings()
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getOrganizationSettings() {
        return this.sessionRepository.refreshUser();
    }

    /**
     * Like the other parameterless requests, each call adds one more Subscription rather than
     * replacing an earlier one.
     */
    public void executeGetForumPosts(SingleSubscriber subscriber) {
        lastSubscription = getForumPosts()
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getForumPosts() {
        return this.sessionRepository.syncSession();
    }

    public void executeGetCardByPosition(SingleSubscriber subscriber, int courseId, String position) {
        // The explicit this. prefix refers to the same lastSubscription field the other execute
        // methods assign.
        this.lastSubscription = getCardByPosition(courseId, position)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(this.lastSubscription);
    }

    public Single getCardByPosition(int courseId, String position) {
        return this.sessionRepository.getScript(courseId, position);
    }

    public void executeGetCardByTokenDirect(SingleSubscriber subscriber, String token) {
        // Subscribes on the caller's thread with no schedulers. The subscriber's callbacks run on
        // whichever thread the repository's Single emits on, and a Single that completes
        // synchronously delivers its result before this method returns.
        lastSubscription = getCardByToken(token).subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public void executeGetCardFeedback(SingleSubscriber subscriber, String token, String action) {
        // Same unscheduled subscription as executeGetCardByTokenDirect; both token and action go
        // to the repository unchanged.
        lastSubscription = getCardFeedback(token, action).subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCardFeedback(String token, String action) {
        return this.sessionRepository.getDownloadableItem(token, action);
    }

    public void executeGetCardByBackend(SingleSubscriber subscriber, String url, String backendId) {
        // Unscheduled as well, so any blocking work the Single does at subscription time runs on
        // the caller's thread.
        lastSubscription = getCardByBackend(url, backendId)
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCardByBackend(String url, String backendId) {
        return this.sessionRepository.markAsRead(url, backendId);
    }

    public void executeGetCardBySlug(SingleSubscriber subscriber, String slug, String token, String title) {
        // Unscheduled; slug, token and title are forwarded in that order to the repository's
        // three-argument call.
        lastSubscription = getCardBySlug(slug, token, title)
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCardBySlug(String slug, String token, String title) {
        return this.sessionRepository.saveSessionCredentials(slug, token, title);
    }

    /**
     * The int type is forwarded unchanged; no set of allowed values is enforced here.
     */
    public void executeGetCourseVerticals(SingleSubscriber subscriber, int type) {
        lastSubscription = getCourseVerticals(type)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCourseVerticals(int type) {
        return this.sessionRepository.getUserProfile(type);
    }

    public void executeGetUserActivities(SingleSubscriber subscriber, User userId) {
        lastSubscription = getUserActivities(userId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getUserActivities(User user) {
        return this.sessionRepository.deleteUser(user);
    }

    /**
     * The caller's list reference is passed through without a copy. An empty or null list is not
     * rejected here.
     */
    public void executeGetVerticalsForCourses(SingleSubscriber subscriber, List<CourseVertical> courseVerticals, String courseId) {
        lastSubscription = getVerticalsForCourses(courseVerticals, courseId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getVerticalsForCourses(List<CourseVertical> courseVerticals, String courseId) {
        return this.sessionRepository.saveCourseVerticals(courseVerticals, courseId);
    }

    /**
     * The map is forwarded by reference, keyed as the caller built it; this class does not inspect
     * or copy its entries.
     */
    public void executeGetDownloadableItems(SingleSubscriber subscriber, Map<String, DownloadableCourseContentItem> downloadableCourseContentItems, String courseId) {
        lastSubscription = getDownloadableItems(downloadableCourseContentItems, courseId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getDownloadableItems(Map<String, DownloadableCourseContentItem> downloadableCourseContentItems, String courseId) {
        return this.sessionRepository.saveDownloadableContent(downloadableCourseContentItems, courseId);
    }

    public void executeGetAllCourses(SingleSubscriber subscriber) {
        lastSubscription = getAllCourses()
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getAllCourses() {
        return this.sessionRepository.clearSession();
    }

    /**
     * As with the other limit/offset requests, values are passed unchanged; for example, limit 20
     * and offset 40 reach the repository as 20 and 40.
     */
    public void executeGetLeaderboard(SingleSubscriber subscriber, int limit, int offset) {
        lastSubscription = getLeaderboard(limit, offset)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getLeaderboard(int limit, int offset) {
        return this.sessionRepository.isCourseCompleted(limit, offset);
    }

    /**
     * The three arguments keep their order when forwarded: courseId first, then searchId, then
     * search.
     */
    public void executeGetCardsBySearch(SingleSubscriber subscriber, String courseId, int searchId, int search) {
        lastSubscription = getCardsBySearch(courseId, searchId, search)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCardsBySearch(String courseId, int searchId, int search) {
        return this.sessionRepository.saveQuizScore(courseId, searchId, search);
    }

    /**
     * Neither the executor nor the post-execution scheduler is applied here. The course id is
     * passed on to the repository's validateToken call.
     */
    public void executeRemoveBookmark(SingleSubscriber subscriber, String course) {
        lastSubscription = removeBookmark(course).subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single removeBookmark(String courseId) {
        return this.sessionRepository.validateToken(courseId);
    }

    /**
     * The boolean is forwarded unchanged to the repository's getUsers call.
     */
    public void executeGetSettings(SingleSubscriber subscriber, boolean isColleague) {
        lastSubscription = getSettings(isColleague)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getSettings(boolean isColleague) {
        return this.sessionRepository.getUsers(isColleague);
    }

    public void executeGetCourseProgress(SingleSubscriber subscriber, int token) {
        lastSubscription = getCourseProgress(token)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCourseProgress(int token) {
        return this.sessionRepository.getScripts(token);
    }

    public void executeGetCardActionEvent(SingleSubscriber subscriber, String cardId) {
        // Like executeSubmitCardAction, this leaves lastSubscription untouched and only adds to
        // the composite.
        this.subscriptions.add(getCardActionEvent(cardId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Typed as Single<CardActionDataEvent>, so a direct subscriber receives that event type
     * without a cast.
     */
    public Single<CardActionDataEvent> getCardActionEvent(String cardId) {
        return sessionRepository.getCardActionEvent(cardId);
    }

    public void executeGetCourseCache(SingleSubscriber subscriber, int courseId) {
        lastSubscription = getCourseCache(courseId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCourseCache(int courseId) {
        return this.sessionRepository.getOrganization(courseId);
    }

    public void executeGetNotifications(SingleSubscriber subscriber) {
        lastSubscription = getNotifications()
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getNotifications() {
        return this.sessionRepository.getFollowedIds();
    }

    public void executeGetSuggestedPathways(SingleSubscriber subscriber, int history) {
        // Same synchronous-failure guard as executeGetCardByLink, so a failure here also leaves
        // the subscriber without any callback.
        try {
            lastSubscription = getSuggestedPathways(history)
                    .subscribeOn(Schedulers.from(this.threadExecutor))
                    .observeOn(this.postExecutionThread.getScheduler())
                    .subscribe(subscriber);
            this.subscriptions.add(lastSubscription);
        } catch (Exception ex) {
            Timber.e(" Exception Caught in executeGetSuggestedPathwaysRequest " + ex.getMessage());
        }
    }

    public Single getSuggestedPathways(int history) {
        return this.sessionRepository.getCards(history);
    }

    public void executeGetOrganizationBranding(SingleSubscriber subscriber, Organization organization) {
        lastSubscription = getOrganizationBranding(organization)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getOrganizationBranding(Organization organization) {
        return this.sessionRepository.saveOrganization(organization);
    }

    public void executeGetCourseDetails(SingleSubscriber subscriber, Course course) {
        // Guards against the repository returning no Single for this course. When it does, nothing
        // is subscribed or added, and the subscriber is never called.
        if (getCourseDetails(course) != null) {
            lastSubscription = getCourseDetails(course)
                    .subscribeOn(Schedulers.from(this.threadExecutor))
                    .observeOn(this.postExecutionThread.getScheduler())
                    .subscribe(subscriber);
            this.subscriptions.add(lastSubscription);
        }
    }

    public Single getCourseDetails(Course course) {
        return this.sessionRepository.saveCourse(course);
    }

    public void executeGetPathwayProgress(SingleSubscriber subscriber, int courseId) {
        lastSubscription = getPathwayProgress(courseId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getPathwayProgress(int courseId) {
        return this.sessionRepository.getCourse(courseId);
    }

    public void executeGetSessionSummary(SingleSubscriber subscriber, String fierId) {
        lastSubscription = getSessionSummary(fierId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getSessionSummary(String fierId) {
        return this.sessionRepository.getCourseVerticals(fierId);
    }

    public void executeGetCardStep(SingleSubscriber subscriber, Card card, int percent) {
        lastSubscription = getCardStep(card, percent)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCardStep(Card card, int percent) {
        return this.sessionRepository.updateCardRating(card, percent);
    }

    /**
     * Scheduled like the others; limit and offset reach the repository call in getCardVote
     * unchanged.
     */
    public void executeGetPagedCards(SingleSubscriber subscriber, int limit, int offset) {
        lastSubscription = getCardVote(limit, offset)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCardVote(int limit, int offset) {
        return this.sessionRepository.updateCardVote(limit, offset);
    }

    public void executeGetPagedFeed(SingleSubscriber subscriber, int limit, int offset) {
        lastSubscription = getPagedFeed(limit, offset)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getPagedFeed(int limit, int offset) {
        return this.sessionRepository.updateProgress(limit, offset);
    }

    /**
     * lastSyncTime is an int passed through as given; no conversion or validation happens here.
     */
    public void executeGetCourseCount(SingleSubscriber subscriber, int lastSyncTime) {
        lastSubscription = getCourseCount(lastSyncTime)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCourseCount(int lastSyncTime) {
        return this.sessionRepository.getCourseCount(lastSyncTime);
    }

    public void executeGetSearchResults(SingleSubscriber subscriber, String token) {
        lastSubscription = getSearchResults(token)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getSearchResults(String query) {
        return this.sessionRepository.removeCardByKey(query);
    }

    public void executeGetTagCards(SingleSubscriber subscriber, String input) {
        lastSubscription = getTagCards(input)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getTagCards(String input) {
        return this.sessionRepository.removeCacheEntry(input);
    }

    public void executeGetCardsByType(SingleSubscriber subscriber, int key, String type) {
        lastSubscription = getCardsByType(key, type)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getCardsByType(int key, String type) {
        return this.sessionRepository.setCardTitle(key, type);
    }

    public void executeAddForumPost(SingleSubscriber singleSubscriber, ForumPost forumPost) {
        // Only NullPointerException is caught here, while the other guarded methods catch any
        // Exception. Any other synchronous exception propagates to the caller of this method.
        try {
            lastSubscription =
                    addForumPost(forumPost)
                            .subscribeOn(Schedulers.from(threadExecutor))
                            .observeOn(postExecutionThread.getScheduler())
                            .subscribe(singleSubscriber);
            this.subscriptions.add(lastSubscription);
        } catch (NullPointerException nullPointerException) {
            // After this branch, nothing was added to the composite and the subscriber is never
            // notified.
            Timber.e("NullPointerException in executeAddForumPostRequest: " + nullPointerException.getMessage());
        }
    }

    public Single addForumPost(ForumPost forumPost) {
        return sessionRepository.saveForumPost(forumPost);
    }

    public void executeGetUserFollowers(SingleSubscriber subscriber, User user) {
        lastSubscription = getUserFollowers(user)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getUserFollowers(User user) {
        return this.sessionRepository.updateUserProfile(user);
    }

    public void executeGetPagedCourseStats(SingleSubscriber subscriber, int limit, int offset) {
        lastSubscription = getPagedCourseStats(limit, offset)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getPagedCourseStats(int limit, int offset) {
        return this.sessionRepository.updateCourseProgress(limit, offset);
    }

    public void executeAddUserToCache(SingleSubscriber subscriber, User user) {
        lastSubscription = addUserToCache(user)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single addUserToCache(User user) {
        return this.sessionRepository.addUserToCache(user);
    }

    /**
     * The PromotionalCourse and courseId are forwarded together; neither is checked against the
     * other here.
     */
    public void executeGetPromotionalCourseDetails(SingleSubscriber subscriber, PromotionalCourse promotionalCourse, int courseId) {
        lastSubscription = getPromotionalCourseDetails(promotionalCourse, courseId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getPromotionalCourseDetails(PromotionalCourse promotionalCourse, int courseId) {
        return this.sessionRepository.updatePromotionalCourse(promotionalCourse, courseId);
    }

    public void executeGetPromotionalCourse(SingleSubscriber subscriber, int courseId) {
        lastSubscription = getPromotionalCourse(courseId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    public Single getPromotionalCourse(int courseId) {
        return this.sessionRepository.getForumPost(courseId);
    }

    /**
     * Scheduled like the others; the int userId is passed on unchanged.
     */
    public void executeGetUserProfile(SingleSubscriber subscriber, int userId) {
        lastSubscription = getUserProfile(userId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        this.subscriptions.add(lastSubscription);
    }

    /**
     * Typed as Single<User>, so a direct subscriber receives a User without a cast.
     */
    public Single<User> getUserProfile(int userId) {
        return this.sessionRepository.getUserById(userId);
    }
}
