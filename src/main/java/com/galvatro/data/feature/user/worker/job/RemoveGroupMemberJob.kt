/*
 * Queues a persisted job that stores membersId with groupId through
 * SQLiteDatabaseImpl.saveChannelIds as soon as the job is added to the queue, not when it runs.
 * The run and cancel hooks do nothing.
 */
package com.galvatro.data.feature.user.worker.job

import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.jobschedular.BaseJob
import javax.inject.Inject

class RemoveGroupMemberJob @Inject constructor(private val jobPriority: Int, private val membersId: List<Int>, private val groupId : Int) :
        BaseJob(Params(jobPriority).persist()) {

    override fun onAdded() {
        SQLiteDatabaseImpl(applicationContext).saveChannelIds(membersId,groupId)
    }

    override fun onRun() {
        // The database work is done in onAdded.
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {

    }

    /**
     * Every throwable gets RETRY, whatever runCount and maxRunCount are.
     */
    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        return RetryConstraint.RETRY
    }
}
