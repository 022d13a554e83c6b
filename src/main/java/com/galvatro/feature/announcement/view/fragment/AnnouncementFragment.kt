/*
 * Shows an organization's announcements one page at a time in a pager whose paging is turned off
 * with setPagingEnabled(false), so footer back/forward arrows and an "n/" plus total counter drive
 * it, or shows an empty-state message when there are none. The host activity supplies the user and
 * organization through AnnouncementListener during onCreate and onCreateView. onActivityCreated
 * then injects the presenter, registers this fragment as its view and requests the announcements.
 * The presenter answers through showAnnouncement, which stores the data, builds the adapter and
 * refreshes arrows and counter, and every later page change repeats that refresh. onDestroyView
 * unsubscribes the presenter and releases the view bindings.
 */
package com.galvatro.feature.announcement.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Pronouncement
import com.galvatro.domain.model.User
import com.galvatro.feature.announcement.di.components.AnnouncementComponent
import com.galvatro.feature.announcement.presenter.AnnouncementPresenter
import com.galvatro.feature.announcement.view.AnnouncementView
import com.galvatro.feature.announcement.view.adapter.AnnouncementPagerAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

import kotlin.jvm.JvmField

class AnnouncementFragment : LoadDataFragment(), AnnouncementView {

    @Inject
    lateinit var mAnnouncementPresenter: AnnouncementPresenter

    private var user: User? = null
    private var organization: Organization? = null
    private var hostContext: Context? = null
    private var listener: AnnouncementListener? = null
    private var unbinder: Unbinder? = null
    private var organizationColor: Int = 0
    /**
     * Assigned only when a non-empty result arrives, so an empty or null result keeps whatever was
     * stored before.
     */
    private var announcementData: AnnouncementDataModel? = null
    private var pagerAdapter: AnnouncementPagerAdapter? = null

    @BindColor(R.color.button_background_color_disabled)
    @JvmField
    var mColorDisabled: Int = 0

    @BindView(R.id.coordinatorLayout_announcementFragment_parent)
    lateinit var mCoordinatorLayoutParent: CoordinatorLayout

    @BindView(R.id.current_page_number)
    lateinit var mCurrentPageNumber: AppCompatTextView

    @BindDrawable(R.drawable.ic_backward_arrow)
    lateinit var mDrawableBackArrow: Drawable

    @BindDrawable(R.drawable.ic_backward_arrow)
    lateinit var mDrawableBackArrowDisabled: Drawable

    @BindDrawable(R.drawable.ic_forward_arrow)
    lateinit var mDrawableForwardArrow: Drawable

    @BindDrawable(R.drawable.ic_forward_arrow)
    lateinit var mDrawableForwardArrowDisabled: Drawable

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @BindView(R.id.announcement_footer_container)
    lateinit var mFooterContainer: ConstraintLayout

    @BindView(R.id.iv_footer_backArrow)
    lateinit var mIvBackArrow: FloatingActionButton

    @BindView(R.id.iv_footer_forwardArrow)
    lateinit var mIvForwardArrow: FloatingActionButton

    @BindString(R.string.announcement_list_empty_msg)
    lateinit var mStringAnnouncementListEmptyMSG: String

