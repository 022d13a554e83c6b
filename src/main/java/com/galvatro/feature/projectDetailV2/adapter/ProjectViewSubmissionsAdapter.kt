/*
 * A RecyclerView adapter that pages through project submissions and lets the viewer grade each one
 * from a spinner. Callers feed it with addSubmissions or addSubmission and mark paging with
 * addProgressItem and removeProgressItem. A scroll listener asks the listener for the next page
 * and blocks further requests until setLoading(false) is called. Each submission row is bound in
 * bindSubmission. A grade picked there goes through submitGrade, which runs the listener's request
 * on an IO thread, handles the result on the main thread and rebinds the row. setListener must be
 * called before grading, since submitGrade needs a listener that returns a Single.
 */
package com.galvatro.feature.projectDetailV2.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.ProjectSubmissions
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.progressMaterialButton.TextChangeAnimatorParams
import com.galvatro.view.progressMaterialButton.attachTextChangeAnimator
import com.galvatro.view.progressMaterialButton.hideProgress
import com.galvatro.view.progressMaterialButton.resetTextChangeAnimator
import com.galvatro.view.progressMaterialButton.showProgress
import com.google.android.material.button.MaterialButton

import kotlin.jvm.JvmField

import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * All constructor values are nullable, and each use of them is null-checked except where noted.
 * The recycler view is used both to find the layout manager and to post insert notifications.
 */
