/*
 * Declares the learner-ledger data contract: each call returns an rx Single of domain models, and
 * takes a ledger id only where one ledger is targeted.
 */
package com.galvatro.data.feature.learnerLedger.repository.datastore

import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel
import rx.Single

interface LearnerLedgerDataStore {

    fun getLedgerIncentiveAmount(ledgerId: Int): Single<LedgerIncentiveAmount>

    fun applyGoi(ledgerId: Int): Single<LedgerIncentiveAmount>

    fun getLedgers(): Single<List<Ledger>>

    fun getLedgerIncentiveModels(): Single<List<LedgerIncentiveModel>>

}
