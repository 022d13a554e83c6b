/*
 * Abstract base for job-queue jobs built from Params, giving two priority constants and a retry
 * policy that never retries unless overridden.
 */
package com.galvatro.data.jobschedular;

import androidx.annotation.IntDef;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseJob extends Job {
    public static final int UI_HIGH = 10;
    public static final int BACKGROUND = 1;

    /**
     * Source-retention IntDef lets lint flag ints other than UI_HIGH or BACKGROUND wherever
     * Priority is applied.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UI_HIGH, BACKGROUND})
    public @interface Priority {
    }

    public BaseJob(Params params) {
        super(params);
    }

    public boolean shouldRetry(Throwable throwable) {
        return false;
    }
}
