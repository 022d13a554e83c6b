package com.galvatro.feature.onboardingV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter
import com.galvatro.feature.onboardingV2.view.adapter.TopicsSelectionListV2Adapter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSkillsV2View
import com.galvatro.feature.user.event.UserUpdateExpertiseEvent
import com.galvatro.feature.user.view.UserData
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import de.greenrobot.event.EventBus

import java.util.Properties

import javax.inject.Inject

class OnBoardingSkillsV2Fragment : LoadDataFragment(), OnBoardingSkillsV2View {


  /**
   * Unbinder Used for Binding and ButterKnife unbinding the views
   */
  var unbinder: Unbinder? = null

  /**
   * Context of the hosting activity
   */
  var hostContext: Context? = null

  /**
   * Organization Used to get onboarding flow and organization specific details
   */
  private var organization: Organization? = null

  /**
   * User Used to store and update the user selected skills
   */
  private var user: User? = null

  /**
   * Used to control the chip limit
   */
  private var expertiseLimit: Int = 0

  /**
   * Used to control chip theme color
   */
  private var themeColor: Int = 0

  /**
   * Constant to hold duration for animation
   */
  private val animationDuration = 500L

  /**
   * SessionManagerService Updating the logged in user data
   */
  private var sessionManager: SessionManagerService? = null


  /**
   * Text to hold the current locale
   */
  private var locale: String = ""

  /**
   * Text for holding endpoint for search for Topics
   */
  private var searchTopicsEndpoint: String? = null

  /**
   * Text for holding endpoint to get the Translated topics
   */
  private var taxonomyEndpoint: String? = null

  /**
   * Used to set the mandatory source flag for functioning of the Fragment
   * from_onboarding = Coming from the onboarding module & following the onboarding sequence
   * from_profile = Coming from the user profile and working as a different module
   */
  var source: String? = null

  /**
   * Label for skills used in the dynamic texts
   */
  private var skillsLabel = ""

  /**
   * Label for the user's skills used in the dynamic texts
   */
  private var yourSkillsLabel = ""

  /**
   * OnBoardingSkillsV2Presenter Presenter for Dagger2 initializations
   */
  @Inject
  lateinit var mPresenter: OnBoardingSkillsV2Presenter

  /**
   * Listener for Communication between Activity and the Fragment itself
   */
  var listener: OnBoardingSkillsV2Listener? = null

  /**
   * The List of Topics
   */
  private var topics: ArrayList<Topic>? = null

  /**
   * The List of SelectedTopics by the user
   */
  private lateinit var selectedTopics: ArrayList<Topic>

  /**
   * The Adapter for the search results
   */
  private var topicsAdapter: TopicsSelectionListV2Adapter? = null

  /**
   * @BindView Used to bind the mentioned views in [butterknife.ButterKnife] Library
   */

  @BindView(R.id.rv_onBoardingCommon_searchResults)
  lateinit var mRvSearchResult: RecyclerView

  @BindView(R.id.pb_onBoardingV2Common_nextProgress)
  lateinit var mProgressNextButton: ProgressBar

  @BindView(R.id.etv_onBoardingCommon_search)
  lateinit var mEtSearchTopic: AppCompatEditText

  @BindView(R.id.cl_onBoardingCommon_searchView)
  lateinit var mCLSearchView: ConstraintLayout

  @BindView(R.id.chipGroup_onBoarding_selection)
  lateinit var mChipGroup: ChipGroup

  @BindView(R.id.group_onBoardingCommon_searchLoader)
  lateinit var mGroupSearchLoader: androidx.constraintlayout.widget.Group

  @BindView(R.id.tv_onBoardingCommonHeader_title)
  lateinit var mTvHeaderTitle: AppCompatTextView

  @BindView(R.id.tv_onBoardingCommonHeader_skip)
  lateinit var mTvHeaderSkip: AppCompatTextView

  @BindView(R.id.tv_onBoardingCommonHeader_hint)
  lateinit var mTvHeaderHint: AppCompatTextView

  @BindView(R.id.lottie_onBoardingCommonHeader_animTop)
  lateinit var mLottieAnimation: LottieAnimationView

