/*
 * Contract the presenter uses to display loaded courses or a failure.
 */
package com.galvatro.feature.learning.listeners

import com.galvatro.domain.model.ExternalLMSCourseItem

interface ELearningView
{
    fun showCourseList(courseList: List<ExternalLMSCourseItem>?)
    fun showError()
}
