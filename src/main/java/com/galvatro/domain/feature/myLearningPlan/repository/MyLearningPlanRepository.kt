package com.galvatro.domain.feature.myLearningPlan.repository

import com.galvatro.domain.model.AssignmentCollection

import java.util.ArrayList

import rx.Single

/**
 * Both queries page by limit and offset, and pullToRefresh is passed through unchanged to the
 * implementation.
 */
interface MyLearningPlanRepository {

    /**
     * Returns the completed assignment collection
     *
     * @param offset offset of the first record
     * @param pullToRefresh pull to refresh
     * @param limit number of records to fetch
     * @param yearFilter filtered year
     * @param query searched query
     *
     * @return assignment collection
     */

    fun getCompletedAssignments(limit: Int, offset: Int,
                                pullToRefresh: Boolean, state: String?,
                                yearFilter: String?, query: String?,
                                cardTypes: ArrayList<String>?): Single<AssignmentCollection>?

    /**
     * Returns the assignment collection
     *
     * @param offset offset of the first record
     * @param pullToRefresh pull to refresh
     * @param limit number of records to fetch
     * @param yearFilter filtered year
     * @param query searched query
     *
     * @return assignment collection
     */

    fun getAssignments(limit: Int, offset: Int,
                       pullToRefresh: Boolean, states: ArrayList<String>?,
                       yearFilter: String?, query: String?,
                       orderBy: String?, sortBy: String?,
                       mlpPeriod: String?): Single<AssignmentCollection>?
}
