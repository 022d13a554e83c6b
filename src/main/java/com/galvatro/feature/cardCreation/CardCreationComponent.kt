/*
 * Declares the Dagger component that injects dependencies into the card creation fragments, the
 * search option bottom sheet and RTOptionsFragment. It builds on ApplicationComponent, which has
 * to expose any application-level binding these classes need, and adds ActivityModule and
 * CardModule. Each class calls its own inject method, on a built component, before using its
 * injected fields.
 */
package com.galvatro.feature.cardCreation

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationFragment
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationV2Fragment
import com.galvatro.feature.cardCreation.view.fragment.PollCardCreationFragment
import com.galvatro.feature.cardCreation.view.fragment.QuizCardCreationFragment
import com.galvatro.feature.cardCreation.view.fragment.RTOptionsFragment
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationFragment
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationV2Fragment
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationFragment
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationV2Fragment
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import dagger.Component

/**
 * PerActivity scope: bindings with this scope are created once per component instance, so every
 * class injected by the same instance shares them.
 */
@PerActivity
@Component(
    dependencies = [(ApplicationComponent::class)],
    modules = [(ActivityModule::class), (CardModule::class)]
)
interface CardCreationComponent {
    fun injectSearchOptionBottomSheetFragment(searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment)

    fun injectRTOptionsFragment(rTOptionsFragment: RTOptionsFragment)

    fun injectPollCardCreationFragment(pollCardCreationFragment: PollCardCreationFragment)

    fun injectUploadCardCreationV2Fragment(uploadCardCreationV2Fragment: UploadCardCreationV2Fragment)

    fun injectTextCardCreationFragment(textCardCreationFragment: TextCardCreationFragment)

    fun injectQuizCardCreationFragment(quizCardCreationFragment: QuizCardCreationFragment)

    fun injectLinkCardCreationFragment(linkCardCreationFragment: LinkCardCreationFragment)

    fun injectTextCardCreationV2Fragment(textCardCreationV2Fragment: TextCardCreationV2Fragment)

    fun injectUploadCardCreationFragment(uploadCardCreationFragment: UploadCardCreationFragment)

    fun injectLinkCardCreationV2Fragment(linkCardCreationV2Fragment: LinkCardCreationV2Fragment)
}
