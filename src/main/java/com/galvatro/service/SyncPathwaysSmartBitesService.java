/*
 * Runs as a scheduled job that, after AppSyncUtil syncs app features, reloads the child cards of
 * each recent pack card for the current user and saves them per pack. fetchPathwaySmartBites reads
 * recent cards from the database, then starts one cloud fetch for each non-null child of every
 * pack. Results arrive on many io threads and meet in a synchronized list per pack and two atomic
 * counters. The last child of a pack saves the list under the parent id and posts a
 * SyncPathwaySmartBitesEvent, and the last pack to finish ends the job. userId is read from the
 * stored current user when it is not yet known.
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
import com.galvatro.domain.feature.pathways.event.SyncPathwaySmartBitesEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncPathwaysSmartBitesService extends JobService {

    /**
     * Zero until it is set from the stored current user. finishJob leaves it as is, so later runs
     * on the same instance skip the lookup.
     */
    public int userId;

    /**
     * Needed by finishJob for jobFinished. It is set to null after the first finish, so later
     * calls skip jobFinished.
     */
    public JobParameters jobParameters;

    public Database database = null;

    public GalvaTroCloudImpl cloud = null;

    public AppSyncUtil syncUtil = null;

    public static void finishService(SyncPathwaysSmartBitesService service) {
        service.finishJob();
    }

    /**
     * False in jobFinished means no reschedule. The helpers are nulled even if jobFinished throws,
     * so the next start builds fresh ones.
     */
    private void finishJob() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in background service==>> " + e.getMessage());
            }
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * Each helper is built only when it is null; with a null context every field stays as it was.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }
            if (syncUtil == null) {
                syncUtil = new AppSyncUtil((Application) context);
            }
        }
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning true keeps the job open until finishJob runs from one of the async callbacks.
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // The card sync starts only from the feature-sync completion callback.
            syncUtil.syncAppFeatures(() -> {
                runSync();
            });
        } catch (Throwable t) {
            Timber.e("Failed to Sync Pathways SmartBites ==>> " + t.getMessage());
        }
        return true;
    }

    private void runSync() {
        syncPathwaySmartBites(cloud, database);
    }


    @Override
    public boolean onStopJob(JobParameters params) {
        // False means a stopped job is not retried.
        finishJob();
        return false;
    }


    /**
     * Returns the cloud single for one card id; subscribing is left to the caller.
     */
    public Single<com.galvatro.model.Card> fetchCard(final GalvaTroCloudImpl galvaTroCloud, String cardId) {
        return galvaTroCloud.fetchCard(cardId);
    }

    /**
     * The parameters shadow the fields, so the nested callbacks keep these instances even after
     * finishJob clears the fields.
     */
    public void fetchPathwaySmartBites(final GalvaTroCloudImpl galvaTroCloud, final Database database) {
        try {

            database.getRecentCards(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<Card>>() {
                        @Override
                        public void onSuccess(List<Card> response) {
                            // Starts at 1 as a guard held by the loop itself. No pack that
                            // finishes early can bring the count to zero before every pack has
                            // been dispatched, and the guard is released after the loop.
                            final AtomicInteger pendingPacks = new AtomicInteger(1);
                            if (response != null) {
                                for (Card card : response) {
                                    if (card != null && card.packData != null) {
                                        final String parentCardId = card.id;
                                        // Synchronized because child fetches complete on separate
                                        // io threads and may add at the same time.
                                        final List<Card> packChild = Collections.synchronizedList(new ArrayList<>());
                                        // Non-null children are counted before any fetch starts,
                                        // so pendingChildren holds the full total before the first
                                        // result can decrement it.
                                        int childCount = 0;
                                        for (Card childCard : card.packData) {
                                            if (childCard != null) {
                                                childCount++;
                                            }
                                        }
                                        final AtomicInteger pendingChildren = new AtomicInteger(childCount);
                                        // A pack whose children are all null adds no pending work
                                        // and is neither fetched nor saved.
                                        if (childCount > 0) {
                                            pendingPacks.incrementAndGet();
                                        }
                                        for (Card childCard : card.packData) {
                                            if (childCard != null) {
                                                fetchCard(galvaTroCloud, childCard.id)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(Schedulers.io())
                                                        .subscribe(new SingleSubscriber<com.galvatro.model.Card>() {
                                                            @Override
                                                            public void onSuccess(com.galvatro.model.Card response) {
                                                                // A null or unmappable response adds nothing here
                                                                // but still counts down below, so the pack can still
                                                                // finish.
                                                                if (response != null) {
                                                                    Card domainCard = CardEntityDataMapper.toCard(response);
                                                                    if (domainCard != null) {
                                                                        packChild.add(domainCard);
                                                                    }
                                                                }
                                                                // save once every card of the pack has been fetched
                                                                if (pendingChildren.decrementAndGet() == 0) {
                                                                    // Example: for a pack of 3 children, the third
                                                                    // result triggers the save. The first two
                                                                    // only add to packChild.
                                                                    database.saveCardList(packChild, userId, parentCardId);
                                                                    SyncPathwaySmartBitesEvent syncPathwaySmartBitesEvent = new SyncPathwaySmartBitesEvent();
                                                                    // Counts only the children that mapped; for 3
                                                                    // children with one null response the event carries
                                                                    // 2.
                                                                    syncPathwaySmartBitesEvent.count = packChild.size();
                                                                    EventBus.getDefault().post(syncPathwaySmartBitesEvent);
                                                                    // Ends the job once every pack's save and event are
                                                                    // done.
                                                                    if (pendingPacks.decrementAndGet() == 0) {
                                                                        finishService(SyncPathwaysSmartBitesService.this);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable error) {
                                                                if (EdDataConstant.DEBUG) {
                                                                    Timber.e("Exception Caught in getPathwaySmartBitesFromCloud ==>> " + error.getMessage());
                                                                }
                                                                // One failed child ends the job at once. Other
                                                                // fetches still in flight can still save, and
                                                                // finishing again only nulls fields because
                                                                // jobParameters is already null.
                                                                finishService(SyncPathwaysSmartBitesService.this);
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                }

                            }
                            // Releases the guard. Example: packs with 3 and 2 children raise the
                            // counter from 1 to 3. This drops it to 2 if no pack is done yet, and
                            // the two last-child callbacks bring it to 0. With a null or empty
                            // list, or no pack with children, it goes straight from 1 to 0 and the
                            // job ends here.
                            if (pendingPacks.decrementAndGet() == 0) {
                                finishService(SyncPathwaysSmartBitesService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.DEBUG) {
                                Timber.e("Exception Caught in syncPathwaySmartBitesFromCloudToDB ==>> " + error.getMessage());
                            }
                            // A failure reading recent cards ends the job without calling the
                            // cloud.
                            finishService(SyncPathwaysSmartBitesService.this);
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught in getPathwaySmartBitesFromCloud ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }

    public void syncPathwaySmartBites(final GalvaTroCloudImpl galvaTroCloud, final Database database) {
        try {
            // A positive value means userId is already resolved; otherwise the stored current user
            // supplies it before the fetch.
            if (userId > 0) {
                fetchPathwaySmartBites(galvaTroCloud, database);
            } else {
                database.getCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // Cached so the fetch and later runs use this uid.
                                userId = user.uid;
                                fetchPathwaySmartBites(galvaTroCloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.DEBUG) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                finishService(SyncPathwaysSmartBitesService.this);
                            }
                        });
            }
        } catch (Throwable e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in syncPathwaysSmartBites ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }


}
