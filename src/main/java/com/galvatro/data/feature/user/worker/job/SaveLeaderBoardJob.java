/*
 * Writes leaderboard items for a user into the local database with saveLeaderBoard once the queue
 * runs the job; onAdded does nothing, and a throwing write is retried with the same items.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.LeaderBoardItem;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveLeaderBoardJob extends BaseJob {

    public int mUid;
    public List<LeaderBoardItem> mLeaderBoardItemList;

    @Inject
    public SaveLeaderBoardJob(int priority, List<LeaderBoardItem> list, int uid) {
        super(new Params(priority).persist());
        this.mLeaderBoardItemList = list;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        // Nothing filters the list beforehand, so null or empty input goes straight to
        // saveLeaderBoard.
        sqLiteDatabase.saveLeaderBoard(mLeaderBoardItemList, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
