/*
 * Turns user-related cache writes and actions into background jobs for the birbit JobManager. Each
 * public method builds one job from its arguments and hands it to addJobInBackground, so the call
 * returns at once and the database work happens later inside the job's onAdded and onRun. Most
 * jobs get priority 1, while deleteCard, updateUserInfo and updateUserSession use 10, so the queue
 * prefers those when several jobs are waiting. Only saveInsights filters its input before
 * queueing; every other method passes its arguments through unchecked.
 */
package com.galvatro.data.feature.user.worker;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.user.worker.job.AddUserSmartBiteScoreJob;
import com.galvatro.data.feature.user.worker.job.DeleteCardJob;
import com.galvatro.data.feature.user.worker.job.FollowUserJob;
import com.galvatro.data.feature.user.worker.job.RemoveGroupMemberJob;
import com.galvatro.data.feature.user.worker.job.SaveFollowerUsersJob;
import com.galvatro.data.feature.user.worker.job.SaveFollowingUsersJob;
import com.galvatro.data.feature.user.worker.job.SaveGroupListJob;
import com.galvatro.data.feature.user.worker.job.SaveGroupMemberListJob;
import com.galvatro.data.feature.user.worker.job.SaveInsightsJob;
import com.galvatro.data.feature.user.worker.job.SaveLeaderBoardJob;
import com.galvatro.data.feature.user.worker.job.SaveRecommendedEdCastersJob;
import com.galvatro.data.feature.user.worker.job.SaveUserBadgeListJob;
import com.galvatro.data.feature.user.worker.job.SaveUserContinuousLearningCreditsJob;
import com.galvatro.data.feature.user.worker.job.SaveUserPWCRecordJob;
import com.galvatro.data.feature.user.worker.job.UnFollowUserJob;
import com.galvatro.data.feature.user.worker.job.UpdatUserInfoJob;
import com.galvatro.data.feature.user.worker.job.UpdateUserSessionJob;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance per injection graph; apart from the injected JobManager it keeps no state,
 * so concurrent callers share only the queue.
 */
@Singleton
public class UserWorker {

    /**
     * Filled in after construction by UserWorker_MembersInjector rather than through the
     * constructor, so a UserWorker created with new and never injected keeps it null, and every
     * method below would then throw NullPointerException.
     */
    @Inject
    public JobManager mJobManager;

    @Inject
    public UserWorker() {
    }

    public void saveFollowerUsers(List<User> followerUsers, int userId) {
        mJobManager.addJobInBackground(new SaveFollowerUsersJob(1, followerUsers, userId));
    }

    public void saveFollowingUsers(List<User> followingUsers, int userId) {
        mJobManager.addJobInBackground(new SaveFollowingUsersJob(1, followingUsers, userId));
    }

    public void saveGroupList(List<TeamListItem> teamListItems, int userId) {
        mJobManager.addJobInBackground(new SaveGroupListJob(1, teamListItems, userId));
    }

    public void saveGroupMemberList(int userId, List<User> users, int groupId) {
        mJobManager.addJobInBackground(new SaveGroupMemberListJob(1, userId, users, groupId));
    }

    /**
     * A null or empty list queues nothing. The arguments shift position on the way in:
     * cardLayoutType fills the job's uid slot, cardType its tabName and tabName its tabSubName,
     * and SaveInsightsJob passes them to saveCardsWithDetails in that order.
     */
    public void saveInsights(List<Card> insights, int userId, int cardLayoutType, String cardType, String tabName) {
        if (insights != null && insights.size() > 0) {
            mJobManager.addJobInBackground(new SaveInsightsJob(1, insights, userId, cardLayoutType, cardType, tabName));
        }
    }

    public void saveLeaderBoard(List<LeaderBoardItem> leaderBoardItemList, int userId) {
        mJobManager.addJobInBackground(new SaveLeaderBoardJob(1, leaderBoardItemList, userId));
    }

    public void saveRecommendedEdCasters(List<User> recommendedEdCasters, int userId) {
        mJobManager.addJobInBackground(new SaveRecommendedEdCastersJob(1, recommendedEdCasters, userId));
    }

    public void saveUserBadgeList(List<UserBadges> userBadgesList, int userId, int cardLayoutType, String tabName) {
        mJobManager.addJobInBackground(new SaveUserBadgeListJob(1, userBadgesList, userId, cardLayoutType, tabName));
    }

    public void saveUserContinuousLearningCredits(ContinuousLearningCredits continuousLearningCredits, int userId) {
        mJobManager.addJobInBackground(new SaveUserContinuousLearningCreditsJob(1, continuousLearningCredits, userId));
    }

    public void saveUserPwcRecord(List<Topic> pwcRecord, int userId) {
        mJobManager.addJobInBackground(new SaveUserPWCRecordJob(1, pwcRecord, userId));
    }

    /**
     * userIdLocal reaches the job as its uid, and both ids are passed together to
     * saveSmartBiteScore.
     */
    public void addUserSmartBiteScore(SmartBiteScore smartBiteScore, int userId, int userIdLocal) {
        mJobManager.addJobInBackground(new AddUserSmartBiteScoreJob(1, smartBiteScore, userId, userIdLocal));
    }

    /**
     * Priority 10 against the usual 1 puts this ahead of waiting saves; the job tries the delete
     * once when added and again when run.
     */
    public void deleteCard(String cardId, int userId, String type) {
        mJobManager.addJobInBackground(new DeleteCardJob(10, cardId, userId, type));
    }

    /**
     * The scroll position travels as FollowUserJob's uid and from as its screen type; the job
     * later reads the saved following count keyed by that same value.
     */
    public void followUser(int userId, int screenScrollPosition, String from) {
        mJobManager.addJobInBackground(new FollowUserJob(1, userId, screenScrollPosition, from));
    }

    public void removeGroupMember(List<Integer> selectedUserIds, int groupId) {
        mJobManager.addJobInBackground(new RemoveGroupMemberJob(1, selectedUserIds, groupId));
    }

    /**
     * Same argument layout as followUser, but queued as an UnFollowUserJob.
     */
    public void unFollowUser(int userId, int screenScrollPosition, String from) {
        mJobManager.addJobInBackground(new UnFollowUserJob(1, userId, screenScrollPosition, from));
    }

    public void updateUserInfo(User user) {
        mJobManager.addJobInBackground(new UpdatUserInfoJob(10, user));
    }

    /**
     * The Context is handed to the job itself together with both elapsed times, at the higher
     * priority 10.
     */
    public void updateUserSession(Context context, int elapsedTime, int fgTimeElapsedTime) {
        mJobManager.addJobInBackground(new UpdateUserSessionJob(10, context, elapsedTime, fgTimeElapsedTime));
    }
}
