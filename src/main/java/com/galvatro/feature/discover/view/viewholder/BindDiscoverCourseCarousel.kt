/*
 * Fills one Discover V2 row with a horizontal carousel of promotional courses, and does all of its
 * work from the constructor. For a DiscoverV2ItemViewHolder, bindCarousel sets the title through
 * bindLabel. It then builds a DiscoverCoursesListAdapter and the view-all link, or shows the
 * loading view, or hides the row. Adapter callbacks are forwarded to the builder's fragment and
 * adapter listeners. Each adapter created is appended to the list passed into the constructor.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.discover.view.adapter.DiscoverCoursesListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * The adapter list belongs to the caller; this binder only appends to it.
 */
class BindDiscoverCourseCarousel(var discoverItemBuilder: ConfigureDiscoverItem?, private var listOFDiscoverCoursesListAdapter: ArrayList<DiscoverCoursesListAdapter>?) {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var discover: Discover? = null
    private var viewHolder: DiscoverV2ItemViewHolder? = null
    private var sessionManagerService: SessionManagerService? = null
    private var screenType: String? = null

    /**
     * Binding happens only here. With a null builder, or a holder that is not a
     * DiscoverV2ItemViewHolder, nothing is bound and the fields stay null.
     */
    init {
        discoverItemBuilder?.let { holder ->
            context = holder.context
            user = holder.user
            organization = holder.organization
            screenType = holder.screenType
            discover = holder.discover

            if (holder.holder is DiscoverV2ItemViewHolder) {
                viewHolder = holder.holder as DiscoverV2ItemViewHolder
                bindCarousel()
            }
        }
    }

    /**
     * Creates the adapter empty and then fills it through setCourses. It returns the result of add
     * on the shared list, or null when no list was given, and the caller ignores that value. Every
     * bind appends another adapter, so binding the same row twice leaves two entries.
     */
    private fun bindCourses(viewHolder: DiscoverV2ItemViewHolder, promotionalCourses: List<PromotionalCourse?>?): Boolean? {
        val adapter = DiscoverCoursesListAdapter(
            context,
            viewHolder.carouselItemRecyclerView,
            ArrayList(),
            user
        )
        // Connects the adapter to the outside. Clicks go to the fragment listener, errors and
        // refreshes go to the adapter listener, and user and session manager are read from this
        // binder's fields each time they are asked for.
        adapter.setItemClickListener(object : DiscoverCoursesListAdapter.OnCourseItemClickListener {

            override fun onCourseClicked(promotionalCourse: PromotionalCourse) {
                discoverItemBuilder?.discoverV2FragmentListener?.onPromotionalCourseClicked(promotionalCourse)
            }

            override fun onMessageReceived(errorMessage: String) {
                discoverItemBuilder?.discoverV2AdapterListener?.onError(errorMessage)
            }

            override fun getUser(): User? {
                return this@BindDiscoverCourseCarousel.user
            }

            override fun getSessionManagerService(): SessionManagerService? {
                return this@BindDiscoverCourseCarousel.sessionManagerService
            }

            override fun onCoursesRefreshed() {
                discoverItemBuilder?.discoverV2AdapterListener?.onRefresh()
            }
        })
        adapter.setCourses(promotionalCourses)
        viewHolder.carouselItemRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverCourseCarousel.context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setAdapter(adapter)
        }
        return listOFDiscoverCoursesListAdapter?.add(adapter)
    }


    private fun bindLabel(holder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        var customLabel: String? = holder.coursesHeaderText
        // A subType for which isNotEmptyString holds wins and is translated. Otherwise the
        // organization's "courses" label is used untranslated, and the courses header is the
        // fallback when that label is null. Example: with subType null, an organization set and no
        // label found, the title is coursesHeaderText. With neither subType nor organization, the
        // courses header stays.
        if (discover.subType.isNotEmptyString()) {
            customLabel = CustomTabConfigUtil.getLanguageTranslation(context, discover.languages, discover.subType)
        } else if (organization.isNotNull()) {
            customLabel = CustomTabConfigUtil.getDiscoverLabel(context, organization, "courses")
            if (customLabel == null) {
                customLabel = holder.coursesHeaderText
            }
        }

        holder.carouselTitle.text = customLabel
        return customLabel
    }

    private fun bindCarousel() {
        if (discover != null && viewHolder != null) {
            val viewHolder = viewHolder
            val discover = discover
            val customLabel: String? = bindLabel(viewHolder!!, discover!!)
            val promotionalCourses: List<PromotionalCourse?>? = discover.promotionalCourses
            // The main container is shown and the loading view hidden before the adapter is
            // attached, because a reused holder may still be showing the loading state.
            if (promotionalCourses.isNotNullOrEmpty()) {
                viewHolder.mainContainerView.visibility = View.VISIBLE
                viewHolder.loadingViewContainer.visibility = View.GONE
                bindCourses(viewHolder, promotionalCourses)
                setupViewAll(viewHolder, customLabel)
            } else if (discover.isLoading) {
                viewHolder.mainContainerView.visibility = View.VISIBLE
                viewHolder.loadingViewContainer.visibility = View.VISIBLE
            } else {
                viewHolder.mainContainerView.visibility = View.GONE
            }
        }
    }

    /**
     * Only the colour and the click listener are set here; the visibility of view-all is not
     * changed. The colour is looked up with organization id 0 when user is null.
     */
    private fun setupViewAll(viewHolder: DiscoverV2ItemViewHolder, customLabel: String?) {
        viewHolder.viewAllTextView.setTextColor(
            PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0)
        )
        viewHolder.viewAllTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The captured label selects the matching tab instead of opening a list.
                discoverItemBuilder?.discoverV2FragmentListener?.onTabLabelSelected(customLabel)
            }
        })
    }


}
