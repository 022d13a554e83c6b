/*
 * Shows engagement figures for one piece of content as five counter cards (likes, comments,
 * bookmarks, views, completes) above a two-tab pager of likes and comments. The host activity
 * supplies the user, content id and session service through ContentAnalyticsV2Listener in
 * onCreate. onCreateView binds and configures the views. onActivityCreated then injects the
 * presenter and starts the first load. Each load blanks the cards under a shimmer and asks the
 * presenter for counts, which come back through showCount to rebuild the tabs, stop the shimmer
 * and spinner, and fill the cards.
 */
package com.galvatro.feature.contentAnalytics.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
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
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsTabPagerAdapterV2
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Acts as the ContentAnalyticView for ContentAnalyticPresenterV2. Only showCount does work here;
 * showUsers is an empty callback.
 */
class ContentAnalyticsFragmentV2 : LoadDataFragment(), ContentAnalyticView {

    private var user: User? = null
    /**
     * Holds the host activity cast to the listener interface, or null if the host does not
     * implement it. In that case user, contentId and sessionManagerService all stay null.
     */
    private var listener: ContentAnalyticsV2Listener? = null
    private var contentId: String? = null
    private var sessionManagerService: SessionManagerService? = null
    private var pagerAdapter: ContentAnalyticsTabPagerAdapterV2? = null
    /**
     * Primary color parsed in onCreate. It is used only for the pull-to-refresh spinner, so it
     * must be set before onCreateView calls setupSwipeListener.
     */
    private var themeColor: Int = 0
    /**
     * Holds the hosting activity captured in onCreate. It is a separate field from
     * Fragment.getContext(), which setupToolbar calls directly.
     */
    private var context: Context? = null
    private var actionBar: ActionBar? = null
    /**
     * Kept so updateTabs can remove the previous listener before adding a new one. Otherwise each
     * repeated showCount would stack another listener on the pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    @BindView(R.id.appBarLayout_contentAnalyticsV2)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.cardView_contentAnalytics_bookmarksCount)
    lateinit var mCardViewBookmarksCount: CardView

    @BindView(R.id.cardView_contentAnalytics_commentsCount)
    lateinit var mCardViewCommentsCount: CardView

    @BindView(R.id.cardView_contentAnalytics_completesCount)
    lateinit var mCardViewCompletesCount: CardView

    @BindView(R.id.cardView_contentAnalytics_likesCount)
    lateinit var mCardViewLikesCount: CardView

    @BindView(R.id.cardView_contentAnalytics_viewsCount)
    lateinit var mCardViewViewsCount: CardView

    @BindView(R.id.collapsingToolbarLayout_contentAnalyticsV2)
    lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout

    @BindView(R.id.coordinatorLayout_contentAnalyticsV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.shimmerFragmentLayout_contentAnalyticsV2)
    lateinit var mShimmerFragmentLayout: ShimmerFrameLayout

    @BindView(R.id.tabLayout_contentAnalyticsV2)
    lateinit var mTabLayout: TabLayout

    @BindView(R.id.toolBar_contentAnalyticsV2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.appCompatTextView_contentAnalyticsV2_toolBarTitle)
    lateinit var mToolBarTitle: AppCompatTextView

    @BindView(R.id.appCompatImageView_contentAnalyticsV2_toolBarBackButton)
    lateinit var mToolBarBackButton: AppCompatImageView

    @BindView(R.id.viewPager_contentAnalyticsV2)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.swipeRefreshLayout_contentAnalyticsV2)
    lateinit var mSwipeRefreshView: SwipeRefreshLayout

    @BindString(R.string.card_statistics_title)
    lateinit var mCardStatisticsTitle: String

    @BindView(R.id.appCompatTextView_contentAnalytics_bookmarksCount)
    lateinit var mBookmarksCount: AppCompatTextView

    @BindView(R.id.appCompatImageView_contentAnalytics_bookmarksImage)
    lateinit var mBookmarksImage: AppCompatImageView

    @BindString(R.string.bookmarks_text)
    lateinit var mBookmarksText: String

    @BindView(R.id.appCompatTextView_contentAnalytics_bookmarks)
    lateinit var mBookmarksTextView: AppCompatTextView

    @BindView(R.id.appCompatTextView_contentAnalytics_commentsCount)
    lateinit var mCommentsCount: AppCompatTextView

    @BindView(R.id.appCompatImageView_contentAnalytics_commentsImage)
    lateinit var mCommentsImage: AppCompatImageView

    @BindString(R.string.comments_text)
    lateinit var mCommentsText: String

    @BindView(R.id.appCompatTextView_contentAnalytics_comments)
    lateinit var mCommentsTextView: AppCompatTextView

    @BindView(R.id.appCompatTextView_contentAnalytics_completesCount)
    lateinit var mCompletesCount: AppCompatTextView

    @BindView(R.id.appCompatImageView_contentAnalytics_completesImage)
    lateinit var mCompletesImage: AppCompatImageView

    @BindString(R.string.completes_text)
    lateinit var mCompletesText: String

    @BindView(R.id.appCompatTextView_contentAnalytics_completes)
    lateinit var mCompletesTextView: AppCompatTextView

    @Inject
    lateinit var mContentAnalyticPresenter: ContentAnalyticPresenterV2

    @BindView(R.id.appCompatTextView_contentAnalytics_likesCount)
    lateinit var mLikesCount: AppCompatTextView

    @BindView(R.id.appCompatImageView_contentAnalytics_likesImage)
    lateinit var mLikesImage: AppCompatImageView

    @BindString(R.string.likes_text)
    lateinit var mLikesText: String

    @BindView(R.id.appCompatTextView_contentAnalytics_likes)
    lateinit var mLikesTextView: AppCompatTextView

    @BindView(R.id.appCompatTextView_contentAnalytics_viewsCount)
    lateinit var mViewsCount: AppCompatTextView

    @BindView(R.id.appCompatImageView_contentAnalytics_viewsImage)
    lateinit var mViewsImage: AppCompatImageView

    @BindString(R.string.views_text)
    lateinit var mViewsText: String

    @BindView(R.id.appCompatTextView_contentAnalytics_views)
    lateinit var mViewsTextView: AppCompatTextView

    @BindDrawable(R.drawable.ic_social_bookmark)
    lateinit var mBookmarksDrawable: Drawable

    @BindDrawable(R.drawable.ic_social_comments)
    lateinit var mCommentsDrawable: Drawable

    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindDrawable(R.drawable.ic_social_complete)
    lateinit var mCompletesDrawable: Drawable

    @BindDrawable(R.drawable.ic_social_like)
    lateinit var mLikesDrawable: Drawable

    @BindDrawable(R.drawable.ic_social_eye)
    lateinit var mViewsDrawable: Drawable

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    @BindColor(R.color.cardBackgroundColor)
    @JvmField
    var mCardBackgroundColor: Int = 0

    @BindColor(R.color.shimmer_default_background_color)
    @JvmField
    var mShimmerBackgroundColor: Int = 0

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor: Int = 0

    /**
     * Left empty; user lists are shown by the tab fragments built in updateTabs.
     */
    override fun showUsers(contentAnalytics: List<User>?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // A safe cast, so a host that does not implement ContentAnalyticsV2Listener leaves every
        // value below null instead of crashing.
        listener = activity as? ContentAnalyticsV2Listener
        user = listener?.getUser()
        contentId = listener?.getContentId()
        sessionManagerService = listener?.getSessionManagerService()
        // When there is no user, organization id 0 is used for the color lookup. Color.parseColor
        // throws IllegalArgumentException if the stored string is not a valid color.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.content_analytics_fragment_v2, container, false)
        // Binding must come before the three setup calls, since each of them touches lateinit
        // bound views.
        unbinder = ButterKnife.bind(this, view)
        setupToolbar()
        setupHeaderViews()
        setupSwipeListener()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must run before loadData. loadData reads the lateinit presenter, which would
        // throw UninitializedPropertyAccessException if it were still unset.
        injectDependencies()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The presenter is injected only in onActivityCreated. If the view is destroyed before
            // that runs, the property is still uninitialized, and this check skips unsubscribe.
            if (this::mContentAnalyticPresenter.isInitialized) {
                mContentAnalyticPresenter.unsubscribe()
            }
            unbinder?.unbind()
        } catch (ex: Throwable) {
            // Any failure during teardown is swallowed. It is logged only once settings have
            // loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> " + ex.message)
            }
        }
    }

    private fun setupSwipeListener() {
        try {
            // Uses themeColor, which onCreate has already computed by this point in the lifecycle.
            mSwipeRefreshView.setColorSchemeColors(themeColor)
            mSwipeRefreshView.setOnRefreshListener { this.handleRefresh() }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSwipeListener ==>> " + e.message)
            }
        }
    }

    private fun handleRefresh() {
        // With a connection, the spinner is stopped later by showCount. Offline, no result will
        // ever arrive, so the spinner is stopped here directly.
        if (SystemUtil.hasInternetConnection(context)) {
            loadData()
        } else {
            showNoInternetSnackBar()
            stopRefreshing()
        }
    }

    private fun setupToolbar() {
        // Sets up mToolbar as a back-navigation toolbar themed by the user's organization, with 0
        // as the fallback id.
        ActionBarUtil.setupBackToolbar(getContext(), mToolbar, null, true, true,
                null, user?.organizationId ?: 0)

        // Assumes the host is an AppCompatActivity; any other host throws ClassCastException here.
        // The default action bar title is hidden because mToolBarTitle shows the title instead.
        actionBar = (getContext() as AppCompatActivity).supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        mCollapsingToolbarLayout.title = " "
        setHasOptionsMenu(true)
    }

    private fun setupHeaderViews() {
        // Set toolbar title
        mToolBarTitle.text = mCardStatisticsTitle

        // Tint the back button with the organization's icon color
        mDrawableBackIcon = DrawableUtil.applyThemeTint(
                mDrawableBackIcon,
                ActionBarUtil.resolveIconColor(context, null, user?.organizationId ?: 0)
        )
        // The back icon and the title text share one color, resolved from the organization id.
        mToolBarBackButton.setImageDrawable(mDrawableBackIcon)
        // The color is resolved a second time with the same arguments rather than reused from the
        // tint above.
        mToolBarTitle.setTextColor(ActionBarUtil.resolveIconColor(context, null, user?.organizationId ?: 0))

        // Handle scroll to manage swipe refresh based on app bar offset
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            mSwipeRefreshView.isEnabled = (verticalOffset == 0)
        })

        // Setup back button click
        mToolBarBackButton.setOnClickListener {
            (context as? Activity)?.finish()
        }

        // Stays null when context is null. Every pagerAdapter call in updateTabs is then skipped,
        // and the pager gets a null adapter.
        pagerAdapter = context?.let {
            ContentAnalyticsTabPagerAdapterV2(childFragmentManager, it, user?.organizationId ?: 0)
        }
    }

    /**
     * Runs on every showCount. It clears and rebuilds both tabs so the counts in the titles stay
     * current after each refresh.
     */
    private fun updateTabs(contentAnalyticCount: ContentAnalyticCount?) {
        // Titles and fragments are added in matching order. Title i belongs to fragment i.
        pagerAdapter?.clearTabs()

        // Add likes tab
        pagerAdapter?.addTitle("$mLikesText (${contentAnalyticCount?.likesCount})")
        // A new tab fragment is created with the "likes" key plus the shared content id, user and
        // session service. It is added only when newInstance returns non-null.
        ContentAnalyticsAllTabFragmentV2()
                .newInstance("likes", contentId, user, sessionManagerService)
                ?.let { pagerAdapter?.addFragment(it) }

        // Add comments tab
        pagerAdapter?.addTitle("$mCommentsText (${contentAnalyticCount?.commentsCount})")
        // Same as the likes tab but with the "comments" key, so it always sits at position 1.
        ContentAnalyticsAllTabFragmentV2()
                .newInstance("comments", contentId, user, sessionManagerService)
                ?.let { pagerAdapter?.addFragment(it) }

        // Setup ViewPager and TabLayout
        mViewPager.adapter = pagerAdapter
        // Must follow setting the adapter, because the TabLayout builds its tabs from the
        // adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager)

        // Apply initial tab view
        pagerAdapter?.applyTabViews(0, mTabLayout)

        // Set page transformer for smooth animation
        mViewPager.setPageTransformer(false, FadePageTransformer())

        // Handle page selection
        pageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
        // Only onPageSelected does work. It restyles the tabs for the new position, so tab
        // appearance follows swipes as well as taps.
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                pagerAdapter?.applyTabViews(position, mTabLayout)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        }.also { mViewPager.addOnPageChangeListener(it) }
    }

    private fun injectDependencies() {
        // The component comes from the LoadDataFragment base class and fills the @Inject presenter
        // field.
        val component = getComponent(ContentAnalyticsComponent::class.java)
        component.injectFragmentV2(this)
        // Registers this fragment as the view, so the presenter's results arrive in showCount.
        mContentAnalyticPresenter.attachView(this)
    }

    private fun showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * Receives the result of loadCount. The order matters: tabs are rebuilt, the shimmer and
     * spinner are stopped, and then each card is filled.
     */
    override fun showCount(contentAnalyticCount: ContentAnalyticCount?) {
        // Update tabs with counts
        updateTabs(contentAnalyticCount)

        // Update count views
        hideLoadingState()
        // Needed after a pull-to-refresh; after the first load the spinner was never started, so
        // this does nothing.
        stopRefreshing()

        // Every card icon gets the same default icon color, not the organization theme color.
        mLikesImage.setImageDrawable(DrawableUtil.applyThemeTint(mLikesDrawable, mThemeDefaultIconColor))
        mLikesTextView.text = mLikesText
        // On a null count object, Kotlin's nullable toString yields the text "null", not an empty
        // string.
        mLikesCount.text = contentAnalyticCount?.likesCount.toString()

        mCommentsImage.setImageDrawable(DrawableUtil.applyThemeTint(mCommentsDrawable, mThemeDefaultIconColor))
        mCommentsTextView.text = mCommentsText
        mCommentsCount.text = contentAnalyticCount?.commentsCount.toString()

        mBookmarksImage.setImageDrawable(DrawableUtil.applyThemeTint(mBookmarksDrawable, mThemeDefaultIconColor))
        mBookmarksTextView.text = mBookmarksText
        mBookmarksCount.text = contentAnalyticCount?.bookmarksCount.toString()

        mViewsImage.setImageDrawable(DrawableUtil.applyThemeTint(mViewsDrawable, mThemeDefaultIconColor))
        mViewsTextView.text = mViewsText
        mViewsCount.text = contentAnalyticCount?.viewsCount.toString()

        mCompletesImage.setImageDrawable(DrawableUtil.applyThemeTint(mCompletesDrawable, mThemeDefaultIconColor))
        mCompletesTextView.text = mCompletesText
        mCompletesCount.text = contentAnalyticCount?.completesCount.toString()
    }

    private fun stopRefreshing() {
        // Changes the refreshing flag only when a refresh is actually showing.
        if (mSwipeRefreshView.isNotNull() && mSwipeRefreshView.isRefreshing()) {
            mSwipeRefreshView.isRefreshing = false
        }
    }

    private fun showLoadingState() {
        // Clear data
        mLikesImage.setImageResource(0)
        mLikesTextView.text = ""
        mLikesCount.text = ""
        mCommentsImage.setImageResource(0)
        mCommentsTextView.text = ""
        mCommentsCount.text = ""
        mBookmarksImage.setImageResource(0)
        mBookmarksTextView.text = ""
        mBookmarksCount.text = ""
        mViewsImage.setImageResource(0)
        mViewsTextView.text = ""
        mViewsCount.text = ""
        mCompletesImage.setImageResource(0)
        mCompletesTextView.text = ""
        mCompletesCount.text = ""

        // Cards take the shimmer background while loading. hideLoadingState sets them back to the
        // normal card color.
        mCardViewLikesCount.setCardBackgroundColor(mShimmerBackgroundColor)
        mCardViewCommentsCount.setCardBackgroundColor(mShimmerBackgroundColor)
        mCardViewBookmarksCount.setCardBackgroundColor(mShimmerBackgroundColor)
        mCardViewViewsCount.setCardBackgroundColor(mShimmerBackgroundColor)
        mCardViewCompletesCount.setCardBackgroundColor(mShimmerBackgroundColor)
        mShimmerFragmentLayout.startShimmer()
    }

    private fun hideLoadingState() {
        // Undoes showLoadingState in reverse order: the shimmer stops first, then the card
        // backgrounds are restored.
        mShimmerFragmentLayout.stopShimmer()
        mCardViewLikesCount.setCardBackgroundColor(mCardBackgroundColor)
        mCardViewCommentsCount.setCardBackgroundColor(mCardBackgroundColor)
        mCardViewBookmarksCount.setCardBackgroundColor(mCardBackgroundColor)
        mCardViewViewsCount.setCardBackgroundColor(mCardBackgroundColor)
        mCardViewCompletesCount.setCardBackgroundColor(mCardBackgroundColor)
    }

    /**
     * Shared by the first load and pull-to-refresh. The placeholder state is shown before the
     * request, so a quick reply cannot be blanked out afterwards.
     */
    private fun loadData() {
        showLoadingState()
        // A null contentId is passed on to the presenter unchanged.
        mContentAnalyticPresenter.loadCount(contentId)
    }

    /**
     * The host activity implements this to supply the fragment's inputs. Each getter may return
     * null, and onCreate reads all three once.
     */
    interface ContentAnalyticsV2Listener {
        fun getUser(): User?
        fun getContentId(): String?
        fun getSessionManagerService(): SessionManagerService?
    }

    companion object {
        /**
         * Takes no arguments, because every input comes from the host through
         * ContentAnalyticsV2Listener.
         */
        fun newInstance(): ContentAnalyticsFragmentV2 = ContentAnalyticsFragmentV2()
    }
}
