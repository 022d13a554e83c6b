/*
 * Shows a bottom sheet dialog listing the users, teams or channels attached to a card, and sends
 * taps on them to profile, group or channel screens. The host calls setListener to hand over the
 * items, viewing user and source id. onCreate stores the activity and reads the header text from
 * the arguments, and setupDialog then inflates and binds the layout, sizes the sheet and fills the
 * list. onActivityCreated injects a presenter through GroupChannelBottomSheetWrapper, which picks
 * the DI component by the host activity's type, and registers this fragment as that presenter's
 * view. User taps navigate at once, while team and channel taps go to the presenter, and this
 * view's callbacks showTeam, showChannel and showChannelName either navigate or show a long toast.
 */
package com.galvatro.feature.card.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter
import com.galvatro.feature.card.view.CardDetailGroupChannelBottomSheetView
import com.galvatro.feature.card.view.adapter.BottomSheetGroupChannelListAdapter
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Component
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SystemUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Bottom sheet that lists users, teams or channels of type T for a card. setListener must run
 * before the dialog is built, because setupContent reads the user and the items that it stores.
 */
class CardDetailGroupChannelBottomSheetFragment<T> : BottomSheetDialogFragment(),
    CardDetailGroupChannelBottomSheetView {

    /**
     * Bound by ButterKnife in setupDialog. Reading this or any other lateinit view or string
     * before that bind throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.recyclerView_groupChannelBottomSheet_list)
    lateinit var mRvGroupChannelList: RecyclerView

    @BindView(R.id.appCompatTextView_groupChannelBottomSheet_headerLabel)
    lateinit var mTvBottomSheetHeaderLabel: AppCompatTextView

    /**
     * The host activity, captured in onCreate. It is the context for inflation, navigation, toasts
     * and the DI lookup, and it is cast to Activity when display metrics are read.
     */
    private var context: Context? = null
    /**
     * The viewing user taken from the listener. A user tap is ignored while this is null, and it
     * decides whether a tapped profile is the viewer's own.
     */
    private var user: User? = null
    /**
     * Source id taken from the listener and passed through to every profile, team and channel
     * navigation.
     */
    private var sourceId: String? = null
    private var themeColor: Int = 0
    /**
     * Read in onCreate from the "card_detail_bottom_sheet_type" argument and shown as the header
     * text.
     */
    private var bottomSheetType: String? = null
    private var groupChannelItems: List<T>? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Kept from setupDialog so that click handlers and view callbacks can dismiss the sheet.
     */
    private var bottomSheetDialog: Dialog? = null

    private var listener: CardDetailGroupChannelBottomSheetFragmentListener<out T>? = null

    @BindDimen(R.dimen.dimen_384dp)
    @JvmField
    var mPeekHeight: Int = 0

    private var unbinder: Unbinder? = null

    /**
     * Shown when a channel passed to showChannel is null or does not allow following.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    /**
     * Shown instead of any request when a team or channel is tapped while offline.
     */
    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    /**
     * Shown by showTeam for a private team in which the viewer has no role, and also by
     * dismissSheet.
     */
    @BindString(R.string.channel_group_un_authorized_access_error_message)
    lateinit var mUnAuthorizedErrorMessage: String

    /**
     * Used as a format string, with the channel name as its single argument, in showChannelName.
     */
    @BindString(R.string.not_authorized_access_channel_message)
    lateinit var mNotAuthorizedAccessChannelMessage: String

    /**
     * Stays null when the host activity matched no branch in injectComponent or had no component.
     * Team and channel taps then do nothing.
     */
    private var presenter: CardDetailGroupChannelBottomSheetPresenter? = null

    /**
     * Supplies the sheet's data. setListener reads each getter once, so later changes behind them
     * never reach the list.
     */
    interface CardDetailGroupChannelBottomSheetFragmentListener<T> {
        fun getItems(): List<T>?
        fun getUser(): User?
        fun getSource(): String?
    }

    /**
     * Builds the wrapper with the activity stored in onCreate, lets the host's component inject
     * it, and then hands this fragment to the presenter as its view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        GroupChannelBottomSheetWrapper(context).apply {
            injectComponent()
            presenter = getPresenterOrNull()
            presenter?.setView(this@CardDetailGroupChannelBottomSheetFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // The context set here is used when setupDialog later inflates the layout.
        bottomSheetType = arguments?.getString("card_detail_bottom_sheet_type")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's subscriptions are stopped before the ButterKnife bindings are released.
        presenter?.unsubscribeAll()
        unbinder?.unbind()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Any exception during setup is caught, so a failure leaves a partly built sheet instead
        // of a crash.
        try {
            super.setupDialog(dialog, style)
            bottomSheetDialog = dialog

            val contentView = View.inflate(context, R.layout.fragment_card_detail_group_channel_bottom_sheet, null)
            // The bind must happen before setupContent and before the handlers read the bound
            // strings. The Unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this@CardDetailGroupChannelBottomSheetFragment, contentView)
            dialog.setContentView(contentView)

            dialog.window?.let {
                // The sheet container from the Material bottom-sheet dialog gets a rounded-corner
                // background. If the cast fails, setup ends in the catch.
                val frameLayout = it.findViewById<View>(com.galvatro.R.id.design_bottom_sheet) as FrameLayout
                frameLayout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }

            // The content view's parent is that container inside a CoordinatorLayout, and its
            // layout params carry the height set below.
            val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            val viewParent = contentView.parent as View
            viewParent.fitsSystemWindows = true

            bottomSheetBehavior = BottomSheetBehavior.from(viewParent)

            val displayMetrics = DisplayMetrics()
            // API 30 and up read the real metrics of the activity's display. Older versions use
            // the default display's metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                (context as Activity).display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                (context as Activity).windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            }

            // Full display height in pixels, for example 2400. The sheet is made this tall but
            // collapses to mPeekHeight, for example 1056 px, so dragging it up shows the rest.
            val realHeight = displayMetrics.heightPixels

            bottomSheetBehavior?.run {
                peekHeight = mPeekHeight
            }
            params.height = realHeight
            viewParent.layoutParams = params
            contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            // Runs only after the views are bound and the sheet is sized. It is skipped if any
            // step above threw.
            setupContent()
        } catch (e: Exception) {
            // The error is logged only after settings have loaded. Otherwise it is dropped.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside  setupDialog() ==> Error : " + e.message)
        }
    }

    private fun setupContent() {
        // The raw argument string becomes the header. Without the argument, the label is removed
        // from the layout.
        if (bottomSheetType != null) {
            mTvBottomSheetHeaderLabel.text = bottomSheetType
            mTvBottomSheetHeaderLabel.visibility = View.VISIBLE
        } else {
            mTvBottomSheetHeaderLabel.visibility = View.GONE
        }

        mRvGroupChannelList.apply {
            // The adapter gets the items and user as stored by setListener. Both are null if it
            // was never called.
            adapter = BottomSheetGroupChannelListAdapter(this@CardDetailGroupChannelBottomSheetFragment.context, groupChannelItems, user).apply {
                // Taps come back through adapterListener. It is a property set when the fragment
                // is constructed, so it is ready here.
                setListener(adapterListener)
            }
            layoutManager = LinearLayoutManager(this@CardDetailGroupChannelBottomSheetFragment.context)
            addItemDecoration(SimpleDividerItemDecoration(this@CardDetailGroupChannelBottomSheetFragment.context))
        }
    }

    private val adapterListener = object : BottomSheetGroupChannelListAdapter.BottomSheetGroupChannelListAdapterListener {
        override fun onUserClicked(user: User?) {
            // Both the tapped user and the viewer must be present. isSameUser compares them so the
            // profile screen knows whether it shows the viewer.
            if (user != null && this@CardDetailGroupChannelBottomSheetFragment.user != null) {
                // The sheet is dismissed before the profile opens.
                bottomSheetDialog?.dismiss()
                ProfileNavigator.openProfileV5(
                    context,
                    user.id,
                    EdDataUtility.isSameUser(this@CardDetailGroupChannelBottomSheetFragment.user!!, user),
                    sourceId
                )
            }
        }

        override fun onTeamClicked(team: TeamListItem?) {
            // Offline taps only show a toast. When online, a null team or a null presenter makes
            // the tap do nothing.
            if (SystemUtil.hasInternetConnection(context)) {
                // Asks the presenter for the team by id. showTeam is this view's callback that
                // takes a team.
                team?.let { presenter?.loadGroupDetails(it.id, true) }
            } else
                showToast(mNoInternetMessage)
        }

        override fun onChannelClicked(channel: Channel?) {
            if (SystemUtil.hasInternetConnection(context)) {
                // Passes the whole channel, not just its id. showChannel and showChannelName are
                // this view's callbacks that take a channel or its name.
                channel?.let { presenter?.loadChannelInfo(it) }
            } else
                showToast(mNoInternetMessage)
        }
    }

    override fun showTeam(team: TeamListItem?) {
        if (team != null) {
            // A team is refused only when it is private and the viewer is not a member, admin or
            // sub-admin. For example, a private team with isMember true opens, and a public team
            // with all three flags false also opens.
            if (!team.isMember && !team.isTeamAdmin && !team.isTeamSubAdmin && team.isPrivate) {
                showToast(mUnAuthorizedErrorMessage)
            } else {
                // The group screen opens first and the sheet is dismissed afterwards.
                BaseNavigator.openGroupDetailedForTeam(context, team, sourceId)
                bottomSheetDialog?.dismiss()
            }
        } else {
            showToast(mSomethingWentWrongMessage)
        }
    }

    override fun showChannel(channel: Channel?) {
        // Opens the channel only when it is present and allowFollow is true. Otherwise, including
        // a null channel, the coming-soon label is shown and the sheet stays open.
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, sourceId)
            bottomSheetDialog?.dismiss()
        } else
            showToast(mComingSoonLabel)
    }

    override fun dismissSheet() {
        showToast(mUnAuthorizedErrorMessage)
    }

    override fun showChannelName(channelName: String?) {
        // A null name shows nothing. Otherwise the name, for example Design, is inserted into the
        // not-authorized message.
        channelName?.let {
            showToast(String.format(mNotAuthorizedAccessChannelMessage, it))
        }
    }

    private fun showToast(message: String) {
        // Every message to the user goes through this long toast on the stored activity context.
        Toast.makeText(context,  message, Toast.LENGTH_LONG).show()
    }

    /**
     * Target of member injection for the presenter. Each host component has its own inject method
     * that takes this wrapper, and the fragment reads the result through getPresenterOrNull.
     */
    class GroupChannelBottomSheetWrapper(private val context: Context?){
        @Inject
        lateinit var cardDetailBottomSheetPresenter: CardDetailGroupChannelBottomSheetPresenter

        /**
         * isInitialized avoids the exception that reading a lateinit would throw when no component
         * injected the field.
         */
        fun getPresenterOrNull() = if (::cardDetailBottomSheetPresenter.isInitialized) cardDetailBottomSheetPresenter else null

        fun <C> getComponent(componentType: Class<C>): C? {
            // Class.cast returns null when the context is not a HasComponent or its component is
            // null. It throws ClassCastException when the component is of another type.
            return componentType.cast((context as? HasComponent<*>)?.component)
        }

        /**
         * Chooses the component by the host activity's runtime type, and the first matching branch
         * wins. A null context, or a context that matches no branch, injects nothing.
         */
        fun injectComponent(){
            // Each branch leaves this labelled block after its one injection.
            kotlin.run breaking@{
                with(context){
                    when(this){
                        is PollQuizDetailV2Activity -> {
                            getComponent(PollQuizDetailV2Component::class.java)?.injectGroupChannelBottomSheet(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is MultiQuestionQuizDetailActivity -> {
                            getComponent(MultiQuestionQuizDetailComponent::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is ProjectDetailV2Activity -> {
                            getComponent(ProjectDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is VideoDetailV2Activity -> {
                            getComponent(VideoDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is PodcastDetailV2Activity -> {
                            getComponent(PodcastDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is PathwayJourneyDetailV2Activity -> {
                            getComponent(PathwayJourneyDetailV2Component::class.java)?.injectGroupChannelBottomSheet(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is VideoStreamDetailV2Activity -> {
                            getComponent(VideoStreamDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is VILTDetailV2Activity -> {
                            getComponent(VILTDetailV2Component::class.java)?.inject(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is ArticleDetailV2Activity -> {
                            getComponent(ArticleDetailV2Component::class.java)?.injectGroupChannelBottomSheet(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is PYPDetailV2Activity -> {
                            getComponent(PYPDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is TextAndImageDetailV2Activity -> {
                            getComponent(TextAndImageDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is FileCardDetailV2Activity -> {
                            getComponent(FileCardDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is PathwayConsumptionV2Activity -> {
                            // Pathway and journey consumption activities both inject through the
                            // same component type.
                            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is JourneyConsumptionV2Activity -> {
                            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                        is ChannelDetailActivityV2 -> {
                            getComponent(ChannelDetailComponentV2::class.java)?.injectGroupChannelBottomSheet(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }

                        is GroupDetailedV2Activity -> {
                            getComponent(GroupDetailsComponent::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }

                        is MKPCourseDetailActivity -> {
                            getComponent(MKPCourseDetailComponent::class.java)?.injectGroupChannelBottomSheetWrapper(this@GroupChannelBottomSheetWrapper)
                            return@breaking
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the user, source and items out of the listener at once. Passing null keeps what was
     * stored before. Calling this after setupDialog updates the fields but not the adapter already
     * built.
     */
    fun setListener(presenterListener: CardDetailGroupChannelBottomSheetFragmentListener<out T>?) {
        listener = presenterListener
        presenterListener?.let {
            user = it.getUser()
            // Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
            // A null user or organization id is passed as 0, and context is still null if this
            // runs before onCreate.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
            sourceId = it.getSource()
            groupChannelItems = it.getItems()
        }
    }
}
