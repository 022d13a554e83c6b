/*
 * Refreshes suggested video streams as a scheduled background job. onStartJob builds the database,
 * cloud and sync helpers, then hands runSync to AppSyncUtil.syncAppFeatures as a callback. runSync
 * resolves the current user, from cached fields or the database, and reads the user's skill count.
 * It then fetches that many discover streams, maps them to cards, stores them and posts a
 * SyncSuggestedVideoStreamsEvent with the card count. Each step is an Rx Single on the io
 * scheduler, and each success, empty or error branch ends in finishJob, which reports completion
 * and drops the helper references so a later start rebuilds them.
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
import com.galvatro.domain.feature.suggestedStreams.event.SyncSuggestedVideoStreamsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncSuggestedStreamsService extends JobService
{
    /**
     * initDependencies creates this field, cloudImpl and syncUtil only when they are null, and
     * finishJob clears all three, so they are only set between onStartJob and the end of one run.
     */
    public Database database = null;
    public GalvaTroCloudImpl cloudImpl = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Kept so that finishJob, which runs inside async callbacks, can report completion of the job
     * that started this run.
     */
    public JobParameters jobParameters;
    /**
     * finishJob never clears userId or userUid. Once userUid is above zero, later runs on this
     * instance skip the database user lookup and reuse both values.
     */
    public int userId;
    public int userUid;

    /**
     * Passing false to jobFinished tells the scheduler not to retry. If reporting throws, the
     * error is only logged, and the references are cleared either way.
     */
    private void finishJob()
    {
        try
        {
            if (jobParameters != null)
                jobFinished(jobParameters, false);
        }
        catch (Exception e)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in background service==>> " + e.getMessage());
        }

        database = null;
        cloudImpl = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * Only null fields are filled, so repeated starts on one instance keep existing helpers. The
     * cast relies on the context being the Application context, which onStartJob supplies.
     */
    private void initDependencies(Context context)
    {
        if (context != null)
        {
            if (database == null)
                database = new SQLiteDatabaseImpl(context);
            if (cloudImpl == null)
                cloudImpl = new GalvaTroCloudImpl(context);
            if (syncUtil == null)
                syncUtil = new AppSyncUtil((Application) context);
        }
    }

    private void runSync()
    {
        loadUserAndSync(cloudImpl, database);
    }

    /**
     * The limit and offset page the discover results; the false flag is passed through to
     * fetchDiscoverStreams unchanged.
     */
    public Single<DiscoverVideoStreamModel> fetchSuggestedStreams(GalvaTroCloudImpl cloudImpl, int limit, int offset)
    {
        return cloudImpl.fetchDiscoverStreams(limit, offset, false);
    }

    public void loadUserAndSync(GalvaTroCloudImpl cloudImpl, Database database)
    {
        try
        {
            // A positive userUid means an earlier run already resolved the user, so the sync goes
            // straight to the skill count.
            if (userUid > 0)
                syncStreamsFromCloud(cloudImpl, database);
            else
                database.getCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user)
                    {
                        userUid = user.uid;
                        userId = user.id;
                        syncStreamsFromCloud(cloudImpl, database);
                    }

                    @Override
                    public void onError(Throwable error)
                    {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Cannot get user:  " + error.getMessage());
                        finishJob();
                    }
                });
        }
        catch (Throwable throwable)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in syncSuggestedStreams ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    public void syncStreamsFromCloud(GalvaTroCloudImpl cloudImpl, Database database)
    {
        try
        {
            // The skill count decides both whether to sync and how many streams to request. A
            // count of zero or less ends the job with no network call.
            database.getSkillCount(userId, userUid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<Integer>() {
                @Override
                public void onSuccess(Integer skillCount)
                {
                    if (skillCount > 0)
                    {
                        // Request at least 10 streams
                        int limit = skillCount < 10 ? 10 : skillCount;
                        // The clamp above gives the page size: 3 skills request 10 streams, 25
                        // skills request 25. Offset 0 always reads the first page.
                        fetchSuggestedStreams(cloudImpl, limit, 0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<DiscoverVideoStreamModel>() {
                            @Override
                            public void onSuccess(DiscoverVideoStreamModel discoverVideoStreamModel)
                            {
                                List<Card> cards = CardEntityDataMapper.toCardsFromVideoStream(discoverVideoStreamModel);
                                // The cards are saved under the two "other" labels before the
                                // event is posted, so listeners react after the save call has
                                // returned.
                                database.saveCardsWithDetails(cards,userId, userUid, "other", "other");
                                SyncSuggestedVideoStreamsEvent event = new SyncSuggestedVideoStreamsEvent();
                                // streamIndex carries how many cards this run mapped and saved,
                                // which can be zero.
                                event.streamIndex = cards.size();
                                EventBus.getDefault().post(event);

                                finishJob();
                            }

                            @Override
                            public void onError(Throwable error)
                            {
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
                public void onError(Throwable error)
                {
                    finishJob();
                }
            });
        }
        catch (Throwable throwable)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in syncSuggestedStreamsFromCloudToDB ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    /**
     * Returning true keeps the job open while the Rx work runs. It ends only when finishJob calls
     * jobFinished from one of the callbacks.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters)
    {
        try
        {
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            syncUtil.syncAppFeatures(() -> runSync());
        }
        catch (Throwable e)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Failed to Sync Suggested Streams ==>> " + e.getMessage());
        }

        return true;
    }

    /**
     * Returning false asks the scheduler not to reschedule after a stop. finishJob clears the
     * references that pending callbacks would otherwise use.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters)
    {
        finishJob();
        return false;
    }
}
