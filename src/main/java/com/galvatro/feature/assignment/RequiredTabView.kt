/*
 * Contract the required-assignments tab implements to receive loaded assignments or an error.
 */
package com.galvatro.feature.assignment

import com.galvatro.domain.model.AssignmentCollection

interface RequiredTabView {

    fun showAssignments(assignmentCollection: AssignmentCollection?)

    fun showError(error: String?)

}
