/*
 * Lets the user search topics through a presenter and pick a limited number of them, showing each
 * pick as a removable chip in a horizontal strip. onCreate reads the user, organization, screen
 * type and already-selected skills from the hosting activity. onCreateView binds views and reads
 * the topics endpoint and locale. onActivityCreated injects and attaches the presenter, builds the
 * selection adapter and rebuilds chips for preselected skills. A submitted query goes to the
 * presenter, whose answer returns through showSkills. Adapter callbacks add or remove chips, and a
 * map of chips keyed by topic id decides whether the strip is visible.
 */
package com.galvatro.feature.addSkills.view.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.addSkills.di.components.AddSkillComponents
import com.galvatro.feature.addSkills.presenter.AddSkillPresenter
import com.galvatro.feature.addSkills.view.AddSkillSelectionAdapter
import com.galvatro.feature.addSkills.view.AddSkillView
import com.galvatro.feature.addSkills.view.activity.AddSkillActivity
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isMapNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import javax.inject.Inject
import timber.log.Timber

/**
 * Handle UI and user interactions for AddSkillFragment
 *
 */
class AddSkillFragment : LoadDataFragment(), AddSkillView {
    /**
     * Set to the hosting activity in onCreate; the null checks in addChip and setupSearchView gate
     * chip colouring and the search close-button wiring on it.
     */
    private var context: Context? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var sessionManager: SessionManagerService? = null

    private var screenType: String? = null

    /**
     * Parsed from the organization's stored primary colour in onCreate, then used in the chip
     * colour lists and handed to the adapter.
     */
    private var organizationColor: Int = 0

    /**
     * Black when ActionBarUtil judges organizationColor light, otherwise white.
     */
    private var chipTextColor: Int = 0

    private var adapter: AddSkillSelectionAdapter? = null

    /**
     * Assigned in onCreate, either the host's list or a new empty one; the adapter reads this same
     * instance through its selectedTopics getter, so both see the same selections. Reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedSkillList: ArrayList<Topic>

    private var topicList: ArrayList<Topic>? = null

    /**
     * Passed to the adapter as the selection cap and formatted into the limit message.
     */
    private var maxSkillLimit: Int = 3

    private var listener: AddSkillFragmentListener? = null

    /**
     * Read from the services properties file in onCreateView; stays null if the key is absent and
     * is passed on to the presenter unchanged.
     */
    private var topicsEndpoint: String? = null

    /**
     * Empty until onCreateView fills it from TranslationUtil.
     */
    private var locale: String = ""

    /**
     * Last submitted query, kept so showNoResults can put it into the no-result message.
     */
    private var searchQuery: String? = null

    /**
     * Maps topic id to its chip; isChipAdded keeps it at one chip per id, and its size decides
     * whether the chip strip is shown.
     */
    private var chipsById = HashMap<String, Chip>()

    /**
     * The colour fields stay 0 until ButterKnife.bind runs in onCreateView.
     */
    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemeDefaultPrimaryColor = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mTextPrimaryColor = 0

    @JvmField
    @BindColor(R.color.border_color)
    var mBorderColor = 0

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor = 0

    @JvmField
    @BindColor(R.color.black_shade_alpha_00)
    var mTransparentColor = 0

    @BindString(R.string.onBoarding_v2_search_title)
    lateinit var mStringSearchTitle: String

    @BindString(R.string.onBoarding_v2_skills)
    lateinit var mStringSkills: String

    @BindString(R.string.onBoarding_v2_your_skills)
    lateinit var mStringYourSkills: String

    @BindString(R.string.onBoarding_v2_search_hint_primary)
    lateinit var mStringSearchHint: String

    /**
     * Format string that receives maxSkillLimit in showMaxLimitMessage.
     */
    @BindString(R.string.skill_max_limit)
    lateinit var mStringSkillMaxLimitMessage: String

