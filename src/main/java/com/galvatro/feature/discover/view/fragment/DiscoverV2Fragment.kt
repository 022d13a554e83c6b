/*
 * Builds a paged discovery feed from section configs and shows it in a RecyclerView, or shows a
 * suggested-channel list in place of the feed. initTabConfigs fetches a page of configs, and
 * loadSections adds one loading placeholder per config to DiscoverV2Adapter. loadDiscoverItem then
 * sends one presenter request per config on an io thread. The presenter answers through the
 * DiscoverV2View show* methods, which fill each placeholder or remove it. When the adapter reports
 * the page loaded, itemOffset moves on and the next page is fetched. Lifecycle order matters:
 * onCreate reads the user from the host, onCreateView binds views, onActivityCreated injects and
 * starts loading, and onStart registers on EventBus.
 */
package com.galvatro.feature.discover.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CarouselsItem
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.DiscoverItemsCount
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.discover.listener.DiscoverV2AdapterListener
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.discover.presenter.DiscoverV2Presenter
import com.galvatro.feature.discover.view.DiscoverV2View
import com.galvatro.feature.discover.view.adapter.DiscoverV2Adapter
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.event.SequentialRestApiRequestEvent
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Implements DiscoverV2View so that the presenter, attached in injectDependencies, can push each
 * section's data back through the show* callbacks below.
 */
class DiscoverV2Fragment : BaseFragment(), DiscoverV2View {

    // Context & User Information
    private var context: Context? = null
    /**
     * Read from the host listener in onCreate. While it is null, loadSections adds no placeholder
     * and loadDiscoverItem sends no request, so the feed stays empty.
     */
    private var user: User? = null
    /**
     * Read from the host listener in onCreate. It is passed to both adapters, to the paged config
     * lookup and to the people-carousel org setting.
     */
    private var organization: Organization? = null
    /**
     * Handed to the adapters and to card navigation, and used by removeCard to update card
     * progress.
     */
    private var sessionManager: SessionManagerService? = null
    /**
     * Injected in onActivityCreated, which runs before onStart registers on this bus. onDestroy
     * unregisters it.
     */
    @Inject lateinit var mEventBus: EventBus
    @Inject lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    /**
     * Read once in onCreate from a feature setting for the user's organization id (0 when there is
     * no user), then passed to most section loaders.
     */
    private var multiLanguageEnabled: Boolean = false

    companion object {
        /**
         * Factory used by hosts; the shown body always returns a new instance.
         */
        @JvmStatic
        fun create(): DiscoverV2Fragment? {
            return DiscoverV2Fragment()
        }
    }

    /**
     * Injects through the host's HomeComponent. When no component is found, nothing is injected
     * and the presenter is not attached, so the hasPresenter guards decide what still runs.
     */
    private fun injectDependencies() {
        // Looks up HomeComponent through getComponent.
        val component = getComponent(HomeComponent::class.java)
        component?.injectDiscoverV2Fragment(this)

        // attachView has to run before any loader is called, because the presenter answers through
        // this view.
        if (hasPresenter()) {
            mDiscoverV2Presenter.attachView(this)
        }
    }

    /**
     * Checks whether the lateinit presenter was ever assigned, so that teardown can skip a
     * presenter that was never injected.
     */
    private fun hasPresenter(): Boolean {
        return this::mDiscoverV2Presenter.isInitialized
    }

    @Inject lateinit var mDiscoverV2Presenter: DiscoverV2Presenter
    /**
     * Anchor for the no-internet snackbar shown by showNoNetworkMessage.
     */
    @BindView(R.id.coordinatorLayout_discoverTabV2) lateinit var mCoordinatorLayout: CoordinatorLayout
    /**
     * Shown by updateEmptyView in place of the list when the adapter holds no sections.
     */
    @BindView(R.id.discover_empty_view_container)  lateinit var mEmptyViewContainer: RelativeLayout
    /**
     * Message shown when a channel does not allow following, both from suggested channels and from
     * channel cards.
     */
    @BindString(R.string.feed_constants_comingsoon_button) lateinit var mComingSoonLabel: String
    @BindView(R.id.recyclerView_discoverTabV2) lateinit var mMainContainerRecyclerView: RecyclerView
    /**
     * Pull-to-refresh container. Its spinner is stopped by finishRefreshing and by
     * updateEmptyView.
     */
    @BindView(R.id.swipeRefreshLayout_discoverTabV2) lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Created only when suggestedChannelsMode is false. Every show* method except showChannels
     * returns early while it is null.
     */
    private var discoverAdapter: DiscoverV2Adapter? = null
    /**
     * The host activity, when it implements DiscoverV2FragmentListener. It supplies the user,
     * organization and session, and receives card clicks.
     */
    private var listener: DiscoverV2FragmentListener? = null
    /**
     * The current page of section configs, replaced on each initTabConfigs. loadSections and
     * loadDiscoverItem both walk this same list.
     */
    private var customTabConfigs: List<CustomTabConfig>? = null
    /**
     * Passed to every loader call. In suggested-channels mode it grows by 10 for each full page of
     * channels received, and refreshDiscover resets it to 0.
     */
    private var channelCount = 0
    /**
     * Chooses which adapter setupRecyclerView installs. It also decides whether show* results
     * become feed sections or are appended to the channel list.
     */
    private var suggestedChannelsMode = false
    /**
     * Starts from the connectivity check in setupViews and is forced to true by refresh and
     * finishRefreshing. It is passed to loaders and lets updateEmptyView stop the spinner.
     */
    private var connected = false
    /**
     * Set to true in initTabConfigs and back to false only in finishRefreshing. refreshDiscover
     * does nothing while it is true.
     */
    private var loading = false
    /**
     * Set on the first initTabConfigs. After that, the DISCOVER sequential-request event no longer
     * starts a load.
     */
    private var tabLoaded = false


    // Paging
    private val initialPageSize = 10
    /**
     * Page size for recommended users only; the other loaders get initialPageSize (10).
     */
    private val pageSize = 20
    /**
     * Index of the first config of the next page. Each adapter onDataLoaded adds carouselPageSize
     * to it, and refresh resets it to 0.
     */
    private var itemOffset = 0
    /**
     * Number of section configs fetched per page. For example, after two onDataLoaded calls
     * itemOffset is 10, so the next lookup asks for configs 10 to 14.
     */
    private val carouselPageSize = 5

