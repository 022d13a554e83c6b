/*
 * Event wrapping a single, possibly null, mutable comment.
 */
package com.galvatro.domain.feature.comment.event

import com.galvatro.domain.model.Comment

class UpdateCommentEvent(var comment: Comment?)
