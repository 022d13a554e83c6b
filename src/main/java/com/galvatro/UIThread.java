/*
 * Supplies the Android main-thread scheduler as the thread on which results are delivered.
 */
package com.galvatro;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.executor.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@Singleton
public class UIThread implements PostExecutionThread {
    @Inject
    public UIThread() {
    }

    @Override // com.galvatro.domain.executor.PostExecutionThread
    public Scheduler getScheduler() {
        // The debug trace is written only while hasLoadedSettings is true; the scheduler returned
        // is the same either way.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called getScheduler!");
        }
        return AndroidSchedulers.mainThread();
    }
}
