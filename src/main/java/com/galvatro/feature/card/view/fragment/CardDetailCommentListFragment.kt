/*
 * Shows a card's comments in pages inside a parent fragment, loads older pages on request and
 * offers report and delete actions for each comment. onCreate copies the card, user, session
 * manager and organization from the parent fragment's listener. onCreateView binds the views and
 * builds the adapter, and onActivityCreated injects the presenter from the component of whichever
 * host activity matches, then requests the first page. The presenter answers through the
 * CommentListView callbacks, which prepend each page and advance loadedCommentCount, the offset
 * for the next request. The loader, the load-previous link, the list and the empty state are then
 * shown or hidden by comparing the adapter's size with the card's commentsCount.
 */
package com.galvatro.feature.card.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.card.CommentListView
import com.galvatro.feature.card.presenter.CardCommentListPresenter
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog
import com.galvatro.feature.comment.view.adapter.CommentListAdapterV2
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity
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
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.BaseFragment
import com.google.android.material.card.MaterialCardView

import javax.inject.Inject

/**
 * Every presenter call is guarded by hasPresenter, because injection happens only when the host
 * activity is one of the types checked in onActivityCreated; under any other host no comment
 * request, like or delete is ever sent.
 */
class CardDetailCommentListFragment : BaseFragment(), CommentListView {

    companion object {

        /**
         * Takes no arguments because all data is read from the parent fragment in onCreate; if the
         * parent does not implement CardDetailCommentListFragmentListener, card, user and the
         * other copied fields stay null.
         */
        fun newInstance(): CardDetailCommentListFragment {
            return CardDetailCommentListFragment()
        }

    }

    /**
     * Injected in onActivityCreated, so it must not be read earlier; hasPresenter checks
     * isInitialized to avoid an UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var mCommentListPresenter: CardCommentListPresenter

    /**
     * Hidden with GONE by setupCommentList when the user may not create comments, which hides the
     * whole comment section.
     */
    @BindView(R.id.materialCardView_cardDetailV2_commentListContainer)
    internal lateinit var mCvCommentListContainer: MaterialCardView

    @BindView(R.id.group_cardDetailComment_commentList)
    internal lateinit var mCommentListGroup: Group

    @BindView(R.id.group_cardDetailComment_emptyState)
    internal lateinit var mEmptyStateGroup: Group

    @BindView(R.id.progressBar_cardDetailComment_previousCommentLoader)
    internal lateinit var mPbLoadPreviousComment: ProgressBar

    @BindView(R.id.recyclerView_cardDetailComment_commentList)
    internal lateinit var mRvCommentList: RecyclerView