  @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
  lateinit var mLottieNoResultFound: LottieAnimationView

  @BindView(R.id.tv_onBoardingCommonHeader_selectedCount)
  lateinit var mTvHeaderSelectedTopicCount: AppCompatTextView

  @BindView(R.id.tv_onBoardingCommon_searchProgressText)
  lateinit var mTvSearchProgress: AppCompatTextView

  @BindView(R.id.coordinatorLayout_onBoarding_mainContentParent)
  lateinit var mCoordinatorLayoutParent: CoordinatorLayout

  @BindView(R.id.tv_onBoardingCommon_searchTitle)
  lateinit var mTvSearchTitle: AppCompatTextView

  @BindView(R.id.tv_onBoardingCommon_searchHint)
  lateinit var mTvSearchViewHint: AppCompatTextView

  @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
  lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

  @BindView(R.id.btn_onBoardingV2Common_next)
  lateinit var mBtnNext: AppCompatButton


  @BindView(R.id.tv_onBoardingCommonHeader_back)
  lateinit var mIvBackButton: AppCompatImageView


  @BindView(R.id.pb_onBoardingV2Common_loading)
  lateinit var mPbLoading: ProgressBar


  @BindView(R.id.tv_onBoarding_screenSequence)
  lateinit var mTvScreenSequence: AppCompatTextView


  @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
  lateinit var mTvSearchNoResultMessage: AppCompatTextView


  /**
   * @BindInt Used to bind the mentioned int resource Ids in [butterknife.ButterKnife] Library
   */
  @BindInt(R.integer.integer_1)
  @JvmField
  var mIntegerOne: Int = 1

  @BindInt(R.integer.integer_2)
  @JvmField
  var mIntegerTwo: Int = 2

  @BindInt(R.integer.integer_3)
  @JvmField
  var mIntegerThree: Int = 3

  /**
   * @BindString Used to bind the mentioned String resource Ids in [butterknife.ButterKnife] Library
   */

  @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
  lateinit
  var mStringChooseAtleastOneInterest: String

  @BindString(R.string.onBoarding_skills_title)
  lateinit
  var mStringTitle: String

  @BindString(R.string.onBoarding_skills_max_limit_title)
  lateinit
  var mStringMaxLimitTitle: String

  @BindString(R.string.profile_topics_max_limit)
  lateinit
  var mStringTopicMaxLimitMessage: String

  @BindString(R.string.onBoarding_search_loader_string)
  lateinit
  var mStringSearchLoader: String

  @BindString(R.string.onBoarding_selected_string)
  lateinit
  var mStringSelectedTopicCount: String

  @BindString(R.string.onBoarding_v2_search_title)
  lateinit
  var mStringSearchTitle: String

  @BindString(R.string.onBoarding_v2_search_hint_primary)
  lateinit
  var mStringSearchHint: String

  @BindString(R.string.onBoarding_v2_skills_hint)
  lateinit
  var mStringSkillsHint: String

  @BindString(R.string.next_button_text)
  lateinit
  var mStringNext: String

  @BindString(R.string.profile_update)
  lateinit
  var mStringUpdate: String

  @BindString(R.string.onBoarding_v2_skills)
  lateinit
  var mStringSkills: String

  @BindString(R.string.onBoarding_v2_your_skills)
  lateinit
  var mStringYourSkills: String

  @BindString(R.string.profile_topic_already_added)
  lateinit
  var mTopicsAlreadyAddedMsg: String

  @BindString(R.string.onBoarding_v2_skills_update_failed)
  lateinit
  var mStringSkillsUpdateFailed: String

  @BindString(R.string.onBoarding_v2_skills_updated)
  lateinit
  var mStringSkillsUpdated: String

  @BindString(R.string.exception_message_no_connection)
  lateinit
  var mStringNoInternet: String

  @BindString(R.string.something_went_wrong)
  lateinit
  var mStringSomethingWentWrong: String

  @BindString(R.string.onBoarding_v2_no_search_result_found)
  lateinit
  var mStringNoSearchResult: String

  @BindString(R.string.onBoarding_screen_sequence)
  lateinit
  var mStringScreenSequence: String


