package com.galvatro.data.feature.comment.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.comment.worker.job.DeleteCardCommentsJob;
import com.galvatro.data.feature.comment.worker.job.SaveCardCommentsJob;
import com.galvatro.data.feature.comment.worker.job.SavePostedCardCommentJob;
import com.galvatro.domain.model.Comment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is used to create DownSync Job according to scenario (i.e. Save Comments or Post Comment ?)
 */
@Singleton
public class CardCommentWorker {

    /**
     * Field injection: this stays null until CardCommentWorker_MembersInjector has run, so calling
     * a method on an instance built with plain new fails.
     */
    @Inject
    public JobManager mJobManager;

    /**
     * Empty on purpose; the only dependency arrives through field injection once the constructor
     * returns.
     */
    @Inject
    public CardCommentWorker() {

    }

    /**
     * This function is used to create DownSync Job for Save Comments.
     *
     * @param comments      Contains the all the comments that will be saved
     * @param cardId        Contains the card id of that comment
     * @param loggedInUerId Contains the logged in user's id
     * @param pullToRefresh Whether the comments were loaded by a pull to refresh
     */
    public void saveCardComments(List<Comment> comments, String cardId, int loggedInUerId, boolean pullToRefresh) {
        // All three jobs in this class are queued with the same priority value of 1, so none of
        // them is favoured over another.
        mJobManager.addJobInBackground(new SaveCardCommentsJob(1, comments, cardId, loggedInUerId, pullToRefresh));
    }


    /**
     * This function is used to create DownSync Job for Post Comments.
     *
     * @param comment       Contains the last added comment
     * @param cardId        Contains the card id of that comment
     * @param loggedInUerId Contains the logged in user's id
     */
    public void savePostedCardComment(Comment comment, String cardId, int loggedInUerId) {
        // Queues a job for a single comment; saveCardComments takes a whole list.
        mJobManager.addJobInBackground(new SavePostedCardCommentJob(1, comment, cardId, loggedInUerId));
    }

    /**
     * This function is used to create DownSync Job for Delete Comments.
     *
     * @param cardId Contains the card id of that comment
     */
    public void deleteCardComments(String cardId) {
        // Only the card id is passed; the job carries no user id or comment data.
        mJobManager.addJobInBackground(new DeleteCardCommentsJob(1, cardId));
    }
}
