/*
 * Declares the calls a presenter makes to render the profile screen: loading and refresh feedback,
 * the user and their picture, badges, skills passport entries and credential, insight and promoted
 * cards, topics, learning credits, score and manager details, plus retry, empty and error states.
 * Every method returns nothing, so the view reports nothing back through this interface.
 */
package com.galvatro.feature.profileV5.view

import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges

import java.io.InputStream

/**
 * The view interface where all View related methods are listed.
 */
interface ProfileV5View {

    fun showLoading()
    fun hideLoading()
    fun onRefreshComplete()
    fun showDeleteMessage(deleteMessage: String)
    /**
     * Most data parameters here are nullable, so each implementation must render a null model
     * without failing.
     */
    fun showUser(user: User?)
    fun showBadgeDetails(badge: Badge?)
    fun showSkillsPassportItems(skillsPassportItem: List<SkillsPassportItem>?)
    fun showUserProfile(user: User?)
    fun showSkillsPassportCredential(skillsPassportCredentialItem:  SkillsPassportCredentialModel?)
    fun showUserBadges(userBadges: UserBadges, isCardLoaded: Boolean)
    fun showInsightCards(cardList: List<Card>?, insightType: String, customTabConfig: CustomTabConfig?)
    fun showTopics(topics: List<Topic>?)
    fun showContinuousLearningCredits(clc: ContinuousLearningCredits?)
    fun showSmartBiteScore(smartBiteScore: SmartBiteScore?)
    fun showPromotedCard(card: Card, isPromoted: Boolean)
    fun showProfilePicture(inputStream: InputStream?)
    fun showManagerInfo(managerModel: ManagerModel?)
    fun showInsight(
        insight: Insight?,
        insightType: String,
        customTabConfig: CustomTabConfig?
    )
    fun showRetry()
    fun showNoData()
    /**
     * The message may be null, so an implementation needs its own fallback text.
     */
    fun showError3(errorMessage: String?)
}
