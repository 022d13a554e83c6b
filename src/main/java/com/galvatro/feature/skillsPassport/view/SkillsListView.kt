/*
 * Declares the callbacks a skills list screen implements to receive loading state, errors, a
 * string-resource message, the user profile, a credential and a card with its loaded flag.
 */
package com.galvatro.feature.skillsPassport.view

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User

interface SkillsListView {
    fun getContext(): Context?

    fun showLoading()

    fun hideLoading()

    fun showError(error: String)

    fun showMessageResId(resId: Int)

    fun showUserProfile(user: User?)

    fun showCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?)



    fun showCard(card: Card?, isCardLoaded: Boolean)

}
