/*
 * Fills a DetailedJourneyAdapterViewHolder's fields the way a ButterKnife view binding does: each
 * view is found by id under the row view and cast to its type, and the four strings are read from
 * the row view's resources. unbind only drops the reference to the holder and leaves its fields
 * set, and a second call throws.
 */
package com.galvatro.feature.journey.view.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

/**
 * The name is the holder's binary class name plus _ViewBinding, the name ButterKnife.bind searches
 * for.
 */
class `DetailedJourneyAdapter$DetailedJourneyAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder, view: View
) : Unbinder {

    private var target: DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder? = target

    init {
        target.apply {
            // Fails with an exception naming the field, from the description string, if the id is
            // missing or the view has another type.
            mJourneySectionTitleTV = Utils.findRequiredViewAsType(
                view,
                R.id.appCompatTextView_journeySection_tile,
                "field 'mJourneySectionTitleTV'",
                AppCompatTextView::class.java
            )
            mCardCountTV = Utils.findRequiredViewAsType(
                view,
                R.id.appCompatTextView_journeySection_cardCount,
                "field 'mCardCountTV'",
                AppCompatTextView::class.java
            )
            mJourneySectionProgress = Utils.findRequiredViewAsType(
                view,
                R.id.progressBar_journeySection_sectionProgress,
                "field 'mJourneySectionProgress'",
                ProgressBar::class.java
            )
            mTimeRestrictedGroup = Utils.findRequiredViewAsType(
                view,
                R.id.group_journeySection_timeRestrictedGroup,
                "field 'mTimeRestrictedGroup'",
                Group::class.java
            )
            mTvTimeRestrictedTitle = Utils.findRequiredViewAsType(
                view,
                R.id.appCompatTextView_journeySection_timeRestrictedTitle,
                "field 'mTvTimeRestrictedTitle'",
                AppCompatTextView::class.java
            )
            mJourneySectionCardListRV = Utils.findRequiredViewAsType(
                view,
                R.id.recyclerView_journeySection_cardList,
                "field 'mJourneySectionCardListRV'",
                RecyclerView::class.java
            )
            // Strings come from the row view's context, so they follow that context's
            // configuration, such as locale.
            val resources = view.context.resources
            mSmartCardHeaderText = resources.getString(R.string.smartcards)
            mLessThanDayLeftMessage = resources.getString(R.string.less_than_a_day_message)
            mDaysLeftMessage = resources.getString(R.string.days_left_message)
            mYouWillBeAccessMessage = resources.getString(R.string.you_will_be_access_it_on)
        }


    }

    override fun unbind() {
        // Unbinding twice is treated as an error.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        target = null
    }
}
