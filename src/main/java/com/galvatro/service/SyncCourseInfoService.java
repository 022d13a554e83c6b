/*
 * Refreshes the stored course structure of every channel the current user belongs to, as an
 * Android scheduled job. onStartJob builds the database, cloud and sync helpers, reads the API
 * endpoint key from an asset properties file, and hands startSync to AppSyncUtil.syncAppFeatures
 * as a callback. When that callback runs, syncAllCourseInfo resolves the user uid, fetchCourseIds
 * reads the channel ids from the database, and one cloud request per channel writes the mapped
 * structure back to the database. The job stays open until release calls jobFinished, which
 * happens once every request has completed, or earlier on a failure.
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
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.CourseStructure;
import com.galvatro.util.AppSyncUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncCourseInfoService extends JobService {

    /**
     * Kept so that release can report the job as finished; it is null before onStartJob and again
     * after release, which stops a second release from calling jobFinished twice.
     */
    public JobParameters jobParameters;
    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Read from the asset properties in onStartJob, so fetchCourseStructure must not run before
     * that step.
     */
    public String apiEndpointKey;
    /**
     * A value of zero or less means the user is not yet known and syncAllCourseInfo looks it up;
     * release does not reset it, so later jobs on the same service instance skip the lookup.
     */
    public int userUid;

    /**
     * Ends the job without asking for a reschedule, then drops the helpers so the next onStartJob
     * builds fresh ones. Any exception from jobFinished is logged and ignored, so the fields are
     * still cleared.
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
     * Creates only the helpers that are still null. The context must be the Application, because
     * AppSyncUtil takes it through a cast; onStartJob passes getApplicationContext for this
     * reason.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) database = new SQLiteDatabaseImpl(context);
            if (cloud == null) cloud = new GalvaTroCloudImpl(context);
            if (syncUtil == null) syncUtil = new AppSyncUtil((Application) context);
        }
    }

    private void startSync() {
        syncAllCourseInfo(cloud, database);
    }

    /**
     * Takes the cloud and database as parameters, so the code after the user lookup uses the
     * instances passed here rather than whatever the fields hold later.
     */
    public void syncAllCourseInfo(GalvaTroCloudImpl cloud, Database database) {
        try {
            // If a uid is already cached, the database lookup is skipped and the channel ids are
            // read at once.
            if (userUid > 0) {
                fetchCourseIds(cloud, database);
            } else {
                database.getCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {

                            @Override
                            public void onSuccess(User user) {
                                // Cached so that fetchCourseIds and later runs can scope their
                                // database calls to this user.
                                userUid = user.uid;
                                fetchCourseIds(cloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("No LoggedIn user found ==>> " + error.getMessage());
                                // With no logged-in user there is nothing to sync, so the job is
                                // ended here.
                                SyncCourseInfoService.finish(SyncCourseInfoService.this);
                            }
                        });
            }
        } catch (Throwable error) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in syncAllCourseInfo ==>> %s", error.getMessage());
            // A synchronous failure while building the lookup chain ends the job right away, since
            // no callback will ever do it.
            release();
        }
    }


    public void fetchCourseIds(GalvaTroCloudImpl cloud, Database database) {
        try {
            // One course structure request is started per channel id, and the last result, success
            // or failure, calls finish.
            database.getChannelIds(userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<Integer>>() {
                        @Override
                        public void onSuccess(List<Integer> channelIds) {
                            // With an empty list no request would ever count down, so the else
                            // branch must finish the job directly.
                            if (channelIds.size() > 0) {
                                // The counter is atomic because the request callbacks run on io
                                // threads and may finish at the same time. For three channels the
                                // completions take it to 2, then 1, then 0, and only the call that
                                // reaches 0 finishes the job.
                                final AtomicInteger remaining = new AtomicInteger(channelIds.size());
                                for (int channelId : channelIds) {
                                    fetchCourseStructure(cloud, channelId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new SingleSubscriber<CourseStructure>() {

                                                @Override
                                                public void onSuccess(CourseStructure courseStructure) {

                                                    // The cloud response type is mapped to the domain
                                                    // CourseStructure, which is the type the database
                                                    // stores.
                                                    com.galvatro.domain.model.CourseStructure course = CourseEntityDataMapper.toCourseStructure(courseStructure);

                                                    /**
                                                     * Updating Course Structure to the DB
                                                     */
                                                    database.updateCourseStructure(course, channelId, userUid);
                                                    if (remaining.decrementAndGet() == 0)
                                                        finish(SyncCourseInfoService.this);
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    // A failed channel still counts down, so one bad
                                                    // channel cannot keep the job open.
                                                    if (remaining.decrementAndGet() == 0)
                                                        finish(SyncCourseInfoService.this);
                                                }
                                            });

                                }
                            } else {
                                finish(SyncCourseInfoService.this);
                            }

                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Exception while retrieving Course Ids from DB ==>> " + error.getMessage());
                            SyncCourseInfoService.finish(SyncCourseInfoService.this);
                        }
                    });
        } catch (Throwable error) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getAllCoursesIdsFromDB ==>> %s",
                        error.getMessage());
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {

        try {
            // Dependencies come first, because syncUtil is used a few lines below.
            initDependencies(getApplicationContext());
            jobParameters = params;

            apiEndpointKey = (String) EdDomainUtility.loadAssetProperties(
                    getApplicationContext(), EdDomainUtility.getServicesFileName(getApplicationContext()))
                    .get("savannah.api.endpoint.key");
            // The sync only starts if AppSyncUtil runs this callback; startSync then reads the
            // cloud and database fields as they are at that moment.
            syncUtil.syncAppFeatures(() -> startSync());

        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Failed to Sync All CourseInfo ==>> " + e.getMessage());
        }

        // Returning true tells the JobScheduler that work goes on in the background, so the job
        // stays active until jobFinished is called from release.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        release();
        // Returning false asks the system not to reschedule the stopped job.
        return false;
    }

    public Single<CourseStructure> fetchCourseStructure(GalvaTroCloudImpl cloud,
                                                        int channelId) {
        // Sends the key loaded in onStartJob along with the channel id; the returned Single is
        // subscribed by fetchCourseIds.
        return cloud.fetchCourseStructure(apiEndpointKey, channelId);
    }

    /**
     * Finish this service by informing the system
     *
     * @param service service to finish
     */
    public static void finish(SyncCourseInfoService service) {
        service.release();
    }

}