    @BindView(R.id.appCompatTextView_cardDetailComment_commentCount)
    internal lateinit var mTvCommentCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_cardDetailComment_loadPrevious)
    internal lateinit var mTvLoadPreviousComment: AppCompatTextView

    /**
     * Format string that receives the card's commentsCount and a plural suffix in
     * updateCommentCountText.
     */
    @BindString(R.string.total_comment_label)
    internal lateinit var mCommentLabel: String

    @BindString(R.string.delete_comments_successful_message)
    internal lateinit var mDeletedCommentCardSuccessfully: String

    @BindString(R.string.get_comment_failure_message)
    internal lateinit var mGetCommentFailureMessage: String

    @BindString(R.string.bottom_sheet_report_it_text)
    internal lateinit var mReportItStr: String

    @BindString(R.string.bottom_sheet_delete)
    internal lateinit var mDeleteStr: String

    @BindString(R.string.comment_delete_permission_error_message)
    lateinit var mDeleteErrorMessage: String

    /**
     * Set to the host activity in onCreate; the type checks in onActivityCreated depend on it, and
     * it is also passed to the adapter, the dialog, the network checks and link redirects.
     */
    private var context: Context? = null
    private var listener: CardDetailCommentListFragmentListener? = null
    private var card: Card? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var user: User? = null
    /**
     * Parsed in onCreate from the organization's primary color preference and used to tint the
     * loader in setupCommentList.
     */
    private var accentColor: Int = 0
    private var commentListAdapter: CommentListAdapterV2? = null
    /**
     * Offset sent with the next page request. reloadComments resets it to 0, and a result that
     * arrives while it is 0 replaces the list instead of extending it.
     */
    private var loadedCommentCount = 0
    /**
     * Number of comments asked for in each request.
     */
    private val PAGE_SIZE = 10
    private var sourceUrl: String? = null
    private var unbinder: Unbinder? = null

    /**
     * Callbacks from the adapter; tap, like and delete actions go back to the presenter or the
     * parent listener.
     */
    private val adapterListener = object : CommentListAdapterV2.CommentListAdapterV2Listener {
        override fun onCommentTapped(comment: Comment?, commentId: Int?) {
            // Built fresh on each tap, so the options always reflect the current user and comment.
            val items = ArrayList<CreateBottomSheetItem>()
            // Report is offered to admins and to anyone who did not write the comment, and is
            // listed before delete.
            if (UserPermissionUtil.isAdmin(user) || PresentationUtility.isNotCommentAuthor(user, comment)) {
                items.add(CreateBottomSheetItem(mReportItStr, R.drawable.ic_report))
            }
            // Delete is offered to admins or when canDeleteComment allows it for this user,
            // comment and card. If neither option applies, the sheet is still shown with an empty
            // list.
            if (UserPermissionUtil.isAdmin(user) || PresentationUtility.canDeleteComment(user, comment, card)) {
                items.add(CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete))
            }
            CommentBottomSheetDialog(context,
                    items, card, comment, user?.organizationId ?: 0, sessionManager,
                    user, object : CommentBottomSheetDialog.CommentBottomSheetDialogListener {
                override fun onMessage(message: String?) {
                    showMessage(message)
                }

                override fun onDeleteConfirmed(){
                    // A delete needs a connection; without one the parent is told through
                    // onNoNetwork. A null commentId is sent as 0.
                    if (SystemUtil.hasInternetConnection(context)) {
                            card?.id?.let {
                                if (hasPresenter()) {
                                    mCommentListPresenter.deleteComment(it, commentId ?: 0)
                                }
                            }
                    } else {
                        listener?.onNoNetwork()
                    }
                }
            }

            ).show()
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManager
        }

        override fun getOrganization(): Organization? {
            return organization
        }

        override fun onCommentUpdated(comment: Comment) {
            commentListAdapter?.updateComment(comment)
        }

        // The callback is handed to the presenter untouched; if there is no presenter it is never
        // invoked.
        override fun onLikeToggled(commentId: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (hasPresenter()) {
                mCommentListPresenter.likeOrUnlikeComment(commentId, isLikeRequest, apiRequestCallback)
            }
        }

        override fun onSafeLinkOpened(organizationId: Int, url: String?) {
            // Links open only while the fragment is resumed, so taps that arrive after it is
            // paused are dropped.
            if (isResumed) {
                PresentationUtility.redirectLink(context, url, null, organizationId)
            }
        }

        override fun onCommentRemoved(message: String?) {
            showMessage(message)
        }

        override fun getCard(): Card? {
            return card
        }

        // An unauthorized response is reported to the parent through the same onNoNetwork callback
        // used for missing connectivity.
        override fun onUnauthorized() {
            listener?.onNoNetwork()
        }
    }

    /**
     * Runs from onCreateView, after binding, so the views exist, and before onActivityCreated
     * triggers the first load.
     */
    private fun setupCommentList() {
        mPbLoadPreviousComment.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(accentColor, BlendModeCompat.SRC_ATOP)
        // The adapter exists only when the user may create comments; otherwise it stays null and
        // every commentListAdapter?. call in this class does nothing.
        if (UserPermissionUtil.canCreateComment(user)) {
            commentListAdapter = CommentListAdapterV2(context, ArrayList<Comment>(),user)
            commentListAdapter!!.setListener(adapterListener)
            mRvCommentList.layoutManager = LinearLayoutManager(context)
            mRvCommentList.isNestedScrollingEnabled = false
            mRvCommentList.adapter = commentListAdapter
            mCvCommentListContainer.visibility = View.VISIBLE
        } else {
            mCvCommentListContainer.visibility = View.GONE
        }
    }

    /**
     * The list group shows only when the adapter holds at least one comment. A null adapter or an
     * empty list falls through to the empty state.
     */
    private fun updateEmptyState() {
        val comments = commentListAdapter?.getComments()
        if (comments != null) {
            if (!comments.isEmpty()) {
                mEmptyStateGroup.visibility = View.GONE
                mCommentListGroup.visibility = View.VISIBLE
                return
            }
        }
        mCommentListGroup.visibility = View.GONE
        mEmptyStateGroup.visibility = View.VISIBLE
    }

    /**
     * Compares what is in the adapter with the card's total. For example, 10 loaded of 23 keeps
     * the link visible, while 23 of 23 hides it. A null card counts as 0, which hides the link.
     */
    private fun updateLoadPreviousVisibility() {
        val commentCount = commentListAdapter?.getComments()?.size ?: 0
        mTvLoadPreviousComment.visibility = if (commentCount >= (card?.commentsCount ?: 0)) View.GONE else View.VISIBLE
    }

    private fun hasPresenter(): Boolean {
        return ::mCommentListPresenter.isInitialized
    }

    /**
     * Sends one page request at the current offset. It needs bound views and an injected
     * presenter, so it first runs from onActivityCreated.
     */
    private fun loadComments() {
        // Because the conditions are checked in order, card!!.id!! is reached only after
        // isNotEmptyString has accepted the id. Cards whose id contains "ECL-" are skipped the
        // same way as users who cannot comment.
        if (!UserPermissionUtil.canCreateComment(user) ||
                !isNotEmptyString(card?.id) ||
                card!!.id!!.contains("ECL-")) {
            mPbLoadPreviousComment.visibility = View.GONE
            mTvLoadPreviousComment.visibility = View.GONE
            return
        }
        val cardId = card?.id
        if (cardId == null || !hasPresenter()) {
            return
        }

        // With no connection, no request is made. The loader is hidden, the empty state is shown,
        // and the link is recomputed from what is already loaded.
        if (!SystemUtil.hasInternetConnection(context)) {
            mPbLoadPreviousComment.visibility = View.GONE
            mEmptyStateGroup.visibility = View.VISIBLE
            updateLoadPreviousVisibility()
            return
        } else {
            // The offset is loadedCommentCount, which onCommentsLoaded advances. A missing user
            // uid is sent as 0.
            mCommentListPresenter.getCommentList(cardId, user?.uid ?: 0, loadedCommentCount, PAGE_SIZE, true)
            mEmptyStateGroup.visibility = View.INVISIBLE
        }
        // This runs when a request is sent, so the link can't be tapped again until a result arrives. It
        // is made visible again only by updateLoadPreviousVisibility or reloadComments.
        mTvLoadPreviousComment.visibility = View.INVISIBLE
    }

    /**
     * For example, a count of 1 gives an empty suffix, while 0 or 5 give "s".
     */
    private fun updateCommentCountText() {
        if (card != null) {
            mTvCommentCount.text = String.format(mCommentLabel, card!!.commentsCount, if (card!!.commentsCount != 1) "s" else "")
        }
    }

    /**
     * Replaces the card and refreshes only the count text; comments are not reloaded. The count
     * view is a lateinit binding, so this must not be called before onCreateView.
     */
    fun setCard(card: Card) {
        this.card = card
        updateCommentCountText()
    }

    /**
     * The link is recomputed only when the adapter holds a list, so a failure keeps what was
     * already shown.
     */
    override fun onCommentsFetchFailed() {
        mPbLoadPreviousComment.visibility = View.GONE
        if (commentListAdapter != null && commentListAdapter!!.getComments() != null) {
            updateLoadPreviousVisibility()
        }
        showMessage(mGetCommentFailureMessage)
    }

    /**
     * The adapter removes the comment and is given the success message. The card's total then
     * drops by one so the count text, the empty state and the parent listener stay consistent.
     */
    override fun onCommentDeleted(commentId: Int) {
        commentListAdapter?.removeComment(commentId, mDeletedCommentCardSuccessfully)
        if (card != null) {
            card!!.commentsCount--
            updateEmptyState()
            listener?.onCommentCountChanged(card)
            updateCommentCountText()
        }
    }

    override fun onDeleteFailed() {
        showMessage(mDeleteErrorMessage)
    }

    /**
     * A null list is treated as a failure and leaves the list and offset unchanged.
     */
    override fun onCommentsLoaded(commentList: List<Comment>?) {
        if (commentList == null) {
            showMessage(mGetCommentFailureMessage)
            return
        }
        mPbLoadPreviousComment.setVisibility(View.GONE)
        // An offset of 0 means a first load or a reload, so old entries are cleared before the new
        // page goes in.
        if (loadedCommentCount == 0) {
            commentListAdapter?.clearComments()
        }
        // Each page is prepended, so older pages appear above newer ones. For example, with 23
        // comments, pages of 10, 10 and 3 raise the offset to 10, 20 and 23, and the link hides
        // after the third page.
        commentListAdapter?.prependComments(commentList)
        loadedCommentCount += commentList.size
        updateLoadPreviousVisibility()

        updateEmptyState()
    }

    /**
     * Shows the loader before requesting. loadComments hides the link, and the next result shows
     * it again if there is more to load.
     */
    @OnClick(R.id.appCompatTextView_cardDetailComment_loadPrevious)
    fun onLoadPreviousCommentClick() {
        mPbLoadPreviousComment.visibility = View.VISIBLE
        loadComments()
    }

    /**
     * Reloads only when the changed card has the same id as the shown card, compared ignoring
     * case; other cards are ignored.
     */
    fun onCardChanged(card: Card?, comment: Comment?) {
        if (this.card != null && this.card!!.id.equals(card?.id, ignoreCase = true)) {
            reloadComments()
        }
    }

    /**
     * Starts again from offset 0 and shows the loader and link. The next successful result clears
     * the adapter before adding the first page.
     */
    fun reloadComments() {
        loadedCommentCount = 0
        mPbLoadPreviousComment.setVisibility(View.VISIBLE)
        mTvLoadPreviousComment.setVisibility(View.VISIBLE)
        loadComments()
    }

    /**
     * Injection depends on the host activity's type, and the first matching branch is used.
     * PathwayConsumptionV2Activity and JourneyConsumptionV2Activity share the same component type.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (context is MultiQuestionQuizDetailActivity) {
            val component = getComponent<MultiQuestionQuizDetailComponent>(MultiQuestionQuizDetailComponent::class.java)
            component?.injectCardDetailCommentListFragment(this)
        } else if (context is PollQuizDetailV2Activity) {
            val component = getComponent<PollQuizDetailV2Component>(PollQuizDetailV2Component::class.java)
            component?.injectCardDetailCommentList(this)
        } else if (context is ProjectDetailV2Activity) {
            val component = getComponent<ProjectDetailV2Component>(ProjectDetailV2Component::class.java)
            component?.injectCardDetailCommentListFragment(this)
        } else if (context is VideoDetailV2Activity) {
            val component = getComponent<VideoDetailV2Component>(VideoDetailV2Component::class.java)
            component?.injectCardDetailCommentListFragment(this)
        } else if (context is PodcastDetailV2Activity) {
            val component = getComponent<PodcastDetailV2Component>(PodcastDetailV2Component::class.java)
            component.injectCardDetailCommentListFragment(this)
        } else if (context is PathwayJourneyDetailV2Activity) {
            val component = getComponent<PathwayJourneyDetailV2Component>(PathwayJourneyDetailV2Component::class.java)
            component?.injectCommentList(this)
        } else if (context is VideoStreamDetailV2Activity) {
            val component = getComponent<VideoStreamDetailV2Component>(VideoStreamDetailV2Component::class.java)
            component?.injectCardDetailCommentListFragment(this)
        } else if (context is VILTDetailV2Activity) {
            val component = getComponent<VILTDetailV2Component>(VILTDetailV2Component::class.java)
            component?.inject(this)
        } else if (context is ArticleDetailV2Activity) {
            val component = getComponent<ArticleDetailV2Component>(ArticleDetailV2Component::class.java)
            component?.injectCardDetailCommentList(this)
        } else if (context is PYPDetailV2Activity) {
            val component = getComponent<PYPDetailV2Component>(PYPDetailV2Component::class.java)
            component?.injectCardDetailCommentListFragment(this)
        } else if (context is TextAndImageDetailV2Activity) {
            val component = getComponent<TextAndImageDetailV2Component>(TextAndImageDetailV2Component::class.java)
            component?.injectCardDetailCommentListFragment(this)
        } else if (context is FileCardDetailV2Activity) {
            val component = getComponent<FileCardDetailV2Component>(FileCardDetailV2Component::class.java)
            component?.injectCardDetailCommentList(this)
        } else if (context is PathwayConsumptionV2Activity) {
            val component = getComponent<PathwayJourneyConsumptionV2Component>(PathwayJourneyConsumptionV2Component::class.java)
            component?.injectCardDetailCommentListFragment(this)
        }else if (context is JourneyConsumptionV2Activity) {
            val component = getComponent<PathwayJourneyConsumptionV2Component>(PathwayJourneyConsumptionV2Component::class.java)
            component?.injectCardDetailCommentListFragment(this)
        }else if (context is MKPCourseDetailActivity) {
            val component = getComponent<MKPCourseDetailComponent>(MKPCourseDetailComponent::class.java)
            component?.injectCardDetailCommentListFragment(this)
        }
        // Registers this fragment as the presenter's view before the first request, so results
        // have somewhere to go.
        if (hasPresenter()) {
            mCommentListPresenter.setCommentListView(this)
        }
        // Runs after injection and after onCreateView, so both the presenter and the views are
        // ready.
        loadComments()
    }

    /**
     * Copies everything from the parent listener once, so later changes to the parent's card reach
     * this fragment only through setCard or onCardChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        val parentFragment = parentFragment
        listener = parentFragment as? CardDetailCommentListFragmentListener
        if (listener != null) {
            listener!!.let {
                this.card = it.getCard()
                this.user = it.getUser()
                this.sourceUrl = it.getSource()

                this.sessionManager = it.getSessionManager()
                this.organization = it.getOrganization()
            }
        }
        // Color.parseColor throws IllegalArgumentException if the stored preference cannot be
        // parsed as a color.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
    }

    /**
     * Binding must come before setupCommentList, which reads the bound progress bar, RecyclerView
     * and container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_card_detail_comment_list, container, false)
        unbinder = ButterKnife.bind(this, fragmentView)
        setupCommentList()
        return fragmentView
    }

    /**
     * The presenter is unsubscribed before the views are unbound, so a late result should not
     * reach views that are no longer bound.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mCommentListPresenter.unsubscribe()
        }
        unbinder?.unbind()
    }

    /**
     * Implemented by the parent fragment. onCreate reads the getters once, and the callbacks
     * report network problems and comment count changes back.
     */
    interface CardDetailCommentListFragmentListener {
        fun getSource(): String?
        fun getCard(): Card?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun onCardUpdated(card: Card?)
        /**
         * Called when a delete is attempted offline and when the adapter reports an unauthorized
         * response.
         */
        fun onNoNetwork()
        /**
         * Called after a delete, with the card whose commentsCount has already been decremented.
         */
        fun onCommentCountChanged(card: Card?)
    }

}
