/*
 * Declares the @PerActivity Dagger component that injects the four learner-ledger fragments from
 * ActivityModule, LearnerLedgerModule and what ApplicationComponent exposes; each component
 * instance keeps one copy of every scoped binding.
 */
package com.galvatro.feature.learnerLedger.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.learnerLedger.di.modules.LearnerLedgerModule
import com.galvatro.feature.learnerLedger.view.fragment.LearnerLedgerFragment
import com.galvatro.feature.learnerLedger.view.fragment.LedgerDetailFragment
import com.galvatro.feature.learnerLedger.view.fragment.LedgerGIPFragment
import com.galvatro.feature.learnerLedger.view.fragment.MyLedgerActivitiesFragment
import dagger.Component

/**
 * LearnerLedgerComponent class is base skeleton for the dependency inject graph for handling learner ledger injections.
 */

@PerActivity
@Component(modules = [ActivityModule::class, LearnerLedgerModule::class], dependencies = [ApplicationComponent::class])
interface LearnerLedgerComponent {

    /**
     * Inject methods
     */
    fun injectLearnerLedgerFragment(learnerLedgerFragment: LearnerLedgerFragment)

    /**
     * Fragments share scoped objects, such as a use case, only when they are injected through the
     * same component instance.
     */
    fun injectLedgerDetailFragment(ledgerDetailFragment: LedgerDetailFragment)

    fun injectMyLedgerActivitiesFragment(myLedgerActivitiesFragment: MyLedgerActivitiesFragment)

    fun injectLedgerGIPFragment(ledgerGIPFragment: LedgerGIPFragment)

}
