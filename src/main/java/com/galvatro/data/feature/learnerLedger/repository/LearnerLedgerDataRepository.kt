/*
 * Implements the domain learner ledger repository by asking the injected factory for a data store
 * on each call. It returns that store's Single as is, so any mapping and network work happens in
 * the store.
 */
package com.galvatro.data.feature.learnerLedger.repository

import com.galvatro.data.feature.learnerLedger.repository.datastore.LearnerLedgerDataStoreFactory
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel

import javax.inject.Inject
import javax.inject.Singleton

import rx.Single

@Singleton
class LearnerLedgerDataRepository @Inject constructor(val mLearnerLedgerDataStoreFactory: LearnerLedgerDataStoreFactory) : LearnerLedgerRepository {
    override fun getLedgerIncentiveAmount(ledgerId: Int): Single<LedgerIncentiveAmount> = mLearnerLedgerDataStoreFactory.createDataStore().getLedgerIncentiveAmount(ledgerId)

    /**
     * The GOI incentive request goes to the store's applyGoi and returns the same
     * LedgerIncentiveAmount type as the amount lookup.
     */
    override fun applyForGoiIncentive(ledgerId: Int): Single<LedgerIncentiveAmount> = mLearnerLedgerDataStoreFactory.createDataStore().applyGoi(ledgerId)

    override fun getLedgerList(): Single<List<Ledger>> = mLearnerLedgerDataStoreFactory.createDataStore().getLedgers()

    /**
     * The result type is a non-null Single of a list, unlike the mapper's nullable list.
     */
    override fun getLedgerIncentiveList(): Single<List<LedgerIncentiveModel>> = mLearnerLedgerDataStoreFactory.createDataStore().getLedgerIncentiveModels()
}
