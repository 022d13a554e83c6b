/*
 * Converts learner ledger network models into domain models by copying fields one by one into new
 * domain objects. A null input gives a null result.
 */
package com.galvatro.data.feature.learnerLedger.mapper

import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.model.LedgerIncentive
import com.galvatro.model.LedgerList

object LearnerLedgerMapper {

    /**
     * The network field ledger_id is copied into ledgerId, and amount and message are copied
     * across unchanged.
     */
    fun toLedgerIncentiveAmount(ledgerIncentiveModelEntitiy: com.galvatro.model.LedgerIncentiveAmount?): com.galvatro.domain.model.LedgerIncentiveAmount? {
        return ledgerIncentiveModelEntitiy?.let {
            LedgerIncentiveAmount().apply {
                amount = it.amount
                ledgerId = it.ledger_id
                message = it.message
            }
        }
    }

    // An empty input list yields null rather than an empty list
    fun toLedgerIncentiveModels(ledgerIncentivelist: List<LedgerIncentive>): List<LedgerIncentiveModel>? = ledgerIncentivelist.takeIf { it.isNotEmpty() }?.map { ledgerModelEntities ->
        LedgerIncentiveModel().apply {
            category = ledgerModelEntities.category
            course = ledgerModelEntities.course
            assessment = ledgerModelEntities.assessment
        }
    }

    /**
     * Unlike toLedgerIncentiveModels, an empty ledgers list here gives an empty list and not null.
     * Only a null LedgerList gives null. For example, a LedgerList with zero ledgers maps to an
     * empty list, and one with three ledgers maps to three Ledger objects in the same order.
     */
    fun toLedgers(ledgerListEntity: LedgerList?): List<Ledger>? {
        return ledgerListEntity?.let { entity ->
            entity.ledgers.map { ledgerModelEntities ->
                Ledger().apply {
                    id = ledgerModelEntities.id
                    title = ledgerModelEntities.title
                    courseType = ledgerModelEntities.courseType
                    category = ledgerModelEntities.category
                    completionDate = ledgerModelEntities.completionDate
                    requestId = ledgerModelEntities.requestId
                    status = ledgerModelEntities.status
                    incentiveAmount = ledgerModelEntities.incentiveAmount
                    canApplyForIncentive = ledgerModelEntities.canApplyForIncentive
                    price = ledgerModelEntities.price
                    rejectionReason = ledgerModelEntities.rejectionReason
                }
            }
        }
    }
}
