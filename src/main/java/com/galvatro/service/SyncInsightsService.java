/*
 * Runs as a scheduled background job that refreshes the stored insight cards of the media and poll
 * types for the current user. onStartJob builds the database, cloud and sync helpers and passes
 * runSync to the sync helper. runSync makes sure both user ids are known, then reads a local count
 * that becomes the fetch limit. The single fetched insight is mapped to cards, saved and announced
 * on EventBus. Every exit path of the asynchronous chain calls finishJob.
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
import com.galvatro.domain.feature.user.event.SyncInsightsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.Insight;
import com.galvatro.util.AppSyncUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncInsightsService extends JobService {

    /**
     * Along with userId, cached by the user lookup; both must be positive for the lookup to be
     * skipped.
     */
    public int userUid;

    public JobParameters jobParameters;

    public Database database = null;

    public GalvaTroCloudImpl cloudService = null;
    public AppSyncUtil syncUtil = null;
    public int userId;

    /**
     * Requests the first page, at offset 0, of insights restricted to the media and poll types for
     * userId, with limit as the page size. The remaining null and false arguments are passed
     * unchanged.
     */
    public Single<Insight> fetchInsight(final GalvaTroCloudImpl cloudService, int limit) {
        ArrayList<String> insightTypes = new ArrayList<>();
        insightTypes.add("media");
        insightTypes.add("poll");
        return cloudService.fetchInsightByFilters(userId, limit, 0, insightTypes, null, null, false);
    }

    public void syncInsights(final GalvaTroCloudImpl cloudService, final Database database) {

        try {
            // If either id is zero or below, the stored user is read and both ids are overwritten
            // from it.
            if (userUid > 0 && userId > 0) {
                syncInsightsFromCloud(cloudService, database);
            } else {
                database.getCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onError(Throwable error) {

                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Cannot get user:  " + error.getMessage());
                        }
                        finishJob();
                    }

                    @Override
                    public void onSuccess(User user) {
                        userUid = user.uid;
                        userId = user.id;
                        syncInsightsFromCloud(cloudService, database);
                    }
                });
            }
        } catch (Throwable t) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncInsights ==>> %s", t.getMessage());
            }

            finishJob();
        }
    }

    public void syncInsightsFromCloud(final GalvaTroCloudImpl cloudService, final Database database) {
        try {
            // The local count is keyed by both ids and becomes the request size.
            database.getSkillCount(userId, userUid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<Integer>() {
                @Override
                public void onSuccess(Integer localCount) {
                    // No minimum is applied here: a local count of 3 requests 3 insights, while
                    // zero or less ends the job without a network call.
                    if(localCount > 0)
                    {
                        fetchInsight(cloudService, localCount).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<Insight>() {
                            @Override
                            public void onSuccess(Insight insight) {
                                // The mapped cards are what get saved and counted in the event.
                                List<Card> cardEntities = CardEntityDataMapper.toCards(insight.cards);

                                database.saveCardsWithDetails(cardEntities, userId, userUid, "", "");

                                SyncInsightsEvent syncInsightsEvent = new SyncInsightsEvent();
                                // A null mapped list is reported as 0 in the event.
                                syncInsightsEvent.insightsCount = cardEntities!=null ? cardEntities.size() : 0;
                                EventBus.getDefault().post(syncInsightsEvent);
                                // There is only one fetch, so the job ends here without a
                                // countdown.
                                finishJob();
                            }

                            @Override
                            public void onError(Throwable error) {
                                finishJob();
                            }
                        });
                    }
                    else
                    {
                        finishJob();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // A failed count read ends the job without fetching.
                    finishJob();
                }
            });

        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncInsightsFromCloudToDB ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }

    /**
     * Creates only the missing helpers. The cast requires context to be the Application object.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloudService == null) {
                cloudService = new GalvaTroCloudImpl(context);
            }
            if (syncUtil == null) {
                syncUtil = new AppSyncUtil((Application) context);
            }
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        try {
            Context mContext = getApplicationContext();
            initDependencies(mContext);
            this.jobParameters = jobParameters;
            syncUtil.syncAppFeatures(this::runSync);
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Failed to Sync Insights ==>> " + throwable.getMessage());
            }
        }
        return true;
    }

    private void runSync() {

        syncInsights(cloudService, database);
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        finishJob();
        // Returning false asks the scheduler not to reschedule the stopped job.
        return false;
    }

    /**
     * Reports completion once; afterwards jobParameters is null, so repeat calls only reassign
     * nulls.
     */
    private void finishJob() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception exe) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in background service==>> " + exe.getMessage());
            }
        }

        database = null;
        cloudService = null;
        syncUtil = null;
        jobParameters = null;


    }
}
