/*
 * Removes a card's stored notification for a user through SQLiteDatabaseImpl.deleteNotification
 * and tells EventBus listeners when a smart bite was deleted. The event is posted only from the
 * asynchronous attempt started in onAdded; the blocking attempt in onRun never posts, so a delete
 * that succeeds only on a later run produces no event.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.model.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The delete is first tried in onAdded; onRun repeats it and throws on failure, so the queue
 * retries it.
 */
public class DeleteCardJob extends BaseJob {

    /**
     * A null mSmartBiteType suppresses the delete event; otherwise its value is sent as the
     * event's cardId.
     */
    public String mCardId;
    public String mSmartBiteType;
    public int mUid;

    @Inject
    public DeleteCardJob(int priority, String mCardId, int userId, String smartBiteType) {
        super(new Params(priority).persist());
        this.mCardId = mCardId;
        this.mUid = userId;
        this.mSmartBiteType = smartBiteType;
    }


    @Override
    public void onAdded() {
        // Runs on Schedulers.io() for both subscribe and observe, so the callbacks below are not on
        // the caller's thread.
        new SQLiteDatabaseImpl(getApplicationContext()).deleteNotification(mCardId,mUid)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // The pretty-printed JSON is built only when settings have loaded, so no Gson cost
                // is paid otherwise.
                if (EdDataConstant.hasLoadedSettings) {
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    Timber.d("deleteCard Response onSuccess ==>> " + gson.toJson(responseResult).toString());
                }
                if(mSmartBiteType != null) {
                    SmartBiteDeleteEvent smartBiteDeleteEvent = new SmartBiteDeleteEvent();
                    // Fields cross over here: the event's cardId receives the type string and
                    // smartBiteId the card id, so subscribers must read them that way.
                    smartBiteDeleteEvent.cardId = mSmartBiteType;
                    smartBiteDeleteEvent.smartBiteId = mCardId;
                    EventBus.getDefault().post(smartBiteDeleteEvent);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure is only logged; recovery relies on onRun running the delete again.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("deleteCard Response onError ==>> " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onRun() throws Throwable {
        // The ResponseResult is discarded; only whether the blocking wait completes or throws
        // matters to the queue.
        new SQLiteDatabaseImpl(getApplicationContext()).deleteNotification(mCardId, mUid)
                .toObservable().toBlocking().first();
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
