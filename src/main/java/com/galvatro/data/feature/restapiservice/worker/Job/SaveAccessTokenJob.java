/*
 * Persisted background job that saves an access token against the current user's record. onRun
 * opens the SQLite-backed database and loads the current user on the IO scheduler. It then saves
 * the token with that user's id and organisation id, but only when both are positive. Save results
 * are logged only while EdDataConstant.hasLoadedSettings is set, and any throwable raised from
 * onRun leads to a retry.
 */
package com.galvatro.data.feature.restapiservice.worker.Job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.User;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SaveAccessTokenJob extends BaseJob {

    // Fields
    public String mAccessToken;

    // Constructor
    @Inject
    public SaveAccessTokenJob(int priority, String accessToken) {
        // persist() asks the job queue to store this job so it outlives the process, with the
        // token kept in mAccessToken until the job runs.
        super(new Params(priority).persist());
        mAccessToken = accessToken;
    }

    @Override
    public void onAdded() { }

    @Override
    public void onRun() throws Throwable {
        Database database = new SQLiteDatabaseImpl(getApplicationContext());
        database.getCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                int userId = user.id;
                int organisationId = user.organizationId;
                // An id of zero or below on either value is taken as no usable user; for example
                // user id 5 with organisation id 0 skips the save, and nothing is logged.
                if (userId > 0 && organisationId > 0) {
                    database.saveAccessToken(mAccessToken, userId, organisationId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // The success log is written only when settings have loaded; otherwise
                            // the result is discarded.
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("Access Token Saved Successfully ==>> " + aBoolean);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Access Token NOT saved Successfully ==>> " + error.getMessage());
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable error) {
                // Unlike the save outcome, a failure to load the user is always logged, with its
                // stack trace.
                Timber.e(error, "Current user NOT loaded, access token NOT saved");
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {}

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // RETRY is returned for every throwable whatever runCount and maxRunCount are, so this
        // method itself sets no retry limit.
        return RetryConstraint.RETRY;
    }
}
