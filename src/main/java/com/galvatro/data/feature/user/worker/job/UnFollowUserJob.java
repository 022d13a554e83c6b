/*
 * Background job run after a user is unfollowed. It calls getUserFromCache with the stored ids and
 * screen type, then reads the saved following count and posts it on the default EventBus as a
 * SyncFollowingUsersEvent. The count is read asynchronously, so onRun returns before the event is
 * posted. A database error for the count is only logged and never reaches the queue's retry logic.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UnFollowUserJob extends BaseJob {

    public int mUserId;
    public int mUid;
    public String mScreenType;

    @Inject
    public UnFollowUserJob(int priority, int userId, int uid, String screenType) {
        super(new Params(priority).persist());
        mUserId = userId;
        mUid = uid;
        mScreenType = screenType;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Database database = new SQLiteDatabaseImpl(getApplicationContext());
        // The return value of this call is not used; onRun moves straight on to the count.
        database.getUserFromCache(mUserId, mUid, mScreenType);

        // Publish the updated following count once it has been read from the database
        database.getSavedCount(mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
            .subscribe(new SingleSubscriber<Integer>() {
                @Override
                public void onSuccess(Integer result) {

                    SyncFollowingUsersEvent event = new SyncFollowingUsersEvent();
                    event.followingCount = result;
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onError(Throwable error) {
                    // Logging only happens once settings have loaded. The error is swallowed here,
                    // so shouldReRunOnThrowable is never reached for it.
                    if (EdDataConstant.hasLoadedSettings) Timber.d("Could not get Following Users Count from DB");
                }
            });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
