/*
 * Shows a paged list of the users who liked or commented on one card, with pull-to-refresh and an
 * empty-state panel. newInstance sets the tab type, card id, viewer and session service on a new
 * instance. onCreate derives the theme colour, onCreateView binds views and the swipe listener,
 * and onActivityCreated injects the presenter, builds the adapter and requests the first page.
 * Pages arrive through showUsers, which appends rows and advances offset. The shared offset,
 * hasMore and isRefresh fields steer every later request, whether it comes from the adapter's
 * load-more callback or from a refresh.
 */
package com.galvatro.feature.contentAnalytics.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsAdapterV2
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class ContentAnalyticsAllTabFragmentV2 : LoadDataFragment(), ContentAnalyticView {

    private var hostContext: Context? = null

    private var unbinder: Unbinder? = null

    /**
     * Holds the instance built by newInstance, which is called on an existing fragment rather than
     * on a companion.
     */
    @Suppress("MemberNameEqualsClassName")
    private var createdFragment: ContentAnalyticsAllTabFragmentV2? = null

    /**
     * Only "comments" or "likes", compared ignoring case, choose a request and an empty message;
     * any other value loads nothing, and a null value leaves the adapter unbuilt.
     */
    private var contentType: String? = null
    private var cardId: String? = null
    private var sessionManagerService: SessionManagerService? = null
    private var primaryColor: Int = 0
    private var user: User? = null
    private var adapter: ContentAnalyticsAdapterV2? = null
    /**
     * The same list is handed to the adapter's constructor.
     */
    private var users: MutableList<User> = ArrayList()
    /**
     * Upper bound on rows per request; a page shorter than this ends paging.
     */
    private var pageSize = 10
    /**
     * Number of rows received so far, so each request starts after them; pages of 10 and then 4
     * leave it at 14.
     */
    private var offset = 0
    private var hasMore: Boolean = true
    /**
     * Set when a pull-to-refresh starts and forwarded with each later load so the presenter can
     * tell a refresh apart.
     */
    private var isRefresh: Boolean = false

    @Suppress("LateinitUsage")
    @Inject
    lateinit var mContentAnalyticPresenter: ContentAnalyticPresenterV2

    @BindView(R.id.content_analytics_all_tab_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.empty_container)
    lateinit var mNoContentViewContainer: ConstraintLayout

    @BindView(R.id.empty_textView_title)
    lateinit var mEmptyTextView: AppCompatTextView

    @BindView(R.id.empty_textView_msg)
    lateinit var mEmptyTextView1: AppCompatTextView

    @BindView(R.id.empty_image)
    lateinit var mEmptyImageView: AppCompatImageView

    @BindView(R.id.content_analytics_all_list)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeListLayout: SwipeRefreshLayout

    @BindDrawable(R.drawable.ic_empty_likes)
    lateinit var mEmptyLikesDrawable: Drawable

    @BindDrawable(R.drawable.ic_empty_comment)
    lateinit var mEmptyCommentDrawable: Drawable

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeIconColor: Int = 0

    @BindString(R.string.content_analytics_empty_message)
    lateinit var mEmptyMessage: String

    @BindString(R.string.content_analytics_like_empty_message)
    lateinit var mEmptyLikedMessage: String

    @BindString(R.string.content_analytics_commented_empty_message)
    lateinit var mEmptyCommentedMessage: String

    private fun setupSwipeListener() {
        // Errors while wiring the swipe layout are caught, and they are logged only once settings
        // have loaded.
        try {
            mSwipeListLayout.setColorSchemeColors(primaryColor)
            mSwipeListLayout.setOnRefreshListener {
                onRefresh()
            }
        } catch (exception: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSwipeListener ==>> ${exception.message}")
            }
        }
    }

    private fun onRefresh() {
        // Without a connection the spinner is stopped here, because no response will arrive to
        // stop it in showUsers.
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoInternetMessage()
            hideRefreshing()
        } else {
            // A pull-to-refresh restarts paging from the first row and flags the request as a
            // refresh for the presenter. hasMore is reset so later pages can load again.
            offset = 0
            hasMore = true
            isRefresh = true
            loadData()
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = WrapContentLinearLayoutManager(hostContext)
        mRecyclerView.layoutManager = linearLayoutManager
        // The adapter needs the tab type, so with a null contentType it stays null and the list
        // gets no adapter.
        contentType?.let {
            adapter = ContentAnalyticsAdapterV2(
                hostContext,
                mRecyclerView,
                user,
                users,
                it,
                primaryColor
            )
        }
        adapter?.setOnItemClickListener(itemClickListener)
        mRecyclerView.adapter = adapter
    }

    private fun updateEmptyState() {
        // A null adapter makes this comparison false, so the list branch is shown rather than the
        // empty panel.
        if (adapter?.itemCount == 0) {
            mNoContentViewContainer.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            mEmptyTextView.text = mEmptyMessage
            // Other tab types get the generic title only; the secondary text and image keep
            // whatever they held before.
            when {
                "comments"
                    .equals(contentType, ignoreCase = true) -> {
                    mEmptyTextView1.text = mEmptyCommentedMessage
                    // Tints the bundled drawable with the theme icon colour before it is shown.
                    DrawableUtil.setColorFilterSafely(
                        mEmptyCommentDrawable,
                        mThemeIconColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    mEmptyImageView.setImageDrawable(mEmptyCommentDrawable)
                }
                "likes"
                    .equals(contentType, ignoreCase = true) -> {
                    mEmptyTextView1.text = mEmptyLikedMessage
                    DrawableUtil.setColorFilterSafely(
                        mEmptyLikesDrawable,
                        mThemeIconColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    mEmptyImageView.setImageDrawable(mEmptyLikesDrawable)
                }
            }
        } else {
            mNoContentViewContainer.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun showNoInternetMessage() {
        SnackBarUtil.showNoInternetSnackBar(
            mCoordinatorLayout,
            hostContext,
            user?.organizationId ?: 0
        )
    }

    /**
     * Receives the adapter's callbacks for paging, follow toggling and taps on a user row.
     */
    var itemClickListener = object : ContentAnalyticsAdapterV2.OnItemClickListener {
        override fun onLoadMore() {
            // The progress row added here is removed by showUsers before the next page is
            // appended.
            if (hasMore) {
                adapter?.addProgressItem()
                loadData()
            }
        }

        override fun onFollowRequest(
            userId: Int,
            isFollowingRequest: Boolean,
            apiRequestCallback: ApiRequestCallback
        ) {
            // Sends the request with the viewer's uid, or 0 without a viewer; the adapter's
            // callback is passed through so it learns the outcome.
            mContentAnalyticPresenter.followOrUnfollowUser(
                userId,
                user?.uid ?: 0,
                EdDataConstant.peopleSuggestedKey,
                isFollowingRequest,
                apiRequestCallback
            )
        }

        // The qualified this refers to the fragment's viewer, since the parameter of the same name
        // is the tapped user.
        override fun getUserClickListener(user: User): UserOnClickListener? {
            return UserOnClickListener(
                context,
                sessionManagerService,
                user,
                this@ContentAnalyticsAllTabFragmentV2.user,
                null
            )
        }
    }

    private fun loadData() {
        // Maps the plural tab name to the singular type the presenter takes, always using the
        // current offset and page size.
        if ("comments".equals(contentType, ignoreCase = true)) {
            mContentAnalyticPresenter.loadContentAnalytics(
                cardId.toString(),
                "comment",
                pageSize,
                offset,
                isRefresh
            )
        } else if ("likes".equals(contentType, ignoreCase = true)) {
            mContentAnalyticPresenter.loadContentAnalytics(
                cardId.toString(),
                "like",
                pageSize,
                offset,
                isRefresh
            )
        }
    }

    private fun initDependencies() {
        // Injection must come first, because attachView is called on the lateinit presenter.
        getComponent(ContentAnalyticsComponent::class.java).injectAllTabFragmentV2(this)
        mContentAnalyticPresenter.attachView(this)
    }

    private fun hideRefreshing() {
        if (isNotNull(mSwipeListLayout) && mSwipeListLayout.isRefreshing) {
            mSwipeListLayout.isRefreshing = false
        }
    }

    /**
     * Counts are ignored on this tab.
     */
    override fun showCount(contentAnalyticCount: ContentAnalyticCount?) {
    }

    /**
     * A null list only stops the spinner and re-checks the empty state; offset and hasMore stay as
     * they were.
     */
    override fun showUsers(userList: List<User>?) {
        hideRefreshing()

        if (null != userList) {
            adapter?.run {
                // The guard skips removal on the first page, when the adapter is still empty.
                if (itemCount > 0) {
                    removeProgressItem()
                }
            }
            adapter?.appendUsers(userList)
            offset += userList.size
            // A page of exactly pageSize keeps hasMore true, so one more request follows, and an
            // empty reply then ends paging.
            if (userList.size < pageSize)
                hasMore = false
        }
        updateEmptyState()
    }

    /**
     * Runs after onCreateView, so bound views exist; the presenter is injected before the adapter
     * is built and the first page is requested.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
        setupRecyclerView()
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        // The organization colour comes from a stored preference, keyed by the viewer set through
        // newInstance before onCreate runs.
        primaryColor =
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    hostContext,
                    user?.organizationId ?: 0
                )
            )
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_content_analytics_all_tab, container, false)
        // Binding must happen before setupSwipeListener, which reads the bound swipe layout.
        unbinder = ButterKnife.bind(this, view)
        setupSwipeListener()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The view can be destroyed before onActivityCreated injected the presenter, so it is
            // only unsubscribed once initialized.
            if (::mContentAnalyticPresenter.isInitialized) {
                mContentAnalyticPresenter.unsubscribe()
            }
            if (null != unbinder) {
                unbinder?.unbind()
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> ${throwable.message}")
            }
        }
    }

    /**
     * Values are written straight into the new fragment's fields and the instance is also kept in
     * createdFragment.
     */
    fun newInstance(
        contentType: String,
        cardId: String?,
        user: User?,
        sessionManagerService: SessionManagerService?
    ): ContentAnalyticsAllTabFragmentV2? {
        createdFragment = ContentAnalyticsAllTabFragmentV2()
        createdFragment?.let {
            it.contentType = contentType
            it.cardId = cardId
            it.user = user
            it.sessionManagerService = sessionManagerService
        }
        // Casts the nullable field to the non-null fragment type just assigned.
        return createdFragment as ContentAnalyticsAllTabFragmentV2
    }
}
