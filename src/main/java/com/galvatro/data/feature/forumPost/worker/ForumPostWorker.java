/*
 * Turns forum post, comment and like actions into background jobs so callers never wait for a
 * database write. Each public method wraps its arguments in one job object with priority 1 and
 * passes it to addJobInBackground, which returns at once. The job's own onRun later does the
 * SQLite write on the queue's thread. The JobManager field is set by the members injector after
 * construction, so these methods need an injected instance.
 */
package com.galvatro.data.feature.forumPost.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.forumPost.worker.job.SaveForumPostCommentJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveForumPostJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveLikeForumPostJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveLikePostCommentJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveUnLikeForumPostJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveUnLikePostCommentJob;
import com.galvatro.data.feature.forumPost.worker.job.SaveUpdateForumPostJob;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForumPostWorker {

        @Inject
        public JobManager mJobManager;

        @Inject
        public ForumPostWorker() {
   }

   public void saveForumPostComments(List<Comment> entityList, int postId, int userId)
   {
       // Example: saveForumPostComments(list, 7, 3) queues SaveForumPostCommentJob(1, list, 7, 3).
       // Every method here passes priority 1, so no forum job is ranked above another.
       mJobManager.addJobInBackground(new SaveForumPostCommentJob(1,entityList,postId,userId));
   }

   public void saveForumPosts(List<ForumPost> entityList, int courseId, int userId)
   {
       mJobManager.addJobInBackground(new SaveForumPostJob(1,entityList,courseId,userId));
   }

   public void saveLikeForumPost(int forumPostId, int userId)
   {
       mJobManager.addJobInBackground(new SaveLikeForumPostJob(1,forumPostId,userId));
   }
    public void saveLikePostComment(int commentId, int userId)
   {
       mJobManager.addJobInBackground(new SaveLikePostCommentJob(1,commentId,userId));
   }
    public void saveUnLikeForumPost(int postId, int userId)
   {
       mJobManager.addJobInBackground(new SaveUnLikeForumPostJob(1,postId,userId));
   }
    public void saveUnLikePostComment(int commentId, int userId)
   {
       mJobManager.addJobInBackground(new SaveUnLikePostCommentJob(1,commentId,userId));
   }

    public void saveUpdateForumPost(int postId, int userId)
   {
       mJobManager.addJobInBackground(new SaveUpdateForumPostJob(1,postId,userId));
   }

}
