/*
 * Replaces the current user's stored course lists with the enrolled courses fetched from the
 * cloud, as an Android scheduled job. onStartJob builds the helpers, loads the API endpoint key,
 * and hands startSync to AppSyncUtil.syncAppFeatures. syncCourses resolves the user's id and uid,
 * then syncCoursesFromCloudToDB fetches the courses, clears and refills the database, and posts a
 * SyncCoursesEvent on the default EventBus. Every path that ends the work calls release, which
 * reports the job finished and drops the helpers.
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
import com.galvatro.domain.feature.course.event.SyncCoursesEvent;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncCoursesService extends JobService {

    public JobParameters jobParameters;
    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;

    /**
     * The user id sent to the cloud request, while userUid scopes the database rows; both are set
     * together by the user lookup.
     */
    public int userId;
    public int userUid;
    public String apiEndpointKey;

    /**
     * Calls jobFinished only while jobParameters is set, then clears it along with the helpers, so
     * repeated calls report completion once. userId and userUid are kept.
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
     * Only missing helpers are created; the context must be the Application because of the cast
     * for AppSyncUtil.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) database = new SQLiteDatabaseImpl(context);
            if (cloud == null) cloud = new GalvaTroCloudImpl(context);
            if (syncUtil == null) syncUtil = new AppSyncUtil((Application) context);
        }
    }

    private void startSync() {
        syncCourses(cloud, database);
    }

    public void syncCourses(GalvaTroCloudImpl cloud, Database database) {
        try {
            // A cached uid skips the lookup, and then userId keeps whatever value the earlier
            // lookup left.
            if (userUid > 0) {
                syncCoursesFromCloudToDB(cloud, database);
            } else {
                database.getCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {

                            @Override
                            public void onSuccess(User user) {
                                userUid = user.uid;
                                userId = user.id;
                                syncCoursesFromCloudToDB(cloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                // Without a user the enrolled courses cannot be requested, so the
                                // job ends.
                                SyncCoursesService.finish(SyncCoursesService.this);
                            }
                        });
            }
        } catch (Throwable error) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                    "Exception caught in syncCourses ==>> %s", error.getMessage());
            // The chain could not be set up, so no callback will end the job; it is ended here.
            release();
        }
    }


    @Override
    public boolean onStartJob(JobParameters params) {

        try {
            initDependencies(getApplicationContext());
            jobParameters = params;

            // The endpoint key must be loaded before startSync can run, because
            // fetchEnrolledCourses sends it with every request.
            apiEndpointKey = (String) EdDomainUtility.loadAssetProperties(
                    getApplicationContext(), EdDomainUtility.getServicesFileName(getApplicationContext()))
                    .get("savannah.api.endpoint.key");
            syncUtil.syncAppFeatures(() -> startSync());

        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Failed to Sync Courses ==>> " + e.getMessage());
        }

        // Returning true keeps the job active until release calls jobFinished from a callback.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        release();
        return false;
    }

    public Single<UserEnrolledCourses> fetchEnrolledCourses(GalvaTroCloudImpl cloud) {
        // Depends on userId from the user lookup and on apiEndpointKey from onStartJob.
        return cloud.fetchEnrolledCourses(userId, apiEndpointKey);
    }

    /**
     * Fetching the Courses from the Cloud and Saving to DB
     *
     * @param cloud    cloud object
     * @param database DB Object
     */
    public void syncCoursesFromCloudToDB(GalvaTroCloudImpl cloud,
                                         Database database) {
        try {

            fetchEnrolledCourses(cloud)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<UserEnrolledCourses>() {

                        @Override
                        public void onSuccess(UserEnrolledCourses userEnrolledCourses) {

                            // Splits the cloud response into the enrolled, teaching and completed
                            // lists held by CourseTypes.
                            CourseTypes courseTypes = CourseEntityDataMapper.toCourseTypes(userEnrolledCourses);
                            List<CourseMetaData> enrolledCoursesList = courseTypes.enrolledCoursesList;

                            database.clearCourse(userUid);
                            // A list is saved only when it holds entries, and the string is the
                            // label it is stored under. An empty enrolled or teaching list causes no
                            // save call, so that label is left with no rows after the clear above;
                            // completed courses are stored apart, and the clear leaves them.
                            if (courseTypes.enrolledCoursesList != null && courseTypes.enrolledCoursesList.size() > 0) {
                                database.saveCourseMetaData(courseTypes.enrolledCoursesList, userUid, "enrolledCoursesList");
                            }
                            if (courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0) {
                                database.saveCourseMetaData(courseTypes.teachingCoursesList, userUid, "teachingCoursesList");
                            }
                            if (courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0) {
                                database.saveCourseMetaData(courseTypes.completedCoursesList, userUid, "completedCoursesList");
                            }

                            EventBus eventBus = EventBus.getDefault();
                            SyncCoursesEvent coursesEvent = new SyncCoursesEvent();
                            // The event carries the number of enrolled courses in its courseId
                            // field, so a user with five enrolled courses produces an event whose
                            // courseId is 5.
                            coursesEvent.courseId = enrolledCoursesList.size();
                            eventBus.post(coursesEvent);
                            // The job ends only after the saves and the event post have run.
                            finish(SyncCoursesService.this);
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed fetch leaves the stored courses as they were and ends the
                            // job.
                            finish(SyncCoursesService.this);
                        }
                    });

        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                    "Exception caught in syncCoursesFromCloudToDB ==>> %s", e.getMessage());
            // A synchronous failure while starting the fetch ends the job here, since no callback
            // will run.
            release();
        }
    }

    /**
     * Finish this service by informing the system
     *
     * @param service service to finish
     */
    public static void finish(SyncCoursesService service) {
        service.release();
    }

}
