/*
 * Runs as a scheduled background job that refreshes the stored forum posts for each course the
 * current user is enrolled in. onStartJob builds the database, cloud and sync helpers and hands
 * runSync to the sync helper as a callback. runSync resolves the user id, either from the field or
 * from the stored current user, and then starts the per-course pipeline. For each course, the
 * local badge count sets how many posts to request; the posts are mapped, saved and announced on
 * EventBus. A shared countdown calls finishJob once every course has succeeded or failed, and
 * finishJob reports completion and drops the helper references.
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
import com.galvatro.data.feature.forumPost.entity.mapper.ForumPostEntityDataMapper;
import com.galvatro.domain.feature.forumPost.event.SyncForumPostEvent;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.User;
import com.galvatro.model.ForumPost;
import com.galvatro.util.AppSyncUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncForumPostsService extends JobService {
    /**
     * Created lazily by initDependencies and reset to null by finishJob. Chains already in flight
     * keep working after that, because they use the captured method parameter of the same name,
     * not this field.
     */
    public Database database = null;
    /**
     * Cached after the first user lookup, and zero or below triggers a database read. finishJob
     * does not reset it, so a later run on the same instance skips the lookup.
     */
    public int userUid;
    public GalvaTroCloudImpl cloudService = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Kept so finishJob can report completion. After the first finishJob it is null, so any later
     * finishJob call skips jobFinished.
     */
    public JobParameters jobParameters;



    /**
     * Returns the cloud request for one page of a course's posts; the only caller passes offset 0.
     */
    public Single<List<ForumPost>> fetchForumPosts(GalvaTroCloudImpl cloudService, int mCourseId, int limit, int offset) {
        return cloudService.fetchForumPosts(mCourseId, limit, offset);
    }

    /**
     * Only synchronous failures while wiring the chain reach the catch block; asynchronous
     * failures arrive through the onError callbacks, which also end the job.
     */
    public void syncForumPosts(final GalvaTroCloudImpl cloudService, final Database database) {
        try {
            if (userUid > 0) {
                syncForumPostsFromCloud(cloudService, database);
            } else {
                database.getCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Cannot get user:  " + error.getMessage());
                        }
                        // finishJob runs whether or not logging is enabled, so a failed user read
                        // still ends the job.
                        finishJob();
                    }

                    @Override
                    public void onSuccess(User user) {
                        userUid = user.uid;
                        syncForumPostsFromCloud(cloudService, database);
                    }
                });
            }
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncForumPosts ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }


    /**
     * Reads the enrolled courses for userUid and fans out one badge-count read and one post fetch
     * per course, all on the io scheduler.
     */
    public void syncForumPostsFromCloud(final GalvaTroCloudImpl cloudService, final Database database) {
        try {
                database.getCourseTypes(userUid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<CourseTypes>() {
                    @Override
                    public void onSuccess(CourseTypes courseTypes) {
                        // With no enrolled courses the stored list is null or empty.
                        if (courseTypes.enrolledCoursesList == null || courseTypes.enrolledCoursesList.isEmpty()) {
                            finishJob();
                            return;
                        }
                        // Countdown shared by all course chains. Each course decrements it once,
                        // either when its fetch finishes or when a step fails. With three courses,
                        // finishJob runs only on the third decrement.
                        final AtomicInteger pending = new AtomicInteger(courseTypes.enrolledCoursesList.size());
                        for (CourseMetaData courseMetaData : courseTypes.enrolledCoursesList) {
                            // Captured by the nested callbacks to tag the fetch, the save and the
                            // event with this course.
                            final int id = courseMetaData.id;
                            database.getBadgeCount(id, userUid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<Integer>() {
                                @Override
                                public void onSuccess(Integer localPostCount) {
                                    // Request at least 10 posts from the server
                                    if(localPostCount >= 0 && localPostCount < 10)
                                        localPostCount = 10;
                                    // The clamp above only raises counts from 0 to 9: a count of 4
                                    // becomes a limit of 10, 25 stays 25, and a negative count
                                    // passes through unchanged.
                                    fetchForumPosts(cloudService, id, localPostCount,0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<List<ForumPost>>() {
                                        @Override
                                        public void onSuccess(List<ForumPost> forumPosts) {
                                            // Cloud models are converted to domain models; the
                                            // saved list and the event count both come from this
                                            // mapped list.
                                            List<com.galvatro.domain.model.ForumPost> forumPostMapper = ForumPostEntityDataMapper.mapForumPosts(forumPosts);
                                            database.saveForumPosts(forumPostMapper, id, userUid);
                                            SyncForumPostEvent syncForumPostEvent = new SyncForumPostEvent();
                                            // The event carries the number of mapped posts in
                                            // forumPostId and the course id in syncStatus.
                                            syncForumPostEvent.forumPostId = forumPostMapper.size();
                                            syncForumPostEvent.syncStatus = id;
                                            EventBus.getDefault().post(syncForumPostEvent);
                                            // Only the chain that brings the counter to zero
                                            // finishes the job; earlier chains return without
                                            // touching it.
                                            if (pending.decrementAndGet() == 0) {
                                                finishJob();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            // A failed fetch still counts down, so one failing
                                            // course does not keep the job open.
                                            if (pending.decrementAndGet() == 0) {
                                                finishJob();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // The same countdown applies when the local count cannot be
                                    // read; this course is skipped without a fetch.
                                    if (pending.decrementAndGet() == 0) {
                                        finishJob();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // If the course list cannot be read, no course is synced and the job ends
                        // at once.
                        finishJob();
                    }
                });
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncForumPostsFromCloudToDB ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }

    /**
     * Creates only the helpers that are still null, so repeated calls on one instance reuse them.
     * The cast requires context to be the Application object.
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

    /**
     * Returning true tells the scheduler that the work continues asynchronously; finishJob reports
     * completion later.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        try {
            Context mContext = getApplicationContext();
            initDependencies(mContext);

            // Must be set before the sync starts, so that finishJob can report back to the
            // scheduler.
            this.jobParameters = jobParameters;
            syncUtil.syncAppFeatures(this::runSync);
        } catch (Throwable t) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Failed to Sync Feeds ==>> " + t.getMessage());
            }
        }

        return true;
    }

    private void runSync() {

        syncForumPosts(cloudService, database);
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the scheduler not to reschedule the stopped job.
        finishJob();
        return false;
    }

    private void finishJob() {
        try {
            if (jobParameters != null) {
                // Passing false requests no reschedule after a normal finish.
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
