/*
 * Cancels a fixed list of JobScheduler jobs by id, once when constructed and again on each
 * cancelJobs call.
 */
package com.galvatro.service;

import android.app.job.JobScheduler;
import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

public class CommonSchedulerHelper {

    /**
     * With a null context, cancelJobs does nothing.
     */
    private Context context;

    /**
     * Constructing this helper cancels the jobs immediately as a side effect.
     */
    public CommonSchedulerHelper(Context context) {
        this.context = context;
        initialize();
    }

    private void initialize() {
        cancelJobs();
    }

    public void cancelJobs() {
        if (context != null) {
            try {
                // Only the ids listed below are cancelled, and jobs with other ids stay scheduled.
                // An exception stops the remaining cancels and is logged only while
                // hasLoadedSettings is true.
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // cancel every scheduled job by its id
                jobScheduler.cancel(104);
                jobScheduler.cancel(105);
                jobScheduler.cancel(108);
                jobScheduler.cancel(109);
                jobScheduler.cancel(110);
                jobScheduler.cancel(111);
                jobScheduler.cancel(112);
                jobScheduler.cancel(113);
                jobScheduler.cancel(114);
                jobScheduler.cancel(115);
                jobScheduler.cancel(116);
                jobScheduler.cancel(117);
                jobScheduler.cancel(119);
                jobScheduler.cancel(120);
                jobScheduler.cancel(121);
                jobScheduler.cancel(107);
                jobScheduler.cancel(106);
                jobScheduler.cancel(102);
                jobScheduler.cancel(100);
                jobScheduler.cancel(101);
                jobScheduler.cancel(103);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception occured in CommonSchedulerHelper stopService()");
            }
        }
    }
}
