/*
 * Refreshes the user's bookmarked cards as a scheduled background job. onStartJob prepares the
 * database, cloud and sync helpers and passes runSync to AppSyncUtil.syncAppFeatures. runSync
 * resolves the user and checks a database user count. It then fetches bookmarks from the cloud,
 * maps them to cards, saves them under the "learn" and "bookmarks" labels and posts a
 * SyncBookmarkedSmartBitesEvent with the number saved. Each step is an Rx Single subscribed and
 * observed on the io scheduler, and each success, empty or error branch ends in finishJob, which
 * releases the job and the helper references.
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
import com.galvatro.data.feature.learningqueue.repository.mapper.BookmarksEntityDataMapper;
import com.galvatro.domain.feature.learningqueue.event.SyncBookmarkedSmartBitesEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncUserBookMarkedSmartBiteScoreService extends JobService
{
    public boolean syncing = false;
    public int offset;
    /**
     * initDependencies creates this field, cloudImpl and syncUtil lazily, and finishJob clears all
     * three after every run.
     */
    public Database database = null;
    public GalvaTroCloudImpl cloudImpl = null;
    public AppSyncUtil syncUtil = null;
    public JobParameters jobParameters;
    /**
     * finishJob does not clear userId or userUid. A positive userUid makes later runs skip the
     * user lookup and reuse both values.
     */
    public int userId;
    public int userUid;

    /**
     * Passing false to jobFinished means no retry. A failure while reporting is only logged, and
     * the references are cleared regardless.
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
     * This always requests from offset 0 with a null third argument, so only the first page, of
     * size limit, is read.
     */
    private Single<BookmarkEntity> fetchBookmarkEntity(GalvaTroCloudImpl cloudImpl, int limit)
    {
        return cloudImpl.fetchBookmark(limit, 0, null);
    }


    /**
     * Only null fields are filled; the Application cast relies on the application context that
     * onStartJob passes in.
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

    private void loadUserAndSync(GalvaTroCloudImpl cloudImpl, Database database)
    {
        try
        {
            // A positive cached uid skips straight to the sync; otherwise the current user is read
            // from the database.
            if (userUid > 0)
                syncBookmarksFromCloudToDb(cloudImpl, database);
            else
                database.getCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user)
                    {
                        userUid = user.uid;
                        userId = user.id;
                        // offset is reset whenever a fresh user is loaded, alongside the two ids.
                        offset = 0;
                        syncBookmarksFromCloudToDb(cloudImpl, database);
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
                Timber.e("Exception caught in syncUserBookmarkedSmartBite ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    private void syncBookmarksFromCloudToDb(GalvaTroCloudImpl cloudImpl, Database database)
    {
        try
        {
            // The count for this uid gates the sync. Zero or less ends the job without a network
            // call; otherwise the count sets the page size.
            database.getUserCount(userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer userCount)
                        {
                            if (userCount > 0)
                            {
                                // Request at least 10 bookmarks
                                int limit = userCount < 10 ? 10 : userCount;
                                // The clamp above sets the page size: a count of 1 requests 10
                                // bookmarks, and a count of 40 requests 40.
                                fetchBookmarkEntity(cloudImpl, limit).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<BookmarkEntity>() {
                                    @Override
                                    public void onSuccess(BookmarkEntity bookmarkEntity)
                                    {
                                        List<Card> card = BookmarksEntityDataMapper.mapBookmarkCards(bookmarkEntity);
                                        // The mapped cards are saved under the "learn" and
                                        // "bookmarks" labels before the event is posted, so
                                        // listeners run after the save call returns.
                                        database.saveCardsWithDetails(card, userId, userUid, "learn", "bookmarks");
                                        SyncBookmarkedSmartBitesEvent event = new SyncBookmarkedSmartBitesEvent();
                                        // count is the number of cards mapped from the response,
                                        // which can be zero if the cloud returns no bookmarks.
                                        event.count = card.size();
                                        EventBus.getDefault().post(event);
                                        finishJob();
                                    }

                                    @Override
                                    public void onError(Throwable error)
                                    {
                                        if (EdDataConstant.hasLoadedSettings)
                                            Timber.e("BookMarked Sync Failed Due to error " + error.getMessage());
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
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("BookMarked Sync Failed Due to error " + error.getMessage());
                            finishJob();
                        }
                    });

        }
        catch (Throwable throwable)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in syncUserBookmarkedSmartBiteFromCloudToDB ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    /**
     * Returning true keeps the job open until finishJob calls jobFinished. The catch below takes
     * Exception, so an Error thrown during setup propagates out of this method.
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
        catch (Exception e)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Failed to Sync User Bookmarked SmartBites ==>> " + e.getMessage());
        }

        return true;

    }

    /**
     * Returning false asks the scheduler not to reschedule; finishJob clears the references that
     * pending callbacks would use.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters)
    {
        finishJob();
        return false;
    }
}
