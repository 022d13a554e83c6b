/*
 * Runs as a scheduled job that pulls the current user's video-stream cards from the cloud into the
 * local database and announces how many arrived. The flow is onStartJob, then the app-feature sync
 * in AppSyncUtil, then syncStreams as its callback, then syncUserStreams, syncCloudToDb and
 * finally finishJob. The instance fields carry state between these steps: the three dependencies
 * are created lazily and cleared when the job finishes, while the two stream ids persist on the
 * instance once loaded. Results are posted on EventBus as a SyncUserStreamsEvent, and every path
 * through the cloud subscription reaches finishJob.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.feature.user.event.SyncUserStreamsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.Insight;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncUserStreamsService extends JobService {

    /**
     * Built by initDependencies and set back to null by finishJob, so each run of onStartJob
     * recreates any that are missing.
     */
    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    public JobParameters jobParams;
    /**
     * Zero means not loaded yet; syncUserStreams fills it from the current user's uid, and
     * finishJob leaves it in place.
     */
    public int streamUserId;
    /**
     * Filled from the current user's id and used both as the cloud filter and as the key when
     * saving cards.
     */
    public int streamGroupId;

    /**
     * Reports the job as done with needsReschedule false, then drops all references; because
     * jobParams becomes null, a second call skips jobFinished, so finishing twice from onNext and
     * onCompleted is harmless.
     */
    private void finishJob() {
        try {
            if (null != jobParams) {
                jobFinished(jobParams, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in background service==>> " + e.getMessage());
            }
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParams = null;
    }

    /**
     * Creates only the missing dependencies; with a null context nothing is created, and the
     * syncUtil call in onStartJob then throws and is caught there.
     */
    private void initDependencies(Context context) {

        if (null != context) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }

            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }

            if (syncUtil == null) {
                // The cast works because onStartJob passes getApplicationContext, which for a
                // service is the Application.
                syncUtil = new AppSyncUtil((Application) context);
            }
        }
    }

    private void syncStreams() {
        syncUserStreams(cloud, database);
    }

    public Single<Insight> fetchInsights(GalvaTroCloudImpl cloud, int limit, int offset) {
        // Filters the cloud query to video_stream cards of style simple in draft or published
        // state for the group in streamGroupId.
        ArrayList<String> states = new ArrayList<>();
        states.add("draft");
        states.add("published");

        ArrayList<String> cardType = new ArrayList<>();
        cardType.add("video_stream");

        ArrayList<String> cardStyles = new ArrayList<>();
        cardStyles.add("simple");

        return cloud.fetchInsightByFilters(streamGroupId, limit, 0,
                cardType, states, cardStyles, false);
    }

    public void syncUserStreams(GalvaTroCloudImpl cloud, final Database database) {
        try {
            // When both ids are already positive the user lookup is skipped; otherwise the current
            // user is read on an io thread and the cloud sync continues from its callback.
            if (streamUserId > 0 && streamGroupId > 0) {
                syncCloudToDb(cloud, database);
            } else {
                database.getCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io()).subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        streamUserId = user.uid;
                        streamGroupId = user.id;
                        syncCloudToDb(cloud, database);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Cannot get user:  " + error.getMessage());
                        }
                        finishJob();
                    }
                });
            }
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncUserStreams ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }

    public void syncCloudToDb(GalvaTroCloudImpl cloud, final Database database) {
        try {
            fetchInsights(cloud, 10, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<Insight>() {
                        // Completion and error both end the job, so the job is finished even when
                        // no insight is emitted or the card list is empty.
                        @Override
                        public void onCompleted() {
                            finishJob();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            finishJob();
                        }

                        @Override
                        public void onNext(Insight insight) {
                            List<Card> cards = CardEntityDataMapper.toCards(insight.cards);
                            // A null or empty list saves nothing and posts no event; the job then
                            // ends through onCompleted.
                            if (null != cards && cards.size() > 0) {
                                database.saveCardsWithDetails(
                                        cards,
                                        streamGroupId,
                                        streamUserId,
                                        "other",
                                        "other");

                                SyncUserStreamsEvent syncUserStreamsEvent =
                                        new SyncUserStreamsEvent();
                                // The count is the number of mapped cards, e.g. an insight with 7
                                // cards posts userStreamsCount 7.
                                syncUserStreamsEvent.userStreamsCount = cards.size();
                                EventBus.getDefault().post(syncUserStreamsEvent);

                                finishJob();
                            }
                        }
                    });
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(
                        "Exception caught in syncUserStreamsFromCloudToDB ==>> %s",
                        e.getMessage());
            }
            finishJob();
        }
    }

    /**
     * Returns true so the scheduler keeps the job alive until finishJob calls jobFinished from the
     * async chain; an exception here is only logged and true is still returned.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            // Stored before the sync starts so that finishJob, reached from any callback, can
            // report completion for this job.
            this.jobParams = params;
            syncUtil.syncAppFeatures(this::syncStreams);
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Failed to Sync User Streams ==>> " + e.getMessage());
            }
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        return false;
    }
}
