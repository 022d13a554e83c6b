/*
 * Refreshes the stored discover-pathway cards for the current user, as an Android scheduled job.
 * onStartJob builds the helpers and hands startSync to AppSyncUtil.syncAppFeatures.
 * syncDiscoverPathways resolves the user's id and uid, then syncDiscoverPathwaysFromCloudToDB
 * reads how many cards are stored, fetches that many from the cloud with at least ten, saves them,
 * and posts a SyncDiscoverPathwaysEvent on the default EventBus. Each path ends in release, which
 * reports the job finished and clears the helpers.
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
import com.galvatro.domain.feature.pathways.event.SyncDiscoverPathwaysEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Card;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncDiscoverPathwaysService extends JobService {

    public JobParameters jobParameters;
    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Set by the user lookup together with userUid; both are passed to the card count query and to
     * the save.
     */
    public int userId;
    public int userUid;

    /**
     * Reports completion only while jobParameters is set, then nulls it and the helpers, so a
     * second call does not call jobFinished again; the user ids stay cached.
     */
    private void release() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in background service==>> " + e.getMessage());
        }

        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * Builds only the helpers that are still null; the context has to be the Application for the
     * AppSyncUtil cast.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) database = new SQLiteDatabaseImpl(context);
            if (cloud == null) cloud = new GalvaTroCloudImpl(context);
            if (syncUtil == null) syncUtil = new AppSyncUtil((Application) context);
        }
    }

    private void startSync() {
        syncDiscoverPathways(cloud, database);
    }

    public void syncDiscoverPathways(GalvaTroCloudImpl cloud,
                                     Database database) {
        try {
            // With a cached uid the lookup is skipped and userId keeps its earlier value.
            if (userUid > 0) {
                syncDiscoverPathwaysFromCloudToDB(cloud, database);
            } else {
                database
                        .getCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {

                            @Override
                            public void onSuccess(User meObject) {
                                userId = meObject.id;
                                userUid = meObject.uid;
                                syncDiscoverPathwaysFromCloudToDB(cloud,
                                        database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Cannot get user:  "
                                            + error.getMessage());
                                // The card queries need the user, so the job ends when none is
                                // found.
                                SyncDiscoverPathwaysService.finish(SyncDiscoverPathwaysService.this);
                            }
                        });
            }
        } catch (Throwable error) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                    "Exception caught in syncDiscoverPathways ==>> %s",
                    error.getMessage());
            // No callback was registered, so the job has to be ended here.
            release();
        }
    }

    public Single<List<Card>> fetchPathwayCards(
            GalvaTroCloudImpl cloud,
            int limit,
            int offset) {
        // The third argument is always false from this class; the page size and offset come from
        // the caller.
        return cloud.fetchCardCollection(limit, offset, false);
    }


    /**
     * Fetching the the Pathways from the Cloud and Saving to DB
     */
    public void syncDiscoverPathwaysFromCloudToDB(
            GalvaTroCloudImpl cloud,
            Database database) {
        try {
            database
                    .getCardCount(userId, userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {

                        @Override
                        public void onSuccess(Integer limit) {
                            // A stored count of zero means no refresh: the job ends without any
                            // cloud request.
                            if (limit > 0) {
                                // The page size is the stored count, raised to at least ten. For
                                // example, 4 stored cards request 10, and 25 stored cards request
                                // 25.
                                if (limit < 10) limit = 10;
                                // Offset 0 asks for the first page only.
                                fetchPathwayCards(cloud, limit, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<List<Card>>() {

                                            @Override
                                            public void onSuccess(List<Card> discoverPathwaysCards) {
                                                List<com.galvatro.domain.model.Card> cards =
                                                        CardEntityDataMapper.toCards(discoverPathwaysCards);

                                                // The mapped domain cards are saved under this user
                                                // with the same label in both label arguments.
                                                database.saveCardsWithDetails(cards, userId, userUid,
                                                        "other", "other");

                                                EventBus eventBus = EventBus.getDefault();
                                                SyncDiscoverPathwaysEvent event = new SyncDiscoverPathwaysEvent();
                                                // Listeners learn how many cards were saved.
                                                event.count = cards.size();
                                                eventBus.post(event);
                                                finish(SyncDiscoverPathwaysService.this);
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                // A failed fetch leaves the stored cards as they
                                                // were and ends the job.
                                                finish(SyncDiscoverPathwaysService.this);
                                            }
                                        });
                            } else {
                                finish(SyncDiscoverPathwaysService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // If the stored count cannot be read, nothing is fetched and the job
                            // ends.
                            finish(SyncDiscoverPathwaysService.this);
                        }
                    });

        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in syncDiscoverPathwaysFromCloudToDB ==>> %s", e.getMessage());
            // A synchronous failure while building the chain ends the job here.
            release();
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {

        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // Only this callback starts the sync; no endpoint key is loaded, since the card
            // request used here takes none.
            syncUtil.syncAppFeatures(() -> startSync());

        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Failed to Sync Discover Pathways ==>> " + e.getMessage());
        }

        // Returning true keeps the job active until release calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        release();
        // Returning false asks the system not to reschedule the stopped job.
        return false;
    }

    /**
     * Finish this service by informing the system
     *
     * @param service service to finish
     */
    public static void finish(SyncDiscoverPathwaysService service) {
        service.release();
    }
}
