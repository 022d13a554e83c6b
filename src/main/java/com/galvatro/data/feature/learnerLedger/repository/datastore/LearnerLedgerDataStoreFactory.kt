/*
 * Supplies learner-ledger data stores through injection; the singleton factory builds a new
 * cloud-backed store on every createDataStore call, all sharing one injected Cloud.
 */
package com.galvatro.data.feature.learnerLedger.repository.datastore

import android.content.Context
import com.galvatro.data.cloud.Cloud
import com.galvatro.data.datastorefactory.BaseDataStoreFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LearnerLedgerDataStoreFactory @Inject constructor(
        val mContext: Context,
        val mCloud: Cloud
) : BaseDataStoreFactory(mContext) {

    fun createDataStore(): LearnerLedgerDataStore =
            CloudLearnerLedgerDataStore(mCloud)
}
