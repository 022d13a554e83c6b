/*
 * Runs as an Android JobService that refreshes locally stored comments for the posts returned by
 * database.getForumPostsByChannel(userId). It starts after AppSyncUtil.syncAppFeatures calls back,
 * and resolves the user id from the field or the current user. It collects the positive ids of
 * those posts. For each id it reads a count from database.getCourseCount, fetches one page of
 * comments of at least 10 from the cloud, maps them and saves them with saveCommentListForUser.
 * The per-post chains are started from an io-thread Observable and may finish in any order. A
 * shared AtomicInteger counts posts still pending, and the chain that brings it to zero calls
 * finishService to end the job and clear the shared fields.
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
import com.galvatro.data.feature.forumPost.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.model.Comment;
import com.galvatro.util.AppSyncUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncForumPostCommentService extends JobService {

    /**
     * Built on demand by initServices and cleared in releaseAndFinish, these collaborators exist
     * only while a job is in progress.
     */
    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Checked by releaseAndFinish; once null, the job counts as already finished.
     */
    public JobParameters jobParameters;

    /**
     * Zero or below makes syncForumPosts look up the current user first; the looked-up uid is then
     * kept here.
     */
    public int userId;

    /**
     * Called when the last post's chain ends, and from other ending paths, so it may run more
     * than once per job.
     * jobParameters is cleared after the first call, so only that call reaches jobFinished and
     * later ones only clear fields. A jobFinished failure is logged when settings are loaded.
     */
    private void releaseAndFinish() {
        try {
            if (null != jobParameters) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in background service==>> " + exception.getMessage());
            }
        }
        // Clearing the fields makes the next initServices, which fills only null fields, create
        // new instances for the next job.
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * The Application cast works because onStartJob passes getApplicationContext(); a null context
     * creates nothing.
     */
    private void initServices(Context context) {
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

    /**
     * Completion callback of syncAppFeatures, so the post lookup waits for that step and uses the
     * fields as they are at that time.
     */
    private void startSync() {
        syncForumPosts(cloud, database);
    }

    /**
     * Wraps cloud.fetchCommentsPage for one post, returning a single list for the requested page.
     */
    public Single<List<Comment>> fetchPostComments(GalvaTroCloudImpl cloud, int postId, int limit, int offset) {
        return cloud.fetchCommentsPage(postId, limit, offset);
    }

    /**
     * The catch covers only exceptions thrown while building or subscribing; a failed user lookup
     * arrives in onError, which logs and ends the job.
     */
    public void syncForumPosts(final GalvaTroCloudImpl cloud, final Database database) {
        try {
            if (userId > 0) {
                syncPostsFromCloud(cloud, database);
            } else {
                Single<User> userObs = database.getCurrentUser();
                userObs
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                userId = user.uid;
                                syncPostsFromCloud(cloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                finishService(SyncForumPostCommentService.this);
                            }
                        });
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncForumPostComments ==>> %s", throwable.getMessage());
            }
            releaseAndFinish();
        }
    }

    /**
     * Loads the user's stored posts and passes their ids to the comment sync; a database error
     * ends the job with no logging.
     */
    public void syncPostsFromCloud(final GalvaTroCloudImpl cloud, final Database database) {
        try {
            Single<List<ForumPost>> postsObservable = database.getForumPostsByChannel(userId);
            postsObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<ForumPost>>() {
                        @Override
                        public void onSuccess(List<ForumPost> posts) {
                            List<Integer> postIds = new ArrayList<>();
                            // Null posts and ids of zero or less are skipped, so a list holding
                            // only such entries is treated like an empty one.
                            for(ForumPost post : posts) {
                                if (post != null && post.id > 0) {
                                    postIds.add(post.id);
                                }
                            }
                            // This check is needed because with no ids no per-post chain would
                            // run, nothing would decrement the counter, and the job would never
                            // finish.
                            if (postIds.size() > 0) {
                                startCommentSync(SyncForumPostCommentService.this, cloud, database, postIds);
                            } else {
                                finishService(SyncForumPostCommentService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                            finishService(SyncForumPostCommentService.this);
                        }
                    });
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncForumPostCommentsFromCloudToDB ==>> %s", throwable.getMessage());
            }
            releaseAndFinish();
        }
    }

    /**
     * Static entry point used from the posts subscriber to start the per-post comment sync on the
     * given service.
     */
    public static void startCommentSync(SyncForumPostCommentService service, final GalvaTroCloudImpl cloud, final Database database, List<Integer> postIds) {
        service.syncCommentsForPosts(cloud, database, postIds);
    }

    private void syncCommentsForPosts(final GalvaTroCloudImpl cloud, final Database database, List<Integer> postIds) {
        try {
            final GalvaTroCloudImpl cl = cloud;
            final Database db = database;
            // Starts at the number of posts; each post's chain decrements it exactly once on
            // whichever path ends it. With 3 posts where two saves succeed and one fetch fails, it
            // goes 3, 2, 1, 0, and the chain that reaches 0 ends the job.
            final AtomicInteger remaining = new AtomicInteger(postIds.size());

            // Each id is emitted on an io thread, and its count and fetch Singles subscribe on io
            // threads too, so chains for different posts can overlap and save in any order.
            Observable.from(postIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(Integer postId) {
                            // The stored count from getCourseCount(postId, userId) sets how many
                            // comments are requested for this post.
                            Single<Integer> postCommentCountObs = db.getCourseCount(postId, userId);
                            postCommentCountObs
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(new SingleSubscriber<Integer>() {
                                        @Override
                                        public void onSuccess(Integer commentCount) {
                                            // Request at least 10 comments unless the count is negative
                                            int l = (commentCount < 0 || commentCount >= 10) ? commentCount : 10;
                                            // A count of 4 or 0 becomes 10, a count of 15 stays
                                            // 15, and -1 is passed to the cloud unchanged.
                                            fetchPostComments(cl, postId, l, 0)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(Schedulers.io())
                                                    .subscribe(new SingleSubscriber<List<Comment>>() {
                                                        @Override
                                                        public void onSuccess(List<Comment> comments) {
                                                            List<com.galvatro.domain.model.Comment> dms = PostCommentEntityDataMapper.mapComments(comments);
                                                            // Comments are saved per post and per user before
                                                            // the counter is decremented, so the job ends only
                                                            // after the last save call returns.
                                                            db.saveCommentListForUser(dms, postId, userId);
                                                            if (remaining.decrementAndGet() == 0) {
                                                                finishService(SyncForumPostCommentService.this);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable error) {
                                                            // A failed fetch still counts the post as done, so
                                                            // one failing post does not keep the job open.
                                                            if (remaining.decrementAndGet() == 0) {
                                                                finishService(SyncForumPostCommentService.this);
                                                            }
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onError(Throwable exception) {
                                            // A failed count lookup also counts as done for this
                                            // post; otherwise the counter could never reach zero
                                            // and the job would stay open.
                                            if (remaining.decrementAndGet() == 0) {
                                                finishService(SyncForumPostCommentService.this);
                                            }
                                        }
                                    });
                        }
                    });

        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getNumberOfForumPostCommentInDB ==>> " + throwable.getMessage());
            }
            releaseAndFinish();
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        try {
            initServices(getApplicationContext());
            jobParameters = params;

            // Comment sync starts only after syncAppFeatures calls startSync.
            syncUtil.syncAppFeatures(this::startSync);
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Failed to Sync Feeds ==>> " + throwable.getMessage());
            }
        }
        // True signals that work continues on other threads; the job stays active until
        // releaseAndFinish calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        releaseAndFinish();
        // Fields are cleared before returning false, which asks the system not to reschedule;
        // chains still running then reach jobFinished no more.
        return false;
    }

    /**
     * Used by the subscriber callbacks to end the job on the given service instance.
     */
    public static void finishService(SyncForumPostCommentService syncForumPostCommentService) {
        syncForumPostCommentService.releaseAndFinish();
    }
}
