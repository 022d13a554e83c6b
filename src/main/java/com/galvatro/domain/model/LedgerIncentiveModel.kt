/*
 * Groups three nullable text values, all null until assigned.
 */
package com.galvatro.domain.model

class LedgerIncentiveModel {
    var category: String? = null
    var course: String? = null
    var assessment: String? = null
}
