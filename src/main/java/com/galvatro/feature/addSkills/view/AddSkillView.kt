/*
 * Callbacks the presenter uses to show loading, search results and errors.
 */
package com.galvatro.feature.addSkills.view

import com.galvatro.domain.model.Topic

interface AddSkillView {
    fun showLoading()
    fun hideLoading()
    fun showSkills(skillList: List<Topic>?)
    fun showMessage(message: String)
    fun showError()
}
