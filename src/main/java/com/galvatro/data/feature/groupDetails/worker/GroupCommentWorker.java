/*
 * Turns comment persistence requests into background jobs. Each method wraps its arguments in a
 * job with priority 1 and queues it through mJobManager, returning without waiting for the write.
 * mJobManager is set by field injection after construction, so a call made before injection
 * dereferences null.
 */
package com.galvatro.data.feature.groupDetails.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.groupDetails.worker.job.DeleteTeamFeedCommentJob;
import com.galvatro.data.feature.groupDetails.worker.job.SaveGroupCommentsJob;
import com.galvatro.data.feature.groupDetails.worker.job.SavePostedTeamFeedCommentJob;
import com.galvatro.domain.model.Comment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GroupCommentWorker {
    @Inject
    public JobManager mJobManager;

    @Inject
    public GroupCommentWorker() {
    }

    public void savePostedTeamFeedComment(Comment comment, int mActualParentId, int mCardId, int mParentId) {
        mJobManager.addJobInBackground(new SavePostedTeamFeedCommentJob(1, comment, mActualParentId, mCardId, mParentId));
    }

    /**
     * The caller's mCommentId and fetchTrending end up in the job's mUid and mPullToRefresh
     * fields.
     */
    public void saveGroupComments(List<Comment> commentList, int mGroupId, int mCommentId, boolean fetchTrending) {
        mJobManager.addJobInBackground(new SaveGroupCommentsJob(1, commentList, mGroupId, mCommentId, fetchTrending));
    }

    public void deleteTeamFeedComment(int mCardId) {
        mJobManager.addJobInBackground(new DeleteTeamFeedCommentJob(1, mCardId));
    }
}