class ProjectViewSubmissionsAdapter(private var mContext: Context?
                                    , private var mUser: User?
                                    , private var mSubmissionRv: RecyclerView?
                                    , private var mGradeArray: Array<String>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These companion fields belong to the class, so every adapter instance writes the same two
     * values. Each scroll callback writes them before reading them.
     */
    companion object {
        private const val VIEW_TYPE_PROGRESS = 1
        private const val VIEW_TYPE_ITEM = 2
        /**
         * How many rows before the end trigger a load. For example, with 20 rows, paging starts
         * once the last visible position reaches 18, since 20 <= 18 + 2.
         */
        private const val LOAD_MORE_THRESHOLD = 2

        private var lastVisiblePosition: Int = 0
        private var cachedItemCount: Int = 0
    }

    /**
     * Set to true when a page is requested, and only cleared through setLoading. The caller must
     * reset it after a page arrives or fails, or no further pages are requested.
     */
    private var isLoading: Boolean = false
    private var listener: ProjectViewSubmissionsAdapterListener? = null
    /**
     * The backing list. A loading row is stored in it as an ordinary item whose type is PROGRESS.
     */
    private var submissions: MutableList<ProjectSubmissions>? = ArrayList()
    /**
     * One parameter object is shared by the grade buttons of every row.
     */
    private var animatorParams = TextChangeAnimatorParams()
    private var layoutManager: LinearLayoutManager? = null

    /**
     * The layout manager is captured once. If the recycler view has none yet, or has a different
     * kind, it stays null. In that case the scroll check compares 0 with 0 + 2, and any scroll
     * while not loading requests a page.
     */
    init {
        if (mSubmissionRv?.layoutManager is LinearLayoutManager) {
            layoutManager = mSubmissionRv?.layoutManager as LinearLayoutManager
        }
        attachScrollListener()
    }

    private fun attachScrollListener() {
        mSubmissionRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The count comes from the layout manager, so it includes a trailing loading row
                // if one is present.
                cachedItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                // ask for the next page once the end of the list is almost visible
                if (!isLoading && cachedItemCount <= lastVisiblePosition + LOAD_MORE_THRESHOLD) {
                    listener?.onLoadMoreRequested()
                    isLoading = true
                }
            }
        })
    }

    /**
     * requestGradeUpdate supplies the Single that submitGrade subscribes to. onGradeSaved runs
     * after a successful save, and onLoadMoreRequested runs from the scroll listener.
     */
    interface ProjectViewSubmissionsAdapterListener {
        fun requestGradeUpdate(submissionId: Int, grade: String?): Single<ResponseResult>?
        fun onGradeSaved()
        fun onLoadMoreRequested()
    }

    fun setListener(projectViewSubmissionsAdapterListener: ProjectViewSubmissionsAdapterListener?) {
        listener = projectViewSubmissionsAdapterListener
    }

    /**
     * The lateinit fields stay unset until ButterKnife.bind runs in init. Views, strings, the drop
     * icon and the color are all resolved from the inflated item layout's context.
     */
    class ProjectViewSubmissionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatImageView_projectViewSubmission_submittedUserImage)
        lateinit var mSubmitterUserImageView: AppCompatImageView

        @BindView(R.id.appCompatTextView_projectViewSubmission_submittedUserName)
        lateinit var mSubmitterUserNameView: AppCompatTextView

        @BindView(R.id.appCompatTextView_projectViewSubmission_submittedDate)
        lateinit var mSubmitterSubmitDate: AppCompatTextView

        @BindView(R.id.appCompatSpinner_projectViewSubmission_chooseGrade)
        lateinit var mChooseGradeSpinnerView: AppCompatSpinner

        @BindView(R.id.appCompatSpinner_projectViewSubmission_chooseGradeButton)
        lateinit var mChooseGradeButtonView: MaterialButton

        @BindView(R.id.appCompatImageView_projectViewSubmission_assignorUserImage)
        lateinit var mAssignorUserImageView: AppCompatImageView

        @BindView(R.id.appCompatTextView_projectViewSubmission_assignorUserName)
        lateinit var mAssignorUserNameView: AppCompatTextView

        @BindView(R.id.appCompatTetView_projectViewSubmission_assignorByLabel)
        lateinit var mAssignorAssignByLabelView: AppCompatTextView

        @BindView(R.id.appCompatTextView_projectViewSubmission_assignorDate)
        lateinit var mAssignorAssignDateView: AppCompatTextView

        @BindView(R.id.appCompatTextView_projectViewSubmission_dueDate)
        lateinit var mAssignorDueDateView: AppCompatTextView

        @BindString(R.string.add_grade_label)
        lateinit var mAddGradeLabel: String

        @BindString(R.string.select_grade_label)
        lateinit var mSelectGradeLabel: String

        @BindString(R.string.grading_label)
        lateinit var mGradingLabel: String

        @BindString(R.string.assign_date_label)
        lateinit var mAssignDateLabel: String

        @BindString(R.string.due_date_label)
        lateinit var mDueDateLabel: String

        @BindView(R.id.materialButton_projectViewSubmission_viewSubmission)
        lateinit var mViewSubmissionButtonView: MaterialButton

        @BindDrawable(R.drawable.ic_drop)
        lateinit var mIcDropIcon: Drawable

        @BindColor(R.color.text_color_v2)
        @JvmField var mPrimaryColorV2: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Appends a placeholder that getItemViewType maps to the loading row. Like any addSubmission,
     * its insert notification is posted.
     */
    fun addProgressItem() {
        addSubmission(ProjectSubmissions(type = ProjectViewSubmissionFragment.Type.PROGRESS))
    }

    fun clearSubmissions() {
        submissions?.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored, and the whole list is refreshed rather than a range. If a loading
     * row is still last, the new items land after it, and removeProgressItem, which only checks
     * the last item, will no longer find it.
     */
    fun addSubmissions(submissionList: List<ProjectSubmissions>?) {
        submissionList?.let {
            submissions?.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Matches submitters to users by id in a nested loop. Each match copies avatarimages and
     * notifies that row. If the user list repeats an id, the row is notified again and the last
     * match's images remain.
     */
    fun updateSubmitterAvatars(userList: List<User>?) {
        // nothing to update
        if (submissions?.isNotNullOrEmpty() != true || userList == null) return

        submissions?.forEachIndexed { index, submission ->
            if (submission.projectSubmissionSubmittedBy?.id != null) {
                for (user in userList) {
                    if (user.id == submission.projectSubmissionSubmittedBy?.id) {
                        submission.projectSubmissionSubmittedBy?.avatarimages = user.avatarimages
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return submissions?.size ?: 0
    }

    /**
     * Compares the item type with PROGRESS ignoring case. A null item or type gives the submission
     * row type.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ProjectSubmissions? = submissions?.getOrNull(position)
        return if (ProjectViewSubmissionFragment.Type.PROGRESS.equals(item?.type, true)) {
            VIEW_TYPE_PROGRESS
        } else {
            VIEW_TYPE_ITEM
        }
    }

    /**
     * The casts rely on onCreateViewHolder pairing each view type with its holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ProjectSubmissions? = submissions?.getOrNull(position)
        if (holder.itemViewType == VIEW_TYPE_PROGRESS) {
            val progressHolder = holder as ProgressViewHolder
            // Each bind of a loading row builds a new ConfigureProgressViewHolder from the
            // adapter's context and user and applies tintProgress to that holder.
            ConfigureProgressViewHolder(mContext, mUser)
                .tintProgress(progressHolder)
        } else {
            bindSubmission(holder as ProjectViewSubmissionsViewHolder, item)
        }
    }

    /**
     * Any type other than VIEW_TYPE_PROGRESS gets the submission layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_PROGRESS -> {
                val viewResource = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                ProgressViewHolder(viewResource)
            }
            else -> {
                val viewResource = inflater.inflate(R.layout.project_view_submission_item, parent, false)
                ProjectViewSubmissionsViewHolder(viewResource)
            }
        }
    }

    /**
     * Null items are ignored. The size is read at the moment of adding, so the posted notification
     * names that row. For example, adding to 10 items gives a size of 11 and notifies position 10.
     */
    fun addSubmission(projectSubmitItem: ProjectSubmissions?) {
        if (projectSubmitItem != null) {
            submissions?.add(projectSubmitItem)

            var sizeOfList = submissions?.size ?: 0
            // Posting moves the notification onto the view's message queue. That puts it outside
            // the scroll callback or layout pass the call may come from, such as
            // onLoadMoreRequested leading to addProgressItem.
            mSubmissionRv?.post {
                notifyItemInserted(sizeOfList - 1)
            }
        }
    }

    /**
     * Returns the backing list itself, including any loading row, not a copy.
     */
    fun getSubmissions(): List<ProjectSubmissions>? {
        return submissions
    }

    /**
     * Only the last item is checked, so a loading row elsewhere stays.
     */
    fun removeProgressItem() {
        submissions?.let {
            val lastItemPos = it.size - 1
            // lastItemPos is -1 for an empty list, but the size test short-circuits before it is
            // used as an index.
            if (it.size > 0
                && ProjectViewSubmissionFragment.Type.PROGRESS.equals(it[lastItemPos].type, true)
            ) {
                submissions?.removeAt(lastItemPos)
                // After removal the size equals the removed index. For example, with 11 items,
                // removing position 10 leaves a size of 10, so position 10 is notified.
                notifyItemRemoved(submissions?.size ?: 0)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /**
     * A null item binds nothing and leaves the recycled view's previous content.
     */
    private fun bindSubmission(holder: ProjectViewSubmissionsViewHolder, submissionItem: ProjectSubmissions?) {
        submissionItem?.let { item ->
            item.projectSubmissionSubmittedBy?.let { submittedByInfo ->
                holder.mSubmitterUserNameView.text = submittedByInfo.name
                val imageUrl: String = ImageUtil.getUserProfileImageURL(submittedByInfo)
                ImageUtil.getInstance().loadImage(mContext, imageUrl, holder.mSubmitterUserImageView, true, mUser)
            }
            // The submitted date is hidden when absent, so a recycled row does not show another
            // submission's date.
            if (item.submittedOn.isNullOrEmpty()) {
                holder.mSubmitterSubmitDate.visibility = View.GONE
            } else {
                holder.mSubmitterSubmitDate.visibility = View.VISIBLE
                holder.mSubmitterSubmitDate.text = DateTimeUtil.convertToSubmissionDate(item.submittedOn)
            }

            holder.mChooseGradeButtonView.attachTextChangeAnimator(animatorParams)

            mGradeArray?.let { gradeArray ->
                mContext?.let { context ->
                    var newGradeArray: Array<String>
                    // A row without a grade gets the select prompt prepended, so the spinner opens
                    // on the prompt. For example, grades [A, B] become [prompt, A, B] with the
                    // prompt at position 0.
                    if (item.grade.isNotEmptyString()) {
                        newGradeArray = gradeArray
                    } else {
                        newGradeArray =
                            PresentationUtility.prependItem(gradeArray, holder.mSelectGradeLabel)
                    }
                    // A new ArrayAdapter is built on every bind, because the array can differ per
                    // row.
                    val adapter = ArrayAdapter<String>(
                        context,
                        android.R.layout.simple_spinner_item,
                        newGradeArray
                    )

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    holder.mChooseGradeSpinnerView.adapter = adapter

                    // The listener is cleared before setSelection, so restoring the saved grade
                    // does not fire onItemSelected and resubmit it. It is attached again only
                    // after a button click.
                    holder.mChooseGradeSpinnerView.onItemSelectedListener = null
                    item.grade?.let { grade ->
                        holder.mChooseGradeButtonView.text = grade
                        // The lookup ignores case. On -1 the spinner keeps its default selection.
                        val position: Int =
                            PresentationUtility.indexOfIgnoreCase(newGradeArray, grade)
                        if (position != -1) {
                            holder.mChooseGradeSpinnerView.setSelection(position)
                        }
                    }

                    // The button stands in for the spinner. It opens the drop-down with
                    // performClick and then attaches the listener that reacts to the choice.
                    holder.mChooseGradeButtonView.setOnClickListener { v ->
                        holder.mChooseGradeSpinnerView.performClick()
                        holder.mChooseGradeSpinnerView.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // Picking the prompt entry does nothing. Any real grade is
                                    // submitted.
                                    if (holder.mSelectGradeLabel != newGradeArray[position]) {
                                        submitGrade(item, newGradeArray[position], holder)
                                    }
                                }
                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                    }
                }
            }

            // The !! below relies on this check. Each date view is shown only when its string is
            // non-empty, and the due date is prefixed with its label.
            if (item.projectSubmissionAssignedBy.isNotNull()) {
                holder.mAssignorUserImageView.visibility = View.VISIBLE
                holder.mAssignorUserNameView.visibility = View.VISIBLE
                holder.mAssignorUserNameView.text = item.projectSubmissionAssignedBy!!.name
                if (item.assignDate.isNullOrEmpty()) {
                    holder.mAssignorAssignDateView.visibility = View.GONE
                } else {
                    holder.mAssignorAssignDateView.visibility = View.VISIBLE
                    holder.mAssignorAssignDateView.text = DateTimeUtil.convertToSubmissionDate(item.assignDate)
                }
                if (item.dueDate.isNullOrEmpty()) {
                    holder.mAssignorDueDateView.visibility = View.GONE
                } else {
                    holder.mAssignorDueDateView.visibility = View.VISIBLE
                    holder.mAssignorDueDateView.text = "${holder.mDueDateLabel} ${DateTimeUtil.convertToSubmissionDate(item.dueDate)}"
                }
            } else {
                holder.mAssignorUserNameView.visibility = View.GONE
                holder.mAssignorUserImageView.visibility = View.GONE
                holder.mAssignorDueDateView.visibility = View.GONE
                holder.mAssignorAssignDateView.visibility = View.GONE
            }

            // The "by" label is shown only when at least one date is visible. When there is no
            // assignor, both dates were just hidden, so the label is hidden too.
            if ((holder.mAssignorAssignDateView.visibility == View.GONE)
                && (holder.mAssignorDueDateView.visibility == View.GONE)
            ) {
                holder.mAssignorAssignByLabelView.visibility = View.GONE
            } else {
                holder.mAssignorAssignByLabelView.visibility = View.VISIBLE
            }

            // Opens the submission link, passing the user's organization id, or 0 when there is no
            // user.
            holder.mViewSubmissionButtonView.setOnClickListener { v ->
                BrowserNavigator.openBrowser(mContext, item.submission, null, false, mUser?.organizationId ?: 0)
            }
        }
    }

    /**
     * The button shows progress and is disabled before the request, which blocks a second pick
     * while one is in flight. The subscription is not kept, so nothing here cancels it.
     */
    private fun submitGrade(submission: ProjectSubmissions, grade: String, holder: ProjectViewSubmissionsViewHolder) {
        showLoaderOnAddGraderButton(holder.mChooseGradeButtonView, holder.mPrimaryColorV2, holder.mGradingLabel)
        listener?.requestGradeUpdate(submission.id, grade)!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<ResponseResult?>() {
                // The model is updated and its row is looked up again before rebinding, so the
                // spinner and button show the saved grade.
                override fun onSuccess(value: ResponseResult?) {
                    restoreGradeButtonState(grade, holder.mChooseGradeButtonView, holder.mIcDropIcon)
                    listener?.onGradeSaved()
                    // The grade is written to the model only on success, which lets the rebind
                    // pick up the new grade.
                    submission.grade = grade
                    // Found by identity, because paging or removals may have moved the row since
                    // it was bound. If the item is no longer in the list, no row is notified.
                    val currentPosition = submissions?.indexOfFirst { it === submission } ?: -1
                    if (currentPosition != -1) {
                        submissions?.set(currentPosition, submission)
                        notifyItemChanged(currentPosition)
                    }
                }

                // On failure the button shows the add-grade label again and the model's grade is
                // left unchanged.
                override fun onError(error: Throwable?) {
                    restoreGradeButtonState(holder.mAddGradeLabel, holder.mChooseGradeButtonView, holder.mIcDropIcon)
                }
            })
    }

    /**
     * This undoes showLoaderOnAddGraderButton. It re-enables the button, replaces the progress
     * with the given text, puts back the drop icon that was cleared, and resets the text animator.
     */
    private fun restoreGradeButtonState(grade: String?, chooseGradeButtonView: MaterialButton, dropIcon: Drawable) {
        chooseGradeButtonView.isEnabled = true
        chooseGradeButtonView.hideProgress(grade)
        chooseGradeButtonView.icon = dropIcon
        chooseGradeButtonView.resetTextChangeAnimator()
    }

    /**
     * The icon is cleared while the progress label and color are shown, and
     * restoreGradeButtonState sets it back.
     */
    private fun showLoaderOnAddGraderButton(chooseGradeButtonView: MaterialButton, progressColor: Int, progressLabel: String) {
        chooseGradeButtonView.icon = null
        chooseGradeButtonView.showProgress {
            this.buttonText = progressLabel
            this.progressColor = progressColor
        }
        chooseGradeButtonView.isEnabled = false
    }
}
