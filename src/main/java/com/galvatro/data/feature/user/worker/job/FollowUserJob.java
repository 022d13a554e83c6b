/*
 * Runs a follow action as a persisted job and then broadcasts the refreshed following count. onRun
 * calls getCachedUser with the target user, the uid and the screen type, then subscribes to
 * getSavedCount and posts a SyncFollowingUsersEvent carrying the count.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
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

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FollowUserJob extends BaseJob {

    public int mUserId;
    /**
     * Filled from the screen scroll position that UserWorker.followUser passes, and reused as the
     * key for getSavedCount.
     */
    public int mUid;
    public String mScreenType;

    @Inject
    public FollowUserJob(int priority, int userId, int uid, String screenType) {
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
        // Its return value is ignored; the call matters only for its effect on the database.
        database.getCachedUser(mUserId, mUid, mScreenType);

        // subscribe returns at once, so onRun finishes before the count arrives; a failed count
        // query is only logged and never causes a retry.
        database.getSavedCount(mUid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer followingCount) {
                SyncFollowingUsersEvent event = new SyncFollowingUsersEvent();
                event.followingCount = followingCount;
                EventBus.getDefault().post(event);
            }
            @Override
            public void onError(Throwable throwable) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d( "Could not get Following Users Count from DB");
                }
            }
        });

    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