    @BindView(R.id.total_page_number)
    lateinit var mTotalPageNumber: AppCompatTextView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.viewPager_Announcement)
    lateinit var mViewPager: NonSwipeableViewPager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews dereferences this with !!, so it must be non-null by the time onCreateView
        // runs.
        hostContext = activity
        // When the activity does not implement the listener, user and organization stay null, no
        // adapter is built and no announcements are requested.
        if ((activity is AnnouncementListener)) {
            listener = activity as AnnouncementFragment.AnnouncementListener
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.announcement_fragment, container, false)
        // Binding must happen before setupViews, which reads bound views and resources; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view)

        if (listener != null) {
            user = listener?.getUser()
            organization = listener?.getOrganization()
        }

        // With no user the organization id falls back to 0; Color.parseColor throws
        // IllegalArgumentException if the stored value is not a valid color string.
        organizationColor = Color.parseColor(PresentationUtility
                .getOrgPrimaryColorPref(hostContext, user?.organizationId ?: 0))
        setupViews()
        return view
    }

    private fun setupViews() {
        // The disabled arrows use the same drawables, tinted with the disabled color
        mDrawableBackArrowDisabled = ActionBarUtil.tintDrawable(mDrawableBackArrowDisabled, mColorDisabled)
        mDrawableForwardArrowDisabled = ActionBarUtil.tintDrawable(mDrawableForwardArrowDisabled, mColorDisabled)
        // Throws NullPointerException if hostContext was never set.
        mEmptyResultIcon.setImageDrawable(ContextCompat.getDrawable(hostContext!!, R.drawable.ic_announcement_empty_icon))
        mTvEmptyResultMessage.text = mStringAnnouncementListEmptyMSG
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initPresenter()
    }

    private fun initPresenter() {
        // mAnnouncementPresenter is lateinit and only assigned by this injection, so it has to run
        // before setView.
        if (getComponent(AnnouncementComponent::class.java) != null) {
            getComponent(AnnouncementComponent::class.java).inject(this)
        }
        mAnnouncementPresenter.setView(this)
        // Loading starts only after setView, so the presenter has a view to report results to.
        loadAnnouncements()
    }

    private fun setupPager() {
        // No adapter is built without a user. The cast passes null through but throws
        // ClassCastException if pronouncements is a List that is not an ArrayList.
        pagerAdapter = if (user != null) {
            AnnouncementPagerAdapter(hostContext,
                    announcementData?.pronouncements as ArrayList<Pronouncement>?,
                    childFragmentManager,
                    user!!)
        } else {
            null
        }
        mViewPager.adapter = pagerAdapter
        mViewPager.currentItem = 0
        mViewPager.setPagingEnabled(false)
        // Only onPageSelected matters: it keeps arrows and counter in step whenever the current
        // item changes, including changes made by the arrow clicks.
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateArrowsAndPageNumber()
            }
        })
    }

    private fun loadAnnouncements() {
        showLoading()
        // When organization is null nothing is requested, so showAnnouncement is not reached from
        // here.
        organization?.let { mAnnouncementPresenter.loadAnnouncements(true, it.id, "Organization", 0, 0) }
    }

    private fun showContent() {
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE
        mFooterContainer.visibility = View.VISIBLE

        // With exactly one announcement both arrows are hidden; for other totals their visibility
        // is left unchanged.
        if (announcementData?.total == 1) {
            mIvBackArrow.visibility = View.GONE
            mIvForwardArrow.visibility = View.GONE
        }
    }

    private fun showEmptyState() {
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
        mFooterContainer.visibility = View.GONE
    }

    /**
     * A null result and a total of 0 both lead to the empty state. Any other total stores the data
     * and shows the pager; for example, total 3 sets the total label to "3".
     */
    override fun showAnnouncement(announcementData: AnnouncementDataModel?) {
        hideLoading()

        when {
            announcementData == null -> {
                showEmptyState()
            }
            announcementData.total == 0 -> {
                showEmptyState()
            }
            else -> {
                this.announcementData = announcementData
                mTotalPageNumber.text = (announcementData.total).toString()

                // setupPager runs first so the pager is reset to item 0 before the counter and
                // arrows are computed.
                setupPager()
                showContent()
                updateArrowsAndPageNumber()
            }
        }
    }

    private fun updateArrowsAndPageNumber() {
        // Worked example with total 3: item 0 gives "1/", a disabled back arrow and an enabled
        // forward arrow; item 2 gives "3/" and a disabled forward arrow.
        mCurrentPageNumber.text = "${mViewPager.currentItem + 1}/"
        if (mViewPager.currentItem != 0)
            mIvBackArrow.setImageDrawable(mDrawableBackArrow)
        else
            mIvBackArrow.setImageDrawable(mDrawableBackArrowDisabled)

        // Compares against total minus 1; if announcementData is null the comparison is false and
        // the forward arrow stays enabled.
        val isLastItem = (mViewPager.currentItem == announcementData?.total?.minus(1))

        if (!isLastItem)
            mIvForwardArrow.setImageDrawable(mDrawableForwardArrow)
        else
            mIvForwardArrow.setImageDrawable(mDrawableForwardArrowDisabled)
    }

    @OnClick(R.id.iv_footer_backArrow)
    fun onClickBackArrow() {
        // Stops at the first page, so the index never goes below 0.
        if (mViewPager.currentItem != 0)
            mViewPager.currentItem = mViewPager.currentItem - 1
    }

    @OnClick(R.id.iv_footer_forwardArrow)
    fun onClickForwardArrow() {
        // Uses the same last-page test as updateArrowsAndPageNumber, so the forward click does
        // nothing on the item the forward arrow shows as disabled.
        val isLastItem = mViewPager.currentItem == announcementData?.total?.minus(1)
        if (!isLastItem)
            mViewPager.currentItem = mViewPager.currentItem + 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is unsubscribed before the ButterKnife bindings are released.
        if (mAnnouncementPresenter != null) mAnnouncementPresenter.unsubscribe()
        if (unbinder != null) unbinder?.unbind()
    }

    /**
     * Implemented by the host activity; either getter may return null, and the fragment treats a
     * null value as "nothing to load".
     */
    interface AnnouncementListener {
         fun getUser(): User?
         fun getOrganization(): Organization?
    }

    companion object {
        const val progressTag = "progress"
        /**
         * Takes no arguments because the user and organization come from the host through
         * AnnouncementListener.
         */
        fun newInstance(): AnnouncementFragment {
            return AnnouncementFragment()
        }
    }

}