  /**
   * @BindColor Used to bind the mentioned Color resource Ids in [butterknife.ButterKnife] Library
   */

  @BindColor(R.color.themeDefaultPrimaryColor)
  @JvmField
  var mThemeDefaultPrimaryColor: Int = 0

  @BindColor(R.color.border_color)
  @JvmField
  var mColorChipStroke: Int = 0

  @BindColor(R.color.white)
  @JvmField
  var mColorWhite: Int = 0

  @BindColor(R.color.text_primary_v2)
  @JvmField
  var mPrimaryTextColor: Int = 0

  @BindDrawable(R.drawable.default_theme_btn_style)
  lateinit
  var mDrawableButtonBackground: Drawable

  /**
   * Injects the dependencies and populates the initial views
   */
  private fun setUpViews() {
    val component = getComponent(OnBoardingV2Component::class.java)
    component?.injectSkillsV2Fragment(this)
    mPresenter.attachView(this)
    val lottieComponent = mLottieAnimation
    lottieComponent?.setAnimation(R.raw.onboarding_v2_skills_animation)
    lottieComponent?.repeatCount = LottieDrawable.INFINITE
    lottieComponent?.playAnimation()

    val lottieNoResultFound = mLottieNoResultFound
    lottieNoResultFound?.setAnimation(R.raw.onboarding_v2_no_results)
    lottieNoResultFound?.repeatCount = LottieDrawable.INFINITE
    lottieNoResultFound?.playAnimation()

    locale = TranslationUtil.getLanguage(hostContext)
    organization?.let {
      skillsLabel = PresentationUtility.getExpertiseLabel(hostContext, it, mStringSkills)
      yourSkillsLabel = PresentationUtility.getExpertiseLabel(hostContext, it, mStringYourSkills)
    }
    //Populating Views
    mTvHeaderSkip.visibility = if ("from_onboarding".equals(source, ignoreCase = true))
      View.VISIBLE
    else
      View.GONE
    topicsAdapter = TopicsSelectionListV2Adapter(hostContext, expertiseLimit, adapterListener, user)
    mRvSearchResult.layoutManager = LinearLayoutManager(hostContext)
    mRvSearchResult.adapter = topicsAdapter
    topics = ArrayList()
    // selectedTopics is lateinit and is first set here; click handlers that read it must not run
    // before setUpViews.
    selectedTopics = ArrayList()
    mTvSearchTitle.text = String.format(mStringSearchTitle, yourSkillsLabel)
    mTvSearchViewHint.text = String.format(mStringSearchHint, yourSkillsLabel)
    // A limit of 0 selects the title without a count; otherwise the title shows the limit, for
    // example a limit of 5 is printed with the skills label.
    mTvHeaderTitle.text = if (expertiseLimit == 0) String.format(mStringTitle, skillsLabel) else String.format(mStringMaxLimitTitle, expertiseLimit, skillsLabel)
    mTvHeaderSelectedTopicCount.text = String.format(mStringSelectedTopicCount, selectedTopics.size)
    mTvHeaderHint.text = mStringSkillsHint
    mIvBackButton.visibility = View.VISIBLE
    if ("from_profile".equals(source, ignoreCase = true)) {
      mTvScreenSequence.visibility = View.GONE
      mBtnNext.text = mStringUpdate
    } else {
      mTvScreenSequence.visibility = View.VISIBLE
      mBtnNext.text = mStringNext
      organization?.onBoardingOptions?.addExpertise?.let {
        // The sequence text pairs this screen's step value with the total step count; it is only
        // set when addExpertise is present, else the layout's text is kept.
        mTvScreenSequence.text = String.format(mStringScreenSequence, it, PresentationUtility.countOnboardingSteps(organization))
      }

    }
    // Button colours use the organisation theme colour when enabled and fall back to default
    // colours, the stroke colour being used for the disabled state.
    CompatUtils.applyButtonColors(
            hostContext,
            mBtnNext!!,
            CompatUtils.createEnabledStateColors(themeColor, mThemeDefaultPrimaryColor),
            CompatUtils.createEnabledStateColors(themeColor, mColorChipStroke))
    mBtnNext?.setTextColor(hostContext?.let { ContextCompat.getColorStateList(it, R.color.topics_chip_text_color) })
    updateNextButton()
    resetSearch()
  }