    /**
     * Sends one presenter request per config in the current page. The requests run on an io
     * thread, and each result returns later through a show* method that fills the matching
     * placeholder. Exceptions thrown while setting up are only logged in debug builds.
     */
    private fun loadDiscoverItem() {
        try {
            if (customTabConfigs.isNotNullOrEmpty()) {
                // Kept as one-element arrays so the anonymous subscriber can change them. With 5
                // configs, counter runs from 0 to 4 and isLast turns true on the fifth emission.
                val counter = intArrayOf(-1)
                val isLast = booleanArrayOf(false)
                Observable.from(customTabConfigs)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(object : Subscriber<CustomTabConfig>() {
                            override fun onNext(customTabConfig: CustomTabConfig?) {
                                // The counter advances even for configs that are skipped below, so
                                // isLast still turns true on the final element.
                                counter[0]++
                                isLast[0] = counter[0] == customTabConfigs!!.size - 1

                                // Configs with an empty type, or any config while the user is
                                // null, send no request. For the others, missing user ids fall
                                // back to 0.
                                if ((customTabConfig?.type).isNotEmptyString() && user != null) {
                                    when (customTabConfig?.type) {
                                        "pathways" -> mDiscoverV2Presenter.loadTrendingPathways(user?.id ?: 0, user?.uid ?: 0, connected, "discover", "pathways", customTabConfig, initialPageSize, channelCount, multiLanguageEnabled)
                                        "courses" -> {
                                            // Courses are requested only when onCreate found an
                                            // API endpoint in the asset properties.
                                            apiEndpoint?.let {
                                                mDiscoverV2Presenter.loadPromotionalCourses(it, 1, user?.uid ?: 0, initialPageSize, connected, customTabConfig)
                                            }
                                        }
                                        "journeys" -> mDiscoverV2Presenter.loadTrendingJourneys(user?.id ?: 0, user?.uid ?: 0, connected, "discover", "journeys", customTabConfig, initialPageSize, channelCount, multiLanguageEnabled)
                                        "trending" -> mDiscoverV2Presenter.loadTrendingContent(user?.id ?: 0, user?.uid ?: 0, initialPageSize, channelCount, multiLanguageEnabled, connected, "discover", "trending", customTabConfig)
                                        "carousel" -> mDiscoverV2Presenter.loadCarouselCards(user?.id ?: 0, user?.uid ?: 0, customTabConfig.id, customTabConfig.label, initialPageSize, channelCount, multiLanguageEnabled, connected, "discover", "carouselcard", customTabConfig.index)
                                        "videos" -> mDiscoverV2Presenter.loadSuggestedStreams(user?.id ?: 0, user?.uid ?: 0, connected, "discover", "videos", customTabConfig, initialPageSize, channelCount, multiLanguageEnabled)
                                        "channels" -> {
                                            // Suggested channels are always requested with the
                                            // false flag. Following channels are requested as well
                                            // only in suggested-channels mode.
                                            mDiscoverV2Presenter.loadSuggestedChannels(user?.uid ?: 0, false, connected, customTabConfig, initialPageSize, channelCount)
                                            if (suggestedChannelsMode) {
                                                mDiscoverV2Presenter.loadFollowingChannels(user?.uid ?: 0, initialPageSize, channelCount)
                                            }
                                        }
                                        "users" -> mDiscoverV2Presenter.loadRecommendedUsers(user?.uid?: 0, connected, customTabConfig, OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL, organization), pageSize, channelCount)
                                        "featuredproviders" -> mDiscoverV2Presenter.loadPremiumContent(user?.uid?: 0, organizationHostUrl, 1000, channelCount, true, connected, customTabConfig, user?.jwtToken)
                                        "carouselchannel" -> mDiscoverV2Presenter.loadCarouselChannels(user?.id?:0, user?.uid ?: 0, customTabConfig.id, customTabConfig.label, initialPageSize, channelCount, multiLanguageEnabled, "discover", "carouselchannel")
                                        "carouselcard" -> mDiscoverV2Presenter.loadCarouselChannels(user?.id?:0, user?.uid ?: 0, customTabConfig.id, customTabConfig.label, initialPageSize, channelCount, multiLanguageEnabled, "discover", "carouselcard")
                                        "carouselUser" -> {
                                            // The three carousel types share loadCarouselChannels.
                                            // The last string matches a carouselType branch in
                                            // showCarousel.
                                            mDiscoverV2Presenter.loadCarouselChannels(user?.id?:0, user?.uid ?: 0, customTabConfig.id, customTabConfig.label, initialPageSize, channelCount, multiLanguageEnabled, "discover", "carouselUser")
                                        }

                                        else -> {
                                            // Unknown types are only logged, but they still count
                                            // toward isLast.
                                            Timber.d("There is a empty CustomTabConfig")
                                        }
                                    }
                                }

                                //When we reach the end of the list
                                if (customTabConfigs !=null && isLast[0]) {
                                    // onNext runs on an io thread, so finishRefreshing is posted
                                    // to the main thread through the view. This stops the spinner
                                    // and clears loading once the final request has been sent.
                                    mSwipeRefreshLayout.post { finishRefreshing() }
                                }
                            }

                            // Completion needs no work, because the last onNext has already posted
                            // finishRefreshing.
                            override fun onCompleted() {
                            }

                            // Also ends the refresh on failure, so that loading does not stay true
                            // and block later refreshDiscover calls.
                            override fun onError(e: Throwable) {
                                if (EdDataConstant.DEBUG) {
                                    Timber.e("Error while loading Discover Item ==>> ${e.message}")
                                }
                                mSwipeRefreshLayout.post { finishRefreshing() }
                            }
                        })
                // subscribe returns without waiting for the io work. This event is therefore
                // posted as soon as the requests are scheduled, not after they finish.
                mEventBus.post(SequentialRestApiRequestEvent(SequentialRestApiRequestEvent.TabName.NOTIFICATION))
            } else {
                // With no configs there is nothing to request, so the spinner is stopped right
                // away.
                finishRefreshing()
            }
        } catch (e: Exception) {
            // Failures are logged only in debug builds; otherwise they are swallowed.
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception Caught while loading Discover Item ==>> ${e.message}")
            }
        }
    }
    /**
     * Read in onCreate from the asset properties. While it is null, the "courses" config sends no
     * request.
     */
    private var apiEndpoint: String? = null
    /**
     * Computed in onCreate from the user and organization, then passed to the featured-providers
     * premium content loader.
     */
    private var organizationHostUrl: String? = null

    // Suggested Channel Related Items
    private var suggestedChannelAdapter: SuggestedChannelListAdapter? = null
    /**
     * Set from the virtuallabproviders config's label in loadSections. showPremiumContents uses it
     * as the virtual-lab section title.
     */
    private var virtualLabLabel: String? = null

    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    lateinit var mButterKnifeUnBinder: Unbinder

    /**
     * Callbacks from DiscoverV2Adapter that drive error display, paging and the offline notice.
     */
    private val adapterListener = object : DiscoverV2AdapterListener {
        // Errors reported by the adapter are shown through showErrorMessage.
        override fun onError(errorMessage: String?) {
            showErrorMessage(errorMessage)
        }

        // Called when the adapter has loaded the current page. It drives paging: the first page
        // covers configs 0 to 4, and this call moves itemOffset to 5 and fetches configs 5 to 9.
        override fun onDataLoaded() {
            itemOffset += carouselPageSize
            initTabConfigs()
        }

        // The adapter's refresh request only shows the no-internet snackbar; it does not reload.
        override fun onRefresh() {
            showNoNetworkMessage()
        }

    }

    /**
     * Marks the fragment as loading and loaded, then replaces customTabConfigs with the page at
     * itemOffset. loadSections then adds placeholders and starts the requests.
     */
    private fun initTabConfigs() {
        loading = true
        tabLoaded = true
        // The page is looked up from the organization's discover tab settings, starting at
        // itemOffset and holding at most carouselPageSize configs.
        customTabConfigs = CustomTabConfigUtil.getDiscoverTabsPaged(organization, context, itemOffset, carouselPageSize)
        loadSections()
    }

    /**
     * Item callbacks for SuggestedChannelListAdapter, used only in suggested-channels mode.
     */
    private val channelClickListener = object :  SuggestedChannelListAdapter.OnItemClickListener {
        override fun onChannelUpdated(channel: Channel) {
            // Follows the channel through the presenter, using the current user's uid.
            mDiscoverV2Presenter.followChannel(channel, user!!.uid)
        }

        // Wraps the channel in an UpdateChannel event and posts it on the default EventBus so that
        // listeners can refresh that channel.
        override fun onChannelFollowed(channel: Channel, adapterPosition: Int) {
            val updateChannel = UpdateChannel()
            updateChannel.channel = channel
            EventBus.getDefault().post(updateChannel)
        }

        // Shows the adapter's message through this fragment's own error display.
        override fun showErrorMessage(message: String) {
            this@DiscoverV2Fragment.showErrorMessage(message)
        }

        // Opens the channel only when it allows following; otherwise it shows the coming-soon
        // label.
        override fun onChannelClick(channel: Channel, screenType:String) {
            if (channel.isNotNull() && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, screenType)
            } else {
                this@DiscoverV2Fragment.showErrorMessage(mComingSoonLabel)
            }
        }

        // Returns an unsubscribed Single for the adapter to run. The uid falls back to 0 when
        // there is no user.
        override fun followChannel(channel: Channel, isFollowingRequest: Boolean): Single<*>? {
            return if (isFollowingRequest) {
                mDiscoverV2Presenter.createFollowChannelRequest(channel.id, user?.uid?: 0)
            } else {
                mDiscoverV2Presenter.createUnFollowChannelRequest(channel.id, user?.uid?: 0)
            }
        }

        // The adapter's offline callback shows the no-internet snackbar.
        override fun onNoNetwork() {
            showNoNetworkMessage()
        }

    }

    /**
     * Installs a vertical list and exactly one of the two adapters, chosen by
     * suggestedChannelsMode. It must run before initTabConfigs, because loadSections adds its
     * items to discoverAdapter.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        mMainContainerRecyclerView.layoutManager = layoutManager

        if (suggestedChannelsMode) {
            // Starts with an empty channel list. Channels are appended later by showChannels.
            suggestedChannelAdapter = SuggestedChannelListAdapter(activity, mMainContainerRecyclerView, ArrayList(), true, EdDataConstant.suggestedChannelKey, user, organization)
            suggestedChannelAdapter?.setOnItemClickListener(channelClickListener)
        } else {
            // Starts empty; loadSections appends the placeholders. miniCardListener and
            // adapterListener connect card actions and paging back to this fragment.
            discoverAdapter = DiscoverV2Adapter(mMainContainerRecyclerView.context, mMainContainerRecyclerView, ArrayList(), user, organization, sessionManager, "discover_tab_screen_type", miniCardListener)
            discoverAdapter?.setAdapterListener(adapterListener)
            discoverAdapter?.setFragmentListener(listener)
        }
        // Only the adapter built for the current mode is non-null, so this picks it.
        mMainContainerRecyclerView.adapter =
                if (suggestedChannelsMode) suggestedChannelAdapter else discoverAdapter
    }

    /**
     * Sets up pull-to-refresh, records connectivity, builds the adapter and loads the first page,
     * in that order.
     */
    private fun setupViews() {
        mSwipeRefreshLayout.setOnRefreshListener {
            // When offline, a swipe only shows the snackbar and stops the spinner; no reload is
            // started.
            if (!SystemUtil.hasInternetConnection(context)) {
                showNoNetworkMessage()
                finishRefreshing()
            } else {
                refreshDiscover()
            }
        }
        connected = SystemUtil.hasInternetConnection(context)
        setupRecyclerView()
        initTabConfigs()
    }

    /**
     * Injection has to come before setupViews, because the first page load calls the presenter and
     * posts on mEventBus.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupViews()
    }

    /**
     * Reads the user, organization, session and settings from the host activity. When the host
     * does not implement DiscoverV2FragmentListener, all of these stay null and no section is
     * loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is DiscoverV2FragmentListener) {
            listener = context as DiscoverV2FragmentListener
            user = listener!!.getUser()
            organization = listener!!.getOrganization()
            sessionManager = listener!!.getSessionManagerService()
            // Multi-language content is taken from a feature setting for the user's organization.
            multiLanguageEnabled = PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user?.organizationId ?: 0)
            organizationHostUrl = PresentationUtility.getEclUrl(context, user, organization)
            // Loads the services properties file named for this context from the assets.
            val properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context))
            // A missing key leaves apiEndpoint null, which skips the courses request.
            apiEndpoint = properties["savannah.api.endpoint.key"] as String?
        }
    }

    /**
     * Inflates the tab layout and binds the annotated views; the unbinder is kept for
     * onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.layout_discover_tab_v2, container, false
        )
        mButterKnifeUnBinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Checks isInitialized because injection may never have happened, and checks registration to
     * avoid unregistering twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    /**
     * Stops presenter subscriptions before the views are unbound, so that late results do not
     * reach released views. Any throwable here is only logged in debug builds.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (hasPresenter()) {
                mDiscoverV2Presenter.unsubscribeAll()
            }
            mButterKnifeUnBinder?.unbind()
        } catch (t: Throwable) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onDestroyView ==>> ${t.message}")
            }
        }
    }

    /**
     * Passes an updated user to the feed adapter. The event is ignored in suggested-channels mode,
     * where there is no feed adapter.
     */
    public fun onEventMainThread(event: UserUpdateEvent?) {
        if (event.isNotNull() && event?.user.isNotNull() && discoverAdapter.isNotNull()) {
            discoverAdapter?.updateUser(event?.user)
        }
    }

    /**
     * On each resume while offline, shows the snackbar and stops any running refresh.
     */
    override fun onResume() {
        super.onResume()
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkMessage()
            finishRefreshing()
        }
    }

    /**
     * Registers with priority 10, so this subscriber gets events ahead of lower-priority
     * subscribers to the same event.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Clears both adapters and resets the paging counters, then loads the first page again. Calls
     * made while a load is running are ignored.
     */
    fun refreshDiscover() {
        if (!loading) {
            discoverAdapter?.clearAll()
            suggestedChannelAdapter?.clearChannels()
            channelCount = 0
            itemOffset = 0
            // Treated as online, since the swipe handler only calls this after a connectivity
            // check passes.
            connected = true
            initTabConfigs()
        }
    }

    /**
     * Stops the spinner and clears loading, which lets refreshDiscover and swipes reload again. It
     * is called on the main thread, either directly or through a posted runnable.
     */
    fun finishRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false)
        }
        loading = false
        connected = true
    }

    /**
     * Builds one loading placeholder per config, in config order, and appends them to the feed
     * before any request starts. Several config types map to the section type names that the show*
     * methods use: "courses" to "Course", "channels" to "Channel", "users" to "Influencer" and
     * "featuredproviders" to "premiumContent".
     */
    private fun loadSections() {
        try {
            if (customTabConfigs.isNotNullOrEmpty()) {
                val collection = ArrayList<Discover>()

                for (tabConfig in customTabConfigs!!) {
                    if ( (tabConfig.type).isNotEmptyString() &&
                        user.isNotNull()) {
                        when (tabConfig.type) {
                            "pathways" -> addDiscoverSection(collection, "pathways", tabConfig)
                            "courses" -> addDiscoverSection(collection, "Course", tabConfig)
                            "journeys" -> addDiscoverSection(collection, "journeys", tabConfig)
                            "trending" -> addDiscoverSection(collection, "trending", tabConfig)
                            "videos" -> addDiscoverSection(collection, "videos", tabConfig)
                            "carousel" -> addDiscoverSection(collection, "carousel", tabConfig)
                            "channels" -> addDiscoverSection(collection, "Channel", tabConfig)
                            "users" -> addDiscoverSection(collection, "Influencer", tabConfig)
                            "featuredproviders" -> addDiscoverSection(collection, "premiumContent", tabConfig)
                            "carouselchannel" -> addDiscoverSection(collection, "carouselchannel", tabConfig)
                            "virtuallabproviders" -> {
                                // Remembers the label for use in showPremiumContents. This type
                                // sends no request of its own in loadDiscoverItem.
                                virtualLabLabel = tabConfig.label
                                addDiscoverSection(collection, "premiumContentVirtualLab", tabConfig)
                            }
                            "carouselUser" -> {
                                addDiscoverSection(collection, "carouselUser", tabConfig)
                            }
                            "carouselcard" -> {
                                addDiscoverSection(collection, "carouselcard", tabConfig)
                            }
                            else -> {}
                        }
                    }
                }
                // Appends rather than replaces, so each new page's placeholders go below the
                // earlier sections.
                discoverAdapter?.addItems(collection)
                // Requests start only after the placeholders exist, so results have a section to
                // fill.
                loadDiscoverItem() //Started after the sections have been loaded
            } else {
                // An empty or missing page stops the refresh and switches to the empty view.
                finishRefreshing()
                updateEmptyView()
            }
        } catch (e: Exception) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception Caught on showProgressOnSections method ==>> ${e.message}")
            }
        }
    }

    /**
     * Creates a placeholder marked as loading. It copies the config's label as subType, plus its
     * id, languages and index. A null list or null config adds nothing.
     */
    private fun addDiscoverSection(collectionList:MutableList<Discover>?, type:String, customTabConfig: CustomTabConfig?){
        if (customTabConfig != null && collectionList != null) {
            val discover = Discover()
            discover.type = type
            discover.isLoading = true
            discover.subType = customTabConfig.label
            discover.carouselId = customTabConfig.id
            discover.languages = customTabConfig.languages
            discover.carouselIndex = customTabConfig.index
            collectionList.add(discover)
        }
    }

    /**
     * Shows the empty view when the feed adapter has no items, and the list otherwise. Nothing
     * changes when there is no feed adapter. The spinner is stopped here only when connected is
     * true.
     */
    private fun updateEmptyView() {
        try {
            discoverAdapter?.getItems()?.let { items ->
                if (items.isEmpty()) {
                    mEmptyViewContainer.visibility = View.VISIBLE
                    mMainContainerRecyclerView.visibility = View.GONE
                } else {
                    mEmptyViewContainer.visibility = View.GONE
                    mMainContainerRecyclerView.visibility = View.VISIBLE
                }
            }
            if (connected && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false)
            }
        } catch (e: Exception) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in emptyViewScreen ==>> %s ", e.message)
            }
        }
    }

    /**
     * Card callbacks used by DiscoverV2Adapter. They route card actions to the presenter,
     * navigators, analytics and the session manager.
     */
    private val miniCardListener = object : MiniCardListener{
        // Passes the card to the host as a click; no share logic runs here.
        override fun shareCard(card: Card, screenType: String) {
            listener?.onCardClicked(card, screenType)
        }

        // The presenter reports the offline content status through apiCallback.
        override fun fetchCount(cardId: String, uid: Int, apiCallback: ApiCallback<Int?>?) {
            mDiscoverV2Presenter.loadOfflineContentStatus(cardId, uid, apiCallback)
        }

        // Follows or unfollows the channel through the presenter, using the current uid or 0 when
        // there is no user.
        override fun joinChannel(
            channel: Channel,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback
        ) {
            mDiscoverV2Presenter.executeChannelFollow(channel.id,
                user?.uid ?: 0,
                isFollowRequest,
                apiRequestCallback)
        }

        // Routes by card type, compared case-insensitively. Channel and SearchChannel cards open
        // the channel when it allows following, User cards open a profile, and every other card
        // opens with a session check.
        override fun onCardAction(card: Card) {
            when{
                card.type.equals("SearchChannel", true) || card.type.equals("Channel", true) -> {
                    val channel = ChannelEntityDataMapper.toChannelFromCard(card)
                    if (channel.isNotNull() && channel.allowFollow) {
                        CardNavigator.openChannel(
                                context,
                                channel, "discover_tab_screen_type")
                    } else {
                        showErrorMessage(mComingSoonLabel)
                    }
                }
                card.type.equals("User", true) -> {
                    val user = UserEntityDataMapper.mapCardToUser(card)
                    // The local user shadows the field, so the current user is reached through the
                    // qualified this. Comparing the two tells the profile screen whether it shows
                    // the current user.
                    ProfileNavigator.openProfileV5(this@DiscoverV2Fragment.getContext(), user.id, EdDataUtility.isSameUser(this@DiscoverV2Fragment.user, user), EdDataConstant.peopleSuggestedKey)
                }
                else -> {
                    CardNavigator.openCardWithSessionCheck(context, card, "discover_tab_screen_type", user, null, sessionManager)
                }
            }
        }

        // The fragment holds no card of its own, so it returns null.
        override fun getCard(): Card? {
            return null
        }

        // Builds a UserOnClickListener for the given user and fires it immediately on the view.
        override fun bindCardView(
            view: View,
            context: Context,
            user: User,
            cardId: String
        ) {
            createUserClickListener(context, sessionManager, user).onClick(view)
        }

        override fun joinTeam(
            teamListItem: TeamListItem,
            isJoinRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {

        }

        // Channel and SearchChannel cards become follow or unfollow channel requests, and every
        // other card is treated as a user to follow. The channel id falls back to 0 when the
        // mapper returns null.
        override fun requestCardEnrollment(card: Card, isEnrollRequest: Boolean): Single<*>? {
            return if (card.type.equals("SearchChannel", true) || card.type.equals("Channel", true)) {
                val channel = ChannelEntityDataMapper.toChannelFromCard(card)
                if (isEnrollRequest) {
                    mDiscoverV2Presenter.createFollowChannelRequest(channel?.id?:0, user?.uid?: 0)
                } else {
                    mDiscoverV2Presenter.createUnFollowChannelRequest(channel?.id?:0, user?.uid?: 0)
                }
            } else {
                if (isEnrollRequest) {
                    mDiscoverV2Presenter.createFollowUserRequest(UserEntityDataMapper.mapCardToUser(card).id, user?.uid?: 0)
                } else {
                    mDiscoverV2Presenter.createUnFollowUserRequest(UserEntityDataMapper.mapCardToUser(card).id, user?.uid?: 0)
                }
            }
        }

        // Messages from cards use the same display path as errors.
        override fun showMessage(message: String) {
            showErrorMessage(message)
        }

        // Despite its name, this only logs an analytics event with the screen type and the list of
        // strings.
        override fun showTagsDialog(
            context: Context,
            screenType: String,
            cardList: ArrayList<String>
        ) {
            mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardList)
        }

        // Returns the card's offline file path for the current uid, or for uid 0 when there is no
        // user.
        override fun getCardLabel(card: Card): String {
            return PresentationUtility.getOfflineFilePath(this@DiscoverV2Fragment.getContext(), user?.uid?: 0, card)
        }

        // Sends a like or unlike for the card through the presenter, with "Card" as the content
        // type.
        override fun toggleCardLike(
            card: Card,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback
        ) {
            mDiscoverV2Presenter.executeLikeAction(card.id, "Card", isLikeRequest, apiRequestCallback)
        }

        override fun setTeamItemSelected(
            teamListItem: TeamListItem?,
            isJoinRequest: Boolean
        ) {
            TODO("not implemented")
        }

        // The followed user's id comes from the argument, and the follower uid comes from the
        // fragment's user, with 0 as the fallback for both. The suggested-people key is passed as
        // the source.
        override fun followUser(
            user: User?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            mDiscoverV2Presenter.executeUserFollow(user?.id?: 0,
                this@DiscoverV2Fragment.user?.uid?: 0,
                EdDataConstant.peopleSuggestedKey,
                isFollowRequest,
                apiRequestCallback)
        }

        // Only records the like in CleverTap; no request is sent here.
        override fun setCardSelected(smartBite: Card, isLikeRequest: Boolean) {
            CleverTapUtil.trackLikeEvent(smartBite, isLikeRequest)
        }

        // Reads the card's offline status as a Single for the current uid.
        override fun fetchCardCount(card: Card): Single<Int?> {
            return PresentationUtility.getOfflineStatusSingle(this@DiscoverV2Fragment.getContext(), user?.uid ?: 0, card.id)
        }

        // Maps the card to a user and broadcasts it as a UserUpdateEvent on the default EventBus.
        override fun setCardProgress(card: Card, progress: Int) {
            val userUpdateEvent = UserUpdateEvent()
            userUpdateEvent.user = UserEntityDataMapper.mapCardToUser(card)
            EventBus.getDefault().post(userUpdateEvent)
        }

        // A dismiss from a card shows the no-internet snackbar.
        override fun dismiss() {
            showNoNetworkMessage()
        }

        // Asks the session manager to update the card's progress for the current uid. The outcome
        // is only logged in debug builds.
        override fun removeCard(card: Card) {
            sessionManager?.updateCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(value: Boolean?) {
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Card updated in Db")
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Failed to update Card in Db: ${error.message}")
                    }
                }
            }, card, user?.uid?: 0)
        }
    }

    /**
     * Maps each card to a channel through ChannelEntityDataMapper, keeping the order and the
     * count.
     */
    private fun transformChannelCards(cardList: List<Card>): List<Channel> {
        val channelList = ArrayList<Channel>()
        for (card in cardList) {
            channelList.add(ChannelEntityDataMapper.toChannelFromCard(card))
        }
        return channelList
    }

    /**
     * The click listener gets both the tapped user and the current user, plus the discover screen
     * type.
     */
    private fun createUserClickListener(context: Context,
                                        sessionManagerService: SessionManagerService?,
                                        user: User): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, this@DiscoverV2Fragment.user, "discover_tab_screen_type")
    }

    /**
     * Shows the no-internet snackbar on the coordinator layout. It uses the user's organization
     * id, or 0 when there is no user.
     */
    fun showNoNetworkMessage() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId?: 0)
    }

    /**
     * Delegates to displayMessage.
     */
    override fun showErrorMessage(message: String?) {
        displayMessage(message)
    }

    /**
     * Follows the pattern shared by the show* methods: clear the adapter's loading state, then add
     * or update a section built from the list and config, or remove the section when the list is
     * empty. It ends by refreshing the empty view. A non-empty list with a null config changes
     * nothing.
     */
    override fun showPathwayData(pathwayDataCollection: List<Card>?, customTabConfig: CustomTabConfig?) {
        if (discoverAdapter == null) return
        discoverAdapter?.resetLoading()
        if (pathwayDataCollection.isNotNullOrEmpty() && !suggestedChannelsMode) {
            if (customTabConfig != null) {
                val discover = Discover()
                discover.type = "pathway"
                discover.subType = customTabConfig.label
                discover.cardList = pathwayDataCollection
                discover.languages = customTabConfig.languages
                discover.carouselIndex = customTabConfig.index
                discoverAdapter?.addOrUpdateDiscover(discover)
            }
        } else {
            // An empty result drops the section registered under "pathways".
            discoverAdapter?.removeItem("pathways")
        }
        updateEmptyView()
    }

    /**
     * Same pattern as showPathwayData, for the "journeys" section.
     */
    override fun showJourneyCards(journeyCardList: List<Card>?, customTabConfig: CustomTabConfig?) {
        if (discoverAdapter == null) return
        discoverAdapter?.resetLoading()
        if (journeyCardList.isNotNullOrEmpty() && !suggestedChannelsMode) {
            if (customTabConfig != null) {
                val discover = Discover()
                discover.type = "journeys"
                discover.subType = customTabConfig.label
                discover.cardList = journeyCardList
                discover.languages = customTabConfig.languages
                discover.carouselIndex = customTabConfig.index
                discoverAdapter?.addOrUpdateDiscover(discover)
            }
        } else {
            discoverAdapter?.removeItem("journeys")
        }
        updateEmptyView()
    }

    /**
     * Carousel cards arrive with an id, label and index instead of a config. They are wrapped in a
     * CarouselsItem, and an empty result removes the section by its label.
     */
    override fun showCarouselCards(carouselsCardList: List<Card>?, carouselsId: String?,carouselsLabel: String?, carouselIndex: Int) {
        if (discoverAdapter == null) return
        discoverAdapter?.resetLoading()
        if (carouselsCardList.isNotNullOrEmpty() && !suggestedChannelsMode) {
            val discover = Discover()
            discover.type = "carousel"
            discover.subType = carouselsLabel
            discover.carouselIndex = carouselIndex
            val carouselsItem = CarouselsItem()
            carouselsItem.carouselsCardsList = carouselsCardList
            carouselsItem.label = carouselsLabel
            carouselsItem.id = carouselsId
            discover.carouselsCardsItem = carouselsItem
            discoverAdapter?.addOrUpdateDiscover(discover)
        } else {
            discoverAdapter?.removeItem(carouselsLabel)
        }
        updateEmptyView()
    }

    /**
     * Does not return early on a null feed adapter, because in suggested-channels mode it feeds
     * SuggestedChannelListAdapter instead. For example, 12 channels move channelCount from 0 to
     * 10, while 7 channels leave it unchanged.
     */
    override fun showChannels(channels: List<Channel>?, customTabConfig: CustomTabConfig?) {
        if (suggestedChannelsMode) {
            if (channelCount > 0) {
                // From the second page on, the adapter's progress row is removed before new
                // channels are appended.
                suggestedChannelAdapter?.removeProgressItem()
            }
            if (channels.isNotNullOrEmpty()) {
                suggestedChannelAdapter?.addChannels(channels)
                suggestedChannelAdapter?.resetLoading()
                val length = channels!!.size
                if (length >= 10) {
                    channelCount += 10
                }
            }
        } else {
            // Feed mode: non-empty channels fill the "Channel" section, and an empty result
            // removes it.
            if (channels.isNotNullOrEmpty() && !suggestedChannelsMode) {
                if (customTabConfig != null) {
                    val discover = Discover()
                    discover.type = "Channel"
                    discover.channels = channels
                    discover.subType = customTabConfig.label
                    discover.languages = customTabConfig.languages
                    discover.carouselIndex = customTabConfig.index
                    discoverAdapter?.addOrUpdateDiscover(discover)
                }
            } else {
                discoverAdapter?.removeItem("Channel")
            }
        }
        // Runs in both modes. The resetLoading after it has no effect in suggested-channels mode.
        updateEmptyView()
        discoverAdapter?.resetLoading()
    }

    /**
     * Updates an existing carousel section with updateCarousel rather than adding one, choosing
     * the branch by carouselType. A non-empty collection with any other carouselType changes
     * nothing. An empty collection removes the section by its label.
     */
    override fun showCarousel(carouselId: String?, carouselsCollection: List<Card>?, carouselsLabel: String?, carouselType: String?) {
        if (discoverAdapter == null) return
        discoverAdapter?.resetLoading()
        if (carouselsCollection.isNotNullOrEmpty() && !suggestedChannelsMode) {
            when(carouselType){
                "carouselchannel" -> {
                    // update Carousel Channel
                    carouselsCollection?.let {
                        // Channel carousels store mapped channels, and their count is the number
                        // of channels mapped.
                        val channels = transformChannelCards(carouselsCollection)
                        val discover = Discover().apply {
                            type = "carouselchannel"
                            this.carouselId = carouselId
                            subType = carouselsLabel
                            this.channels = channels
                            discoverItemsCount = DiscoverItemsCount().apply { channelsCount = channels.size }
                        }
                        discoverAdapter?.updateCarousel(discover)
                    }
                }
                "carouselUser" -> {
                    // update Carousel User
                    val users = UserEntityDataMapper.mapCardsToUsers(carouselsCollection)
                    val discover = Discover().apply {
                        this.carouselId = carouselId
                        type = "carouselUser"
                        subType = carouselsLabel
                        influencers = users
                        discoverItemsCount = DiscoverItemsCount().apply { totalUsersCount = users?.size ?: 0 }
                    }
                    discoverAdapter?.updateCarousel(discover)
                }
                "carouselcard" -> {
                    // update existing carousel Card
                    val discover = Discover().apply {
                        this.carouselId = carouselId
                        type = "carouselcard"
                        subType = carouselsLabel
                        carouselsCardsItem = CarouselsItem().apply {
                            carouselsCardsList = carouselsCollection
                            label = carouselsLabel
                            id = carouselId
                        }
                    }
                    discoverAdapter?.updateCarousel(discover)
                }
            }
        } else {
            discoverAdapter?.removeItem(carouselsLabel)
        }
        updateEmptyView()
    }


    /**
     * Same pattern as showPathwayData: recommended users fill the "Influencer" section.
     */
    override fun showRecommendedUsers(recommendedUserList: List<User>?, customTabConfig: CustomTabConfig?) {
        if (discoverAdapter == null) return
        discoverAdapter?.resetLoading()
        if (recommendedUserList.isNotNullOrEmpty() && !suggestedChannelsMode) {
            customTabConfig?.let {
                val discover = Discover()
                discover.type = "Influencer"
                discover.subType = customTabConfig.label
                discover.influencers = recommendedUserList
                discover.languages = customTabConfig.languages
                discover.carouselIndex = customTabConfig.index
                discoverAdapter?.addOrUpdateDiscover(discover)
            }
        } else {
            discoverAdapter?.removeItem("Influencer")
        }
        updateEmptyView()
    }

    /**
     * Same pattern as showPathwayData: promotional courses fill the "Course" section.
     */
    override fun showPromotionalCourses(promotionalCoursesList: List<PromotionalCourse>?, customTabConfig: CustomTabConfig?) {
        if (discoverAdapter == null) return
        discoverAdapter?.resetLoading()
        if (promotionalCoursesList.isNotNullOrEmpty() && !suggestedChannelsMode) {
            if (customTabConfig != null) {
                val discover = Discover()
                discover.type = "Course"
                discover.subType = customTabConfig.label
                discover.promotionalCourses = promotionalCoursesList
                discover.languages = customTabConfig.languages
                discover.carouselIndex = customTabConfig.index
                discoverAdapter?.addOrUpdateDiscover(discover)
            }
        } else {
            discoverAdapter?.removeItem("Course")
        }
        updateEmptyView()
    }

    /**
     * Same pattern as showPathwayData, for the "trending" section.
     */
    override fun showTrendingContent(trendingContentCards: List<Card>?, customTabConfig: CustomTabConfig?) {
        if (discoverAdapter == null) return
        discoverAdapter?.resetLoading()
        if (trendingContentCards.isNotNullOrEmpty() && !suggestedChannelsMode) {
            if (customTabConfig != null) {
                val discover = Discover()
                discover.type = "trending"
                discover.subType = customTabConfig.label
                discover.cardList = trendingContentCards
                discover.languages = customTabConfig.languages
                discover.carouselIndex = customTabConfig.index
                discoverAdapter?.addOrUpdateDiscover(discover)
            }
        } else {
            discoverAdapter?.removeItem("trending")
        }
        updateEmptyView()
    }

    /**
     * Same pattern as showPathwayData, for the "videos" section.
     */
    override fun showVideoStreamCards(videoStreamCardCollection: List<Card>?, customTabConfig: CustomTabConfig?) {
        if (discoverAdapter == null) return
        discoverAdapter?.resetLoading()
        if (videoStreamCardCollection.isNotNullOrEmpty() && !suggestedChannelsMode) {
            if (customTabConfig != null) {
                val discover  = Discover()
                discover.type = "videos"
                discover.subType = customTabConfig.label
                discover.cardList = videoStreamCardCollection
                discover.languages = customTabConfig.languages
                discover.carouselIndex = customTabConfig.index
                discoverAdapter?.addOrUpdateDiscover(discover)
            }
        } else {
            discoverAdapter?.removeItem("videos")
        }
        updateEmptyView()
    }

    /**
     * When the user's host name passes isDomainKindNOrO, items are split by their first category
     * into course and virtual-lab sections. Otherwise the whole list fills one premiumContent
     * section. For example, first categories "virtual_lab", "Course" and none give one lab item,
     * one course item and one dropped item. With a null user, nothing is added or removed.
     */
    override fun showPremiumContents(premiumContentsList: List<PremiumContent>?, customTabConfig: CustomTabConfig?) {
        if (discoverAdapter == null) return
        discoverAdapter?.resetLoading()
        if (premiumContentsList.isNotNullOrEmpty()) {
            user?.let {
                if (PresentationUtility.isDomainKindNOrO(it.organizationHostName)) {
                    val premiumCourseCollection = ArrayList<PremiumContent>()
                    val premiumVirtualLabCollection = ArrayList<PremiumContent>()
                    premiumContentsList?.let {
                        for (premiumContent in premiumContentsList) {
                            when {
                                premiumContent.categories.isNotNullOrEmpty()
                                        && "virtual_lab".equals(premiumContent.categories[0], true) -> {
                                    premiumVirtualLabCollection.add(premiumContent)
                                }
                                premiumContent.categories.isNotNullOrEmpty()
                                        && "course".equals(premiumContent.categories[0], true) -> {
                                    premiumCourseCollection.add(premiumContent)
                                }
                            }
                        }
                    }
                    // Each split list fills or removes its own section independently of the other.
                    if (premiumCourseCollection.isNotNullOrEmpty() && !suggestedChannelsMode) {
                        if (customTabConfig != null) {
                            val discover = Discover()
                            discover.type = "premiumContent"
                            discover.subType = customTabConfig.label
                            discover.premiumContents = premiumCourseCollection
                            discover.languages = customTabConfig.languages
                            discover.carouselIndex = customTabConfig.index
                            discoverAdapter?.addOrUpdateDiscover(discover)
                        }
                    } else {
                        discoverAdapter?.removeItem("premiumContent")
                    }
                    if (premiumVirtualLabCollection.isNotNullOrEmpty() && !suggestedChannelsMode) {
                        if (customTabConfig != null) {
                            val discover = Discover()
                            discover.type = "premiumContentVirtualLab"
                            // The virtual-lab section uses the label saved in loadSections, not
                            // this config's label, and it copies no languages.
                            discover.subType = virtualLabLabel
                            discover.virtualLabContents = premiumVirtualLabCollection
                            discover.carouselIndex = customTabConfig.index
                            discoverAdapter?.addOrUpdateDiscover(discover)
                        }
                    } else {
                        discoverAdapter?.removeItem("premiumContentVirtualLab")
                    }
                } else {
                    // This check is already known to pass here, so only suggestedChannelsMode and
                    // the config decide whether the section is added.
                    if (premiumContentsList.isNotNullOrEmpty() && !suggestedChannelsMode) {
                        if (customTabConfig != null) {
                            val discover = Discover()
                            discover.type = "premiumContent"
                            discover.subType = customTabConfig.label
                            discover.premiumContents = premiumContentsList
                            discover.languages = customTabConfig.languages
                            discover.carouselIndex = customTabConfig.index
                            discoverAdapter?.addOrUpdateDiscover(discover)
                        }
                    } else {
                        discoverAdapter?.removeItem("premiumContent")
                    }
                }
            }
        } else {
            // A null or empty list removes only the premiumContent section; the virtual-lab
            // section stays.
            discoverAdapter?.removeItem("premiumContent")
        }
        updateEmptyView()
    }

    /**
     * Passes the course from the enroll event to the adapter to update its enroll status; events
     * without a course are ignored.
     */
    public fun onEventMainThread(updateCourseEnrollEvent: UpdateCourseEnrollEvent) {
        if (updateCourseEnrollEvent.promotionalCourse.isNotNull()) {
            discoverAdapter?.updateCourseEnrollStatus(updateCourseEnrollEvent.promotionalCourse)
        }
    }

    /**
     * Passes the updated card to the adapter; a null event or card is ignored.
     */
    public fun onEventMainThread(event: UpdateCardEvent?) {
        if (event.isNotNull() && event?.card.isNotNull()) {
            discoverAdapter?.updateCard(event?.card)
        }
    }

    /**
     * Passes the updated channel to the adapter. This also receives the UpdateChannel events
     * posted by channelClickListener, when they go through this same bus.
     */
    public fun onEventMainThread(updateChannel: UpdateChannel) {
        if (discoverAdapter.isNotNull() && updateChannel.channel.isNotNull()) {
            discoverAdapter?.updateChannel(updateChannel.channel)
        }
    }

    /**
     * Walks every card of every section. A card whose id equals the event's mediaId, compared
     * case-insensitively, takes the event's media state. Otherwise a card whose id equals cardId
     * is marked ENDED. The state is changed on every match, but only the last match of each kind
     * is passed to updateCard.
     */
    public fun onEventMainThread(mediaCardEvent: MediaCardEvent?) {
        try {
            if (discoverAdapter != null && mediaCardEvent != null) {
                var bigVideoCardSwimlane: Card? = null
                var bigVideoCard: Card? = null

                discoverAdapter?.getItems()?.let {
                    for (discover in it) {
                        if (discover.isNotNull() && discover.cardList.isNotNullOrEmpty()) {
                            discover.cardList?.let {
                                for (card in it) {
                                    if (card.isNotNull()) {
                                        if (mediaCardEvent.mediaId.isNotEmptyString() && mediaCardEvent.mediaId.equals(card.id, true)) {
                                            // The mediaId comparison comes first, so a card
                                            // matching both ids keeps the event's state rather
                                            // than ENDED.
                                            card.mediaState = mediaCardEvent.mediaState
                                            bigVideoCardSwimlane = card
                                        } else if (mediaCardEvent.cardId.isNotEmptyString() && mediaCardEvent.cardId.equals(card.id, true)) {
                                            card.mediaState = Media.MediaState.ENDED
                                            bigVideoCard = card
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // update big video card
                bigVideoCard?.let {
                    discoverAdapter?.updateCard(it)
                }

                // update big video card in swimlane
                bigVideoCardSwimlane?.let {
                    discoverAdapter?.updateCard(it)
                }

            }
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside DiscoverV2Fragment in MediaCardEvent : %s", e.message)
            }
        }
    }

    /**
     * Passes the followed or unfollowed user to the adapter; a null event is ignored.
     */
    public fun onEventMainThread(followUnFollowUserEvent: FollowUnFollowUserEvent?) {
        if (followUnFollowUserEvent != null) {
            discoverAdapter?.updateUser(followUnFollowUserEvent.user)
        }
    }

    /**
     * Only deletions of the insight card type are handled. For these, an empty message is passed
     * for that card id.
     */
    public fun onEventMainThread(event: SmartBiteDeleteEvent?) {
        if (event != null && EdDataConstant.insightKey.equals(event.cardType, true)) {
            discoverAdapter?.updateCardMessage(event.cardId, "")
        }
    }

    /**
     * The DISCOVER event starts the first page load, but only when no load has happened yet;
     * itemOffset is reset first. Every other tab, including the NOTIFICATION event this fragment
     * posts itself, is ignored.
     */
    public fun onEventMainThread(event: SequentialRestApiRequestEvent) {
        when(event.tabName){
            SequentialRestApiRequestEvent.TabName.DISCOVER -> {
                if (!tabLoaded) {
                    itemOffset = 0
                    initTabConfigs()
                }
            }
            else -> {
                //Ignore
            }
        }
    }
}
