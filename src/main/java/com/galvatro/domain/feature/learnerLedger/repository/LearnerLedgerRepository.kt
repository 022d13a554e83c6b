/*
 * Declares the ledger data source that the learner-ledger use cases delegate to; each call returns
 * a Single that emits one result or an error.
 */
package com.galvatro.domain.feature.learnerLedger.repository

import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel
import rx.Single

interface LearnerLedgerRepository{
    fun getLedgerList(): Single<List<Ledger>>
    fun getLedgerIncentiveList(): Single<List<LedgerIncentiveModel>>
    fun getLedgerIncentiveAmount(ledgerId: Int): Single<LedgerIncentiveAmount>
    fun applyForGoiIncentive(ledgerId: Int): Single<LedgerIncentiveAmount>
}