  private fun resetSearchState() {
    topicsAdapter?.setTopics(null)
    mRvSearchResult.visibility = View.GONE
    mTvSearchViewHint.visibility = View.VISIBLE
    mTvSearchViewSecondaryHint.visibility = View.VISIBLE
    mLottieNoResultFound.visibility = View.GONE
    mTvSearchNoResultMessage.visibility = View.GONE
    mEtSearchTopic.text?.clear()
  }

  private fun resetSearch() {
    mTvSearchProgress.text = ""
    mGroupSearchLoader.visibility = View.GONE
  }

  /**
   * Loads the initial onboarding data
   */
  private fun fetchOnBoardingData() {
    mPresenter.loadInitialData()
  }

  /**
   * Typing Callback that is called when search bar is typed in
   * Searches the topics for the typed text or resets the search when it is empty
   */
  @OnTextChanged(R.id.etv_onBoardingCommon_search)
  fun onTextChangedSearch() {
    if (SystemUtil.hasInternetConnection(hostContext)) {
      val searchString = mEtSearchTopic.text.toString()
      // Every keystroke starts a new search; clearing the field cancels the pending search and
      // restores the hint state.
      if (searchString.isNotEmpty()) {
        showSearchLoader(searchString)
        mPresenter.searchTopics(
                searchTopicsEndpoint,
                searchString,
                locale,
                null
        )
      } else {
        resetSearch()
        mPresenter.cancelSearchTopics()
        resetSearchState()
      }
    } else {
      // Without a connection nothing is searched and the loader stays as it was.
      showMessage(mStringNoInternet)
    }

  }

  /**
   * @param searchString Used to load the search string show in the loader message
   * Shows the search loader with the searched text
   */
  private fun showSearchLoader(searchString: String) {
    mTvSearchProgress.text = String.format(mStringSearchLoader, searchString)
    mGroupSearchLoader.visibility = View.VISIBLE
  }

  /**
   * Adapter listener for receiving the selected topics
   */
  private val adapterListener: TopicsSelectionListV2Adapter.TopicsSelectionListV2AdapterListener =
          object : TopicsSelectionListV2Adapter.TopicsSelectionListV2AdapterListener {
            override fun onTopicAlreadySelected() {
              showMessage(mTopicsAlreadyAddedMsg)
            }

            override fun onLimitReached() {
              showMaxLimitMessage()
            }

            override fun getSelectedTopics(): ArrayList<Topic> {
              return selectedTopics

            }
          }

