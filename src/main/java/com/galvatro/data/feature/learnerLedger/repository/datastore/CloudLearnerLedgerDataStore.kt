/*
 * Adapts the remote Cloud client to the LearnerLedgerDataStore contract. Each public method issues
 * exactly one Cloud request and maps its response into a domain model, using a Single.map step
 * that calls LearnerLedgerMapper. No state is kept beyond the injected Cloud, and nothing is
 * cached, so every call goes back to the network.
 */
package com.galvatro.data.feature.learnerLedger.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.learnerLedger.mapper.LearnerLedgerMapper
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.model.LedgerList
import rx.Single

class CloudLearnerLedgerDataStore(private val mCloud: Cloud) : LearnerLedgerDataStore {

    override fun getLedgerIncentiveAmount(ledgerId: Int): Single<LedgerIncentiveAmount> {
        return mCloud.fetchLedgerIncentiveAmount(ledgerId).map { mapIncentiveAmount(it) }
    }

    override fun applyGoi(ledgerId: Int): Single<LedgerIncentiveAmount> {
        return mCloud.applyGOI(ledgerId).map { mapApplyGoiAmount(it) }
    }

    override fun getLedgers(): Single<List<Ledger>> {
        return mCloud.fetchLedgerList().map { mapLedgers(it) }
    }

    override fun getLedgerIncentiveModels(): Single<List<LedgerIncentiveModel>> {
        return mCloud.fetchLedgerIncentives().map { mapIncentiveModels(it) }
    }

    /**
     * The helpers return nullable types and are passed straight into Single.map, so whatever the
     * mapper returns, null included, becomes the value the Single emits.
     */
    private fun mapIncentiveModels(list: List<com.galvatro.model.LedgerIncentive>): List<LedgerIncentiveModel>? {
        return LearnerLedgerMapper.toLedgerIncentiveModels(list)
    }

    private fun mapLedgers(list: LedgerList): List<Ledger>? {
        return LearnerLedgerMapper.toLedgers(list)
    }

    private fun mapIncentiveAmount(amount: com.galvatro.model.LedgerIncentiveAmount): LedgerIncentiveAmount? {
        return LearnerLedgerMapper.toLedgerIncentiveAmount(amount)
    }

    /**
     * The GOI response has the same shape as the incentive amount response, so both go through the
     * same toLedgerIncentiveAmount conversion.
     */
    private fun mapApplyGoiAmount(amount: com.galvatro.model.LedgerIncentiveAmount): LedgerIncentiveAmount? {
        return LearnerLedgerMapper.toLedgerIncentiveAmount(amount)
    }
}