    /**
     * Format string that receives searchQuery in showNoResults.
     */
    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.skill_already_added)
    lateinit var mSkillsAlreadyAddedMsg: String

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.search_skills)
    lateinit var mSearchSkills: String

    @BindString(R.string.find_your_skill)
    lateinit var mAddSkillInitialMessage: String

    @BindString(R.string.search_topic_initial_message)
    lateinit var mAddTopicInitialMessage: String

    @BindView(R.id.lottie_addSkillFragment_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindView(R.id.sv_addSkillFragment_searchSkill)
    lateinit var mSearchView: SearchView

    @BindView(R.id.tv_addSkillFragment_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_addSkillFragment_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindView(R.id.tv_addSkillFragment_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.rv_addSkillFragment_skillItems)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.cg_addSkillFragment_chipItems)
    lateinit var mChipViewItem: ChipGroup

    @BindView(R.id.hsv_addSkillFragment_parentItems)
    lateinit var mChipHorizontalView: HorizontalScrollView

    /**
     * Filled by injectDependencies in onActivityCreated, which is why onDestroyView checks
     * isInitialized before using it.
     */
    @Inject
    lateinit var mAddSkillPresenter: AddSkillPresenter

    /**
     * Kept from ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    /**
     * Hide Selected skills CardView and its child view (ChipGroup)
     */
    private fun hideSelectedItemsView() {
        // Exceptions are swallowed and logged only once settings have loaded.
        try {
            mChipHorizontalView?.visibility = View.GONE
            mChipViewItem?.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in hideSelectedItemsView ==>> ${e.message}")
            }
        }
    }

    /**
     * inject Dependencies
     */
    private fun injectDependencies() {
        getComponent(AddSkillComponents::class.java)
                .inject(this)
    }

    /**
     * Check if chip is already added with its id
     */
    private fun isChipAdded(id: String?): Boolean {
        // Scans the keys for the id and returns false when the map is empty; a null id never
        // matches because every key is a non-null String.
        if (chipsById.isMapNotNullOrEmpty()) {
            for (chipId in chipsById.keys) {
                if (id == chipId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Remove chip
     */
    private fun removeChip(chip: Chip?, chipId: String) {
        // A null chip removes nothing, but visibility is still recomputed; for example, removing
        // the last of one chip leaves size 0, so the strip is hidden.
        if (chip != null) {
            mChipViewItem?.removeView(chip)
            chipsById.remove(chipId)
        }
        if (chipsById.size <= 0) {
            hideSelectedItemsView()
        } else {
            showSelectedItemsView()
        }
    }

    /**
     * Method for search topic
     */
    private fun searchTopics(query: String) {
        // Old results are cleared first so they do not stay visible while waiting, and the query
        // is stored before the call so a later showNoResults can format it.
        resetSearchResults()
        searchQuery = query
        mAddSkillPresenter.searchSkills(topicsEndpoint, query, locale, null)
    }

    /**
     * Create and add chip in our item view
     */
    private fun addChip(chipName: String, chipId: String) {
        // A second call with an id already in chipsById does nothing, so the same topic never gets
        // two chips.
        if (!isChipAdded(chipId)) {
            showSelectedItemsView()
            val chip = Chip(mChipViewItem?.context)
            chip.text = chipName
            chip.isClickable = true
            chip.isCheckable = true
            // Colour lists are applied only when context is set; otherwise the chip keeps default
            // colours while stroke, close icon and checked state are still set.
            if (context != null) {
                chip.chipBackgroundColor = CompatUtils.createColorStateList(organizationColor, mThemeDefaultPrimaryColor)
                chip.setTextColor(CompatUtils.createColorStateList(mWhiteColor, mTextPrimaryColor))
                chip.chipStrokeColor = CompatUtils.createColorStateList(organizationColor, mBorderColor)
            }
            chip.chipStrokeWidth = 1f
            chip.isChecked = true
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createColorStateList(mWhiteColor, mTextPrimaryColor)
            chip.isCloseIconEnabled = true
            chip.setOnCloseIconClickListener {
                // When search results are showing, the topic is looked up among them and
                // deselected through the adapter, which also updates its result row.
                if (adapter?.topics.isNotNullOrEmpty()) {
                    var deletingTopic: Topic? = null
                    for (topic: Topic in adapter?.topics!!) {
                        if (chipId == topic.topicId) {
                            deletingTopic = topic
                            break
                        }
                    }
                    if (deletingTopic.isNotNull()) {
                        adapter?.deselectTopic(deletingTopic)
                    } else {
                        // The chip's topic is not among the current results, so it is removed from
                        // the adapter's selected list directly.
                        adapter?.removeSelectedTopic(adapter?.selectedTopics?.firstOrNull { chipId == it.topicId })
                    }
                } else {
                    // Without search results, the topic is looked up only among the adapter's
                    // selected topics.
                    var deletingTopic: Topic? = null
                    for (topic: Topic in adapter?.selectedTopics!!) {
                        if (chipId == topic.topicId) {
                            deletingTopic = topic
                            break
                        }
                    }
                    adapter?.removeSelectedTopic(deletingTopic)
                }
                // The close icon removes the view and map entry itself and does not call
                // removeChip, so the strip is hidden here once the last chip is gone.
                mChipViewItem?.removeView(chip)
                chipsById.remove(chipId)
                if (chipsById.size <= 0) {
                    hideSelectedItemsView()
                }
            }
            mChipViewItem?.addView(chip)
            // Registered after the view is added; from here on isChipAdded blocks duplicates for
            // this id.
            chipsById[chipId] = chip
        }
    }

    /**
     * Initialize search view data
     */
    private fun setupSearchListener() {
        try {
            if (mSearchView.isNotNull()) {
                mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Typing does not search; only a submitted query triggers a request.
                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        searchTopics(query)
                        // Returning false leaves the SearchView's default submit handling in
                        // place.
                        return false
                    }
                })
            }
        } catch (e: Exception) {
            Timber.e("Exception Caught ==>> ${e.message}")
        }
    }

    /**
     * Clears the adapter's topics and hides the result list, both hints and the no-result views,
     * leaving the area blank until showSkills answers.
     */
    private fun resetSearchResults() {
        adapter?.topics = null
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Mark the search results that are already among the selected skills
     */
    private fun markSelectedTopics(topics: MutableList<Topic>): MutableList<Topic> {
        // Marks each result whose id matches a selected skill, ignoring case; for results A, B, C
        // and selected b, only B gets selected = true. The topic objects are changed in place and
        // the same list is returned.
        if (topics.isNotNullOrEmpty() && selectedSkillList.isNotNullOrEmpty()) {
            var i = -1
            for (topic in topics) {
                ++i
                for (selTopic in selectedSkillList) {
                    if (topic.topicId.equals(selTopic.topicId, true)) {
                        topic.selected = true
                        topics[i] = topic
                        break
                    }
                }
            }
        }
        return topics
    }

    private fun showInitialHint() {
        adapter?.topics = null
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        // The secondary hint stays hidden on the create-channel screen, matching what onCreateView
        // sets there.
        if (screenType != EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN) {
            mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        }
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Styling and the close button are set up only when context is set, but the query listener is
     * installed either way.
     */
    private fun setupSearchView() {
        val ctx = context
        if (ctx != null) {
            val editTextSearch = mSearchView.findViewById<View>(R.id.search_src_text)
            // The hint and text colours are applied only if the search text view is an
            // AutoCompleteTextView.
            val hintColor = if (editTextSearch is AutoCompleteTextView) {
                editTextSearch
            } else {
                null
            }
            hintColor?.setHintTextColor(mTextPrimaryColor)
            hintColor?.setTextColor(mTextPrimaryColor)
            mSearchView.findViewById<ImageView>(R.id.search_mag_icon)?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)
            val searchPlate: View = mSearchView.findViewById(R.id.search_plate)
            searchPlate.setBackgroundColor(mTransparentColor)
            val searchClose = mSearchView.findViewById<ImageView>(R.id.search_close_btn)
            searchClose?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)
            // Close clears the query without submitting, hides the keyboard and goes back to the
            // initial hint instead of the last results.
            searchClose.setOnClickListener {
                mSearchView.setQuery("", false)
                SystemUtil.hideKeyboardFromSearchView(ctx, mSearchView)
                showInitialHint()
            }
        }
        setupSearchListener()
    }

    private fun showNoResults() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        // Puts the last submitted query into the no-result message.
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, searchQuery)
    }

    private fun showSearchResults(topics: List<Topic>) {
        // Results are marked against selectedSkillList before the adapter gets them, so skills
        // already picked show as selected.
        adapter?.topics = markSelectedTopics(topics as MutableList<Topic>)
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Show SelectedItem view (ChipGroup)
     */
    private fun showSelectedItemsView() {
        try {
            mChipHorizontalView?.visibility = View.VISIBLE
            mChipViewItem?.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showSelectedItemsView ==>> ${e.message}")
            }
        }
    }

    /**
     * Show max limit message if customer try to select more than max limit
     */
    private fun showMaxLimitMessage() {
        // Formats the limit message with maxSkillLimit, the same cap the adapter enforces.
        showMessage(String.format(mStringSkillMaxLimitMessage, maxSkillLimit))
    }

    /**
     * Method for send selectedSkill to addSkillActivity
     */
    fun sendSelectedSkills() {
        // Sends the adapter's current selected topics, or null if the adapter has not been built
        // yet.
        listener?.onSelectedSkillsChanged(adapter?.selectedTopics)
    }

    /**
     * Order matters: the presenter must be injected before attachView, the adapter needs
     * screenType and organizationColor from onCreate, and chips are rebuilt last from
     * selectedSkillList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        injectDependencies()

        mAddSkillPresenter.attachView(this)

        adapter = AddSkillSelectionAdapter(context, maxSkillLimit,
                object : AddSkillSelectionAdapter.AddSkillSelectionAdapterListener {
                    override fun onSkillLimitReached() {
                        showMaxLimitMessage()
                    }

                    override fun onTopicAlreadySelected() {
                        showMessage(mSkillsAlreadyAddedMsg)
                    }

                    override fun onTopicSelected(topic: Topic) {
                        addChip(topic.topicLabel, topic.topicId)
                    }

                    override fun onTopicDeselected(topic: Topic) {
                        removeChip(chipsById[topic.topicId], topic.topicId)
                    }

                    // Exposes the fragment's own list, so the adapter's selections and the
                    // fragment's chips work on one list.
                    override val selectedTopics: ArrayList<Topic>
                        get() = selectedSkillList
                }, screenType, organizationColor)

        mRvSearchResult.layoutManager = LinearLayoutManager(context)
        mRvSearchResult.adapter = adapter
        topicList = arrayListOf()

        setupSearchView()
        showInitialHint()

        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        // Loops forever; the view stays hidden until showNoResults shows it.
        mLottieNoResultFound.repeatCount = ValueAnimator.INFINITE
        mLottieNoResultFound.playAnimation()

        // Each preselected skill gets a chip; with none, the strip starts hidden.
        if (selectedSkillList.isNotNullOrEmpty()) {
            selectedSkillList.forEach { topic ->
                addChip(topic.topicLabel, topic.topicId)
            }
        } else {
            hideSelectedItemsView()
        }
    }

    /**
     * Runs before super.onCreate; the host must be an AddSkillActivity, or the cast throws
     * ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        context = activity
        listener = context as AddSkillActivity
        user = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManager = listener?.getSessionManager()
        screenType = listener?.getScreenType()
        // Uses organization id 0 when the organization is null; Color.parseColor throws
        // IllegalArgumentException on a malformed colour string.
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0))
        chipTextColor = if (ActionBarUtil.isLightColor(organizationColor)) {
            Color.BLACK
        } else {
            Color.WHITE
        }
        // Keeps the host's list instance when there is one, so selections change that list;
        // otherwise it starts from an empty list.
        selectedSkillList = if (listener?.getSelectedSkills().isNotNull()) listener?.getSelectedSkills()!! else arrayListOf()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.add_skill_fragment, container, false)
        // Binding must happen before the string and view fields below are read.
        unbinder = ButterKnife.bind(this, rootView)
        val properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context))
        topicsEndpoint = properties["search.topics.api.endpoint.key"] as String?
        locale = TranslationUtil.getLanguage(context)
        // The create-channel screen uses topic wording and no secondary hint; every other screen
        // uses skill wording.
        if (screenType == EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN) {
            mTvSearchViewHint.text = mAddTopicInitialMessage
            mTvSearchViewSecondaryHint.visibility = View.GONE
            mSearchView.queryHint = mSearchLabel
        } else {
            mTvSearchViewHint.text = mAddSkillInitialMessage
            mSearchView.queryHint = mSearchSkills
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribes only if onActivityCreated injected the presenter; any Throwable is
        // swallowed and logged only once settings have loaded.
        try {
            if (this::mAddSkillPresenter.isInitialized) {
                mAddSkillPresenter?.unsubscribe()
            }
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
            }
        }
    }

    /**
     * Presenter errors cause no change in the UI.
     */
    override fun showError() {
    }

    /**
     * Null data is ignored, an empty list shows the no-result state, and anything else is shown as
     * results.
     */
    override fun showSkills(skillListData: List<Topic>?) {
        skillListData?.let {
            if (it.isEmpty()) {
                showNoResults()
            } else {
                showSearchResults(it)
            }
        }
    }

    /**
     * Implemented by the host activity; its getters are read once in onCreate, and
     * sendSelectedSkills reports changes through onSelectedSkillsChanged.
     */
    interface AddSkillFragmentListener {
        fun onSelectedSkillsChanged(selectedSkills: ArrayList<Topic>?)
        fun onSelectionConfirmed(selectedSkills: ArrayList<Topic>?)
        fun getSelectedSkills(): ArrayList<Topic>?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getScreenType(): String?
    }

    companion object {
        /**
         * Takes no arguments because every input comes from the host activity through
         * AddSkillFragmentListener.
         */
        @JvmStatic
        fun newInstance(): AddSkillFragment = AddSkillFragment()
    }
}