  /**
   * Callback that is called from the Android Framework when the fragment is created
   * Reads the source, user, organization and session manager from the hosting activity
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    hostContext = activity
    // The hosting activity must implement OnBoardingSkillsV2Listener; otherwise this cast throws a
    // ClassCastException when the fragment is created.
    listener = activity as OnBoardingSkillsV2Listener
    source = listener?.getSource()
    user = listener?.getUser()
    organization = listener?.getOrganization()
    sessionManager = listener?.getSessionManager()
    // A user without an organisation id falls back to 0.
    setOrganizationId(user?.organizationId ?: 0)
  }

  /**
   * @param inflater           Used to inflate the layout to the Framgent
   * @param container          container to hold the fragment
   * @param savedInstanceState is the previous state of the fragment
   */
  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_on_boarding_v2_common_interest_skill, container, false)
    unbinder = ButterKnife.bind(this, view)

    val searchEndpoints: Properties = EdDomainUtility.loadAssetProperties(hostContext,
            EdDomainUtility.getServicesFileName(hostContext))
    // The services file is read on every view creation; a missing key leaves the endpoint null,
    // which is passed on to the presenter as is.
    searchTopicsEndpoint = searchEndpoints["search.topics.api.endpoint.key"] as String?
    taxonomyEndpoint = searchEndpoints.getProperty("taxonomy.topic.endpoint.key")

    // A missing organisation or limit leaves expertiseLimit at 0, which the rest of the fragment
    // treats as no upper limit.
    expertiseLimit = organization?.onBoardingTopicLimit?.expertiseLimit ?: 0
    // Color.parseColor throws on a string it cannot parse, so the stored organisation colour
    // preference must be a valid colour string.
    themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, organization?.id ?: 0))
    return view
  }

  /**
   * @param savedInstanceState Used to set states on the activity creation after the fragment is loaded
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // setUpViews must run before loading, because it creates topics and selectedTopics, which
    // showTopics and renderChips write into.
    setUpViews()
    if ("from_profile".equals(source, ignoreCase = true)) {
      loadProfileTopics()
    } else {
      fetchOnBoardingData()
    }
  }

  /**
   * Loads the user profile to get the user's skills
   */
  private fun loadProfileTopics() {
    mPbLoading.visibility = View.VISIBLE
    user?.let { mPresenter.fetchUserProfile(it.id) }
  }

  /**
   * Saves the selected skills and routes to the next step
   */
  @OnClick(R.id.btn_onBoardingV2Common_next)
  fun onClickNext() {
    // At least one skill is required before saving, even though the button is also disabled when
    // the list is empty.
    if (selectedTopics.isEmpty()) {
      showMessage(mStringChooseAtleastOneInterest)
    } else {
      if (SystemUtil.hasInternetConnection(hostContext)) {
        user?.let {
          // From the profile only expert topics are sent; during onboarding the step and the
          // learning topics from the activity are sent as well. Nothing is sent when the
          // organisation has no onboarding options.
          if ("from_profile".equals(source, ignoreCase = true)) {
            val updateProfileParameters = UpdateProfileParameters()
            val profileAttributes = ProfileAttributes()
            updateProfileParameters.profileAttributes = profileAttributes
            profileAttributes.expertTopics = selectedTopics
            mPresenter.updateProfile(it.id, it.organizationId, updateProfileParameters)

          } else {
            val updateUserInfoParameter = UpdateProfileParameters()
            organization?.onBoardingOptions?.let { options ->
              updateUserInfoParameter.step = options.addExpertise

              val profileAttributes = ProfileAttributes()
              updateUserInfoParameter.profileAttributes = profileAttributes
              profileAttributes.learningTopics = listener?.getLearningTopics()
              profileAttributes.expertTopics = selectedTopics
              mPresenter.updateUserInfo(updateUserInfoParameter, it.id, it.organizationId)
            }

          }
        }
      } else {
        showMessage(mStringNoInternet)
      }
    }
  }

  /**
   * Notifies the activity that the back button was clicked
   */
  @OnClick(R.id.tv_onBoardingCommonHeader_back)
  fun onBackClicked() {
    listener?.onBack()
  }


  /**
   * Skips this step and routes to the next one
   */
  @OnClick(R.id.tv_onBoardingCommonHeader_skip)
  fun onClickSkip() {
    if (SystemUtil.hasInternetConnection(hostContext)) {
      user?.let {
        // Skipping sends the step with learning topics only, so no expert topics are saved.
        organization?.onBoardingOptions?.let { options ->
          val updateUserInfoParameter = UpdateProfileParameters()
          updateUserInfoParameter.step = options.addExpertise
          val profileAttributes = ProfileAttributes()
          updateUserInfoParameter.profileAttributes = profileAttributes
          profileAttributes.learningTopics = listener?.getLearningTopics()
          mPresenter.updateUserInfo(updateUserInfoParameter, it.id, it.organizationId)
        }
      }
    } else {
      showMessage(mStringNoInternet)
    }

  }

  /**
   * Toggles the search view and resets the search state
   */
  @OnClick(R.id.iv_onBoarding_searchBack)
  fun onClickSearchBack() {
    toggleSearchView()
    resetSearchState()
  }

  /**
   * Toggles the search view and resets the search state
   */
  @OnClick(R.id.cl_onBoarding_searchBar)
  fun onClickSearchBar() {
    toggleSearchView()
    resetSearchState()
  }


  /**
   * @onClick Used to perform add the topics to the chipGroup
   */
  @OnClick(R.id.ib_onBoardingCommonHeader_addInterest)
  fun onClickAddInterest() {
    topicsAdapter?.getSelectedTopics()?.let {
      if (it.isNotEmpty()) {
        // Each topic is inserted at index 0, so topics picked together end up in reverse order at
        // the head of the list, ahead of earlier chips. renderChips then rebuilds all chips so ids
        // match the new indices.
        topicsAdapter?.getSelectedTopics()?.forEach { topic -> topics?.add(0, topic) }
        user?.apply {
          this.profile?.apply {
            // The profile gets the whole topics list, selected or not, and the user is posted on
            // the EventBus so other subscribers see the change.
            this.expertTopics = this@OnBoardingSkillsV2Fragment.topics
            EventBus.getDefault().post(this@OnBoardingSkillsV2Fragment.user)
          }
        }
        renderChips()
        toggleSearchView()
      }
    }
  }

  /**
   * Closes the search view when it is open
   * @return true when the search view was closed
   */
  fun handleBackPressed(): Boolean {
    // Returns true only when the search view was open and is now closing, so the host can consume
    // the back press.
    if (mCLSearchView.visibility == View.VISIBLE) {
      toggleSearchView()
      return true
    }
    return false
  }

  /**
   * Updates the next button status based on the selected topics
   */
  private fun updateNextButton() {
    mBtnNext.isEnabled = (selectedTopics?.size ?: 0) > 0
  }

  /**
   * Updates the selected topic count
   */
  private fun updateSelectedCount() {
    mTvHeaderSelectedTopicCount.text = String.format(mStringSelectedTopicCount, selectedTopics?.size)
  }


  /**
   * Toggling search view with animation
   */
  private fun toggleSearchView() {
    SystemUtil.hideKeyboardFromEditText(hostContext, mEtSearchTopic)
    val slide: Transition = Slide(Gravity.BOTTOM)
    slide.setDuration(animationDuration)
    slide.addTarget(mCLSearchView)
    TransitionManager.beginDelayedTransition(mCoordinatorLayoutParent, slide)
    // The Slide transition must start before the visibility change so the change is animated.
    mCLSearchView.visibility = if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
  }


  /**
   * Used to initialize the chip view in the ui with animation and binding all the chips
   */
  private fun renderChips() {
    topics?.let {
      mChipGroup.removeAllViews()
      updateNextButton()
      for (i in 0 until it.size) {
        val topic = it[i]
        val chip = Chip(mChipGroup.context)
        chip.text = topic.topicLabel
        chip.isClickable = true
        chip.isCheckable = true
        chip.isCheckedIconVisible = false
        hostContext?.let {
          chip.chipBackgroundColor = CompatUtils.createCheckedStateColors(themeColor, mThemeDefaultPrimaryColor)
          chip.setTextColor(CompatUtils.createCheckedStateColors(mColorWhite, mPrimaryTextColor))
          chip.chipStrokeColor = CompatUtils.createCheckedStateColors(themeColor, mColorChipStroke)
        }
        chip.chipStrokeWidth = 1f
        chip.isChecked = topic.selected
        // The chip id and tag are the index into topics, which the checked listener uses to find
        // the topic; any reorder or insert in topics must be followed by renderChips so ids match
        // again.
        chip.id = i
        chip.tag = i
        if (topic.selected) {
          // Only adds topics not already in selectedTopics, since renderChips runs again after
          // each add from search and after showTopics, and would otherwise duplicate entries.
          if (!selectedTopics.contains(topic)) {
            selectedTopics.add(topic)
          }
        }
        chip.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
          if (isChecked) {
            // An expertiseLimit of 0 means no limit. When the limit is reached, the chip is
            // unchecked again; that re-fires this listener with isChecked false, which goes
            // through the removal branch below.
            if (expertiseLimit != 0 && selectedTopics.size >= expertiseLimit) {
              buttonView.isChecked = false
              showMaxLimitMessage()
              updateSelectedCount()
              updateNextButton()
              return@setOnCheckedChangeListener
            }

            topics?.get(buttonView.id)?.apply {
              selectedTopics.add(this)
              // Flips selected rather than setting it, so it must stay in step with the chip
              // state; the limit branch above returns before reaching this, so a refused check
              // never flips it.
              this.selected = !this.selected
            }
          } else {

            topics?.get(buttonView.id)?.apply {
              // Removal relies on Topic equality; with the limit refusal path, the topic was never
              // added, so this remove finds nothing and selected is set to false.
              selectedTopics.remove(this)
              this.selected = false
            }
            user?.let { userIn ->
              userIn.profile?.apply {
                this.expertTopics = this@OnBoardingSkillsV2Fragment.topics
                EventBus.getDefault().post(this@OnBoardingSkillsV2Fragment.user)
              }
            }
          }
          updateSelectedCount()
          updateNextButton()
        }
        mChipGroup.addView(chip)
      }
      updateSelectedCount()
      updateNextButton()
    }
  }

  /**
   * Used to display the results of the search
   */
  private fun showSearchResults(topics: List<Topic>) {
    topicsAdapter?.setTopics(topics)
    mRvSearchResult.visibility = View.VISIBLE
    mTvSearchViewHint.visibility = View.GONE
    mTvSearchViewSecondaryHint.visibility = View.GONE
    mLottieNoResultFound.visibility = View.GONE
    mTvSearchNoResultMessage.visibility = View.GONE
  }

  /**
   * Used to display No search Result Layout view
   */
  private fun showNoSearchResult() {
    mRvSearchResult.visibility = View.GONE
    mTvSearchViewHint.visibility = View.GONE
    mTvSearchViewSecondaryHint.visibility = View.GONE
    mLottieNoResultFound.visibility = View.VISIBLE
    mTvSearchNoResultMessage.visibility = View.VISIBLE
    mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
  }

  /**
   * Used to display max limit message for the text chip
   */
  private fun showMaxLimitMessage() {
    showMessage(String.format(mStringTopicMaxLimitMessage, expertiseLimit))
  }


  override fun populateInitialData(data: OnBoardingInitialData?) {
    user?.onBoardingOptions = data?.user?.onBoardingOptions
    // Completed onboarding hands control back to the activity; onboarding options are copied onto
    // the user either way.
    if (data?.onBoardingCompleted == true) {
      listener?.onOnboardingCompleted()
    }
  }

  override fun showSkipOption() {
    dismissDialog()
    showMessage(mStringSomethingWentWrong)
  }

  /**
   * @param userDetails - to store the user data into userDetails
   * Callback that stores the updated user skills and routes to the next step
   */
  override fun showUserDetails(userDetails: User?) {
    dismissDialog()
    // A null current user shows the failure message for the source instead of navigating.
    user?.apply {
      this.profile = userDetails?.profile
      val eventBus = UserUpdateExpertiseEvent()
      eventBus.message = EdDataConstant.editProfileKey
      eventBus.user = this
      EventBus.getDefault().post(eventBus)
      if ("from_profile".equals(this@OnBoardingSkillsV2Fragment.source, ignoreCase = true)) {
        showMessage(mStringSkillsUpdated)
        listener?.closeActivity()
      } else {
        listener?.onNavigateNext(this)
      }
      // Profile tracking is pushed after the navigation callback has been started.
      CleverTapUtil.pushUserProfile(this)
    } ?: showMessage(if ("from_profile".equals(source, ignoreCase = true)) mStringSkillsUpdateFailed else mStringSomethingWentWrong)
  }

  override fun showSuggestedTopics(suggestedTopics: List<Topic>?) {
    resetSearch()
    suggestedTopics?.apply {
      if (isEmpty()) {
        showNoSearchResult()
      } else {
        showSearchResults(this)
      }
    }
  }

  override fun showTopics(topics: List<Topic>?) {
    mPbLoading.visibility = View.GONE
    // Every loaded profile topic counts as selected, both in the topic flag and in selectedTopics.
    // renderChips then skips them in its own add because contains already matches.
    if (topics.isNotNullOrEmpty()) {
      for (topic in topics!!) {
        topic.selected = true
        this.topics?.add(topic)
        selectedTopics.add(topic)
      }
      renderChips()
    }
  }

  override fun showNextStep() {
    mPbLoading.visibility = View.GONE
    showMessage(mStringSomethingWentWrong)
  }


  override fun showUserProfile(userProfile: UserProfile?) {
    // Nothing is done unless user, session manager and profile are all present; in that case the
    // loader stays visible.
    if (user != null && sessionManager != null && userProfile != null) {
      user?.profile = userProfile
      UserData.getInstance().updateLoggedInUser(sessionManager, user)
      GalvaTroApplication.updateUserTracking(user)
      if (userProfile.expertTopics.isNotNullOrEmpty()) {
        val list = arrayListOf<String>()

        // Only topic ids go to the translation call; its answer comes back through showTopics,
        // which hides the loader. If the profile has no expert topics the loader is hidden here
        // instead.
        for (topic in userProfile.expertTopics!!) {
          list.add(topic.topicId)
        }
        if (list.isNotNullOrEmpty()) {
          mPresenter.getTranslatedTopics(taxonomyEndpoint, locale, list)
        }
      } else {
        mPbLoading.visibility = View.GONE
      }
    }
  }

  override fun showSelectionLimit() {
    mPbLoading.visibility = View.GONE
    showMessage(mStringSomethingWentWrong)
  }

  override fun showSkillSuggestions() {
    dismissDialog()
    showMessage(mStringSomethingWentWrong)
  }

  override fun showSkillsEmpty() {
    dismissDialog()
    val updateProfileParameters = UpdateProfileParameters()
    val profileAttributes = ProfileAttributes()
    updateProfileParameters.profileAttributes = profileAttributes
    profileAttributes.expertTopics = selectedTopics
    updateProfileParameters.profileAttributes.learningTopics = listener?.getLearningTopics()
    // Saving goes through only when both the user id and organisation are known; the organisation
    // id is sent here, not the user's organization id.
    listener?.getUserId()?.let { userId -> organization?.let { mPresenter.updateProfile(userId, it.id, updateProfileParameters) } }
  }

  override fun showSkillsSaved() {
    resetSearch()
    showMessage(mStringSomethingWentWrong)
  }


  /**
   * Callback that is called when the fragment get destroyed, all the presenter are unsubscribed here
   */
  override fun onDestroyView() {
    super.onDestroyView()
    // The presenter is unsubscribed before the views are unbound, so late callbacks do not reach
    // unbound views.
    mPresenter.unsubscribe()
    unbinder?.unbind()
  }

  override fun hideLoading() {
    // Shows the busy state on the next button: its text is cleared and a progress bar is shown in
    // its place.
    mBtnNext.isEnabled = false
    mBtnNext?.text = ""
    mProgressNextButton.visibility = View.VISIBLE
  }

  override fun dismissDialog() {
    mBtnNext.isEnabled = true
    // Restores the label set by setUpViews: update when opened from the profile, next otherwise.
    mBtnNext?.text = if ("from_profile".equals(source, ignoreCase = true)) mStringUpdate else mStringNext
    mProgressNextButton.visibility = View.GONE
  }

  override fun enableSubmit() {
    showMessage(mStringSomethingWentWrong)
  }


  /**
   * Listener for communication between the fragment & its activity
   */
  interface OnBoardingSkillsV2Listener {

    /**
     * @return user to get profile data
     */
    fun getUser(): User?

    /**
     * @return session manager used to update the logged in user
     */
    fun getSessionManager(): SessionManagerService?

    /**
     * @return organization to get topic selection limit
     */
    fun getOrganization(): Organization?

    fun onUserUpdated(user: User?)

    /**
     * Called after the skills are saved during onboarding
     */
    fun onNavigateNext(user: User?)

    fun onSkillsComplete()

    fun getExpertTopics(): List<Topic>?

    /**
     * Called when the header back button is clicked
     */
    fun onBack()

    fun getUserId(): Int

    fun getSource(): String?

    fun closeActivity()

    fun getLearningTopics(): List<Topic>?

    fun onOnboardingCompleted()

  }

  companion object {

    /**
     * @return a new instance of the fragment
     */
    fun newInstance(): OnBoardingSkillsV2Fragment = OnBoardingSkillsV2Fragment()
  }

}
