/*
 * Request values: assignment ids, message and content id, all nullable and unset.
 */
package com.galvatro.domain.model

class SendReminderParameter {
    var assignmentIds: List<Int>? = null
    var message: String? = null
    var contentId: String? = null
}
