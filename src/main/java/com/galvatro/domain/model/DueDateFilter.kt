/*
 * Due date filter entry with a label, an optional year and a selection flag.
 */
package com.galvatro.domain.model

class DueDateFilter {
    var dueDateLabel: String? = null
    var dueDateYear: Int? = null
    var isSelect = false
}
