/*
 * Shows one question of a multi-question quiz held by the host activity and lets the user pick
 * options, relaying each pick to the host, which owns the selection map and the current question
 * index. onCreate pulls the card, user, last-question flag and theme colour from the host;
 * onCreateView binds the views and builds the question text and option list; onActivityCreated
 * then injects the presenter. Next asks the host to move on, while submit checks mandatory
 * answers, disables the button and hands the selections to the presenter. The presenter replies
 * through showQuiz, which posts a card update event and tells the host the quiz is done, or
 * through showQuizCompleted, which re-enables submit and shows the failure text.
 */
package com.galvatro.feature.quiz.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.User
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizConsumptionComponent
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter
import com.galvatro.feature.quiz.view.MultiQuestionQuizConsumptionView
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizConsumptionOptionAdapter
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

class MultiQuestionQuizConsumptionFragment : LoadDataFragment(), MultiQuestionQuizConsumptionView {

    /**
     * Injected only in onActivityCreated, after the view exists, so every use is guarded by
     * hasPresenter().
     */
    @Inject
    lateinit var mMultiQuestionConsumptionPresenter: MultiQuestionQuizConsumptionPresenter

    @BindView(R.id.appCompatTextView_multiQuizConsumption_question)
    lateinit var mTvQuestionTitle: AppCompatTextView

    @BindView(R.id.recyclerView_multiQuizConsumption_optionList)
    lateinit var mRvOptionList: RecyclerView

    @BindView(R.id.materialButton_multiQuestionConsumption_nextQuestion)
    lateinit var mNextQuestionButton: MaterialButton

    @BindView(R.id.materialButton_multiQuestionConsumption_submitQuiz)
    lateinit var mSubmitQuizButton: MaterialButton

    @BindString(R.string.submit_answer_dialog_message)
    lateinit var mSubmitAnswerDialogMessage: String

    @BindString(R.string.quiz_mandatory_message)
    lateinit var mQuizMandatoryMessage: String

    @BindString(R.string.ok)
    lateinit var mOKText: String

    @BindString(R.string.failed_to_submit_quiz)
    lateinit var mSubmitQuizFailure: String

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemePrimaryColor: Int = 0

    private var contextType: String? = null
    private var pathwayOrJourneyId: String? = null

    /**
     * Holds the activity captured in onCreate; it is used for colour lookup, the adapter and
     * dialogs.
     */
    private var context: Context? = null
    private var fragmentListener: MultiQuestionConsumptionFragmentListener? = null
    /**
     * Stays 0, a fully transparent ARGB value, when no host listener exists, so the buttons would
     * be painted with no visible colour.
     */
    private var themeColor = 0
    private var optionAdapter: MultiQuestionQuizConsumptionOptionAdapter? = null
    private var questionIndex: Int = 0
    private var card: Card? = null
    private var user: User? = null
    /**
     * Copied from the host; when false, setupQuestionView hides both the next and submit buttons.
     */
    private var isLastQuestion: Boolean = false

    private var unbinder: Unbinder? = null

    /**
     * The fragment keeps no selection state of its own; every toggle is forwarded to the host,
     * which keeps the map later read on submit.
     */
    private val adapterListener = object : MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterListener {
        override fun onOptionChanged(
            willAdd: Boolean,
            questionId: Int,
            option: QuizOption
        ) {
            if (willAdd) fragmentListener?.onOptionSelected(questionId, option)
            else fragmentListener?.onOptionDeselected(questionId, option)
        }
    }

    companion object {
        fun newInstance(
            pathwayOrJourneyId: String?,
            contextType: String?
        ): MultiQuestionQuizConsumptionFragment {
            // The ids are set on fields rather than arguments; the question index is read
            // separately from arguments in onCreate.
            val newInstance = MultiQuestionQuizConsumptionFragment()
            newInstance.contextType = contextType
            newInstance.pathwayOrJourneyId = pathwayOrJourneyId

            return newInstance
        }
    }

    interface MultiQuestionConsumptionFragmentListener {
        fun onMultiQuizCompleted()
        fun onOptionSelected(questionId: Int, option: QuizOption)
        fun onOptionDeselected(questionId: Int, option: QuizOption)
        fun getCard(): Card?
        fun getCurrentQuestionIndex(): Int
        fun isLastQuestion(): Boolean
        fun getUser(): User?
        fun getSelectedOptions(): MutableMap<Int, MutableList<Int>>?
        fun goToQuestion(questionIndex: Int)
    }

    /**
     * Fragment callbacks run onCreate, then onCreateView, then onActivityCreated, so the presenter
     * is bound only after the question view is built.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
    }

    /**
     * Resets every option of every question, not just the current one, so selection flags start
     * from false while the host holds no selections yet.
     */
    private fun clearSelectedOptions() {
        if (!fragmentListener?.getSelectedOptions().isNullOrEmpty()) return
        card?.quiz?.quizQuestions?.forEach { question ->
            question.questionOptions?.forEach {
                it.isSelected = false
            }
        }
    }

    private fun injectDependencies() {
        // If no component is found, nothing is injected, hasPresenter() stays false and submit
        // does nothing.
        getComponent(MultiQuestionQuizConsumptionComponent::class.java)?.run {
            injectMultiQuestionQuizConsumptionFragment(this@MultiQuestionQuizConsumptionFragment)
            if (hasPresenter()) {
                mMultiQuestionConsumptionPresenter.setView(this@MultiQuestionQuizConsumptionFragment)
            }
        }
    }

    private fun hasPresenter(): Boolean {
        // Checking isInitialized avoids an UninitializedPropertyAccessException when injection did
        // not happen.
        return this::mMultiQuestionConsumptionPresenter.isInitialized
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt falls back to 0 when the key is absent, so the first question is shown.
            questionIndex = it.getInt("multi_quiz_question_index")
        }
        context = activity
        // The safe cast gives null when the activity does not implement the listener; card, user
        // and the last-question flag then keep their defaults.
        fragmentListener = activity as? MultiQuestionConsumptionFragmentListener
        fragmentListener?.run {
            card = getCard()
            isLastQuestion = isLastQuestion()
            user = getUser()
            // Color.parseColor throws if the stored preference is not a colour string it can
            // parse.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(this@MultiQuestionQuizConsumptionFragment.context, user?.organizationId ?: 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_multi_question_quiz_consumption, container, false)
        unbinder = ButterKnife.bind(this, view)

        setupQuestionView()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is unsubscribed before ButterKnife unbinds, so a late reply does not touch
        // views that have been released.
        if (hasPresenter()) mMultiQuestionConsumptionPresenter.unsubscribe()
        unbinder?.unbind()
    }

    private fun postCardUpdateEvent(
        card: Card,
        markAsComplete: MarkAsComplete?
    ) {
        EventBus.getDefault().post(
            UpdateCardEvent().apply {
                this.card = card
                this.pathwayCompletions = markAsComplete?.pathwayCompletion
                this.journeyCompletion = markAsComplete?.journeyCompletion
                this.userId = pathwayOrJourneyId
                this.screenType = EdPresentationConstant.ScreenType.MULTI_QUESTION_QUIZ_DETAIL_SCREEN
                // The sub-card completion state is set only when a pathway completion exists; a
                // journey completion alone leaves updateState null.
                this.updateState = if (markAsComplete?.pathwayCompletion != null) {
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
                } else {
                    null
                }
            })
    }

    private fun styleButtons() {
        mNextQuestionButton.apply {
            strokeColor = ColorStateList.valueOf(themeColor)
            setTextColor(ColorStateList.valueOf(Color.WHITE))
            backgroundTintList = ColorStateList.valueOf(themeColor)
            strokeWidth = mDimen1Dp
        }
        mSubmitQuizButton.apply {
            strokeColor = ColorStateList.valueOf(themeColor)
            setTextColor(ColorStateList.valueOf(Color.WHITE))
            backgroundTintList = ColorStateList.valueOf(themeColor)
            strokeWidth = mDimen1Dp
        }
    }

    private fun setupQuestionView() {
        // Must run before the adapter is built so options without a held selection appear
        // unselected; the adapter reads the isSelected flags.
        clearSelectedOptions()
        card?.let {
            // getOrNull leaves the title and option list empty when the index is out of range
            // instead of throwing.
            it.quiz?.quizQuestions?.getOrNull(questionIndex)?.run {
                mTvQuestionTitle.text = question
                // The adapter receives the whole card and the current question, and reports
                // toggles through adapterListener.
                optionAdapter = MultiQuestionQuizConsumptionOptionAdapter(context, it, this).apply {
                    setListener(adapterListener)
                }
                mRvOptionList.run {
                    layoutManager = LinearLayoutManager(this@MultiQuestionQuizConsumptionFragment.context)
                    adapter = optionAdapter
                    isNestedScrollingEnabled = false
                }
            }
        }
        // Buttons are shown only when the listener allows it; on the final question submit replaces next
        card?.run {
            quiz?.run {
                if (isLastQuestion) {
                    // For example, with 3 questions, index 2 gives 3 - 1 == 2 and shows submit,
                    // while index 1 shows next; with no question list the size counts as 0, so
                    // next is shown.
                    if ((quizQuestions?.size ?: 0) - 1 == questionIndex) {
                        mNextQuestionButton.visibility = View.GONE
                        mSubmitQuizButton.visibility = View.VISIBLE
                    } else {
                        mNextQuestionButton.visibility = View.VISIBLE
                        mSubmitQuizButton.visibility = View.GONE
                    }
                } else {
                    mNextQuestionButton.visibility = View.GONE
                    mSubmitQuizButton.visibility = View.GONE
                }
            }
        }
        // Styling runs on every setup, whether or not the buttons are visible.
        styleButtons()
    }

    @OnClick(R.id.materialButton_multiQuestionConsumption_nextQuestion)
    fun onNextQuizButtonClick() {
        fragmentListener?.run {
            // The index comes from the host, not from this fragment's questionIndex, so the host
            // decides which question follows.
            goToQuestion(getCurrentQuestionIndex() + 1)
        }
    }

    @OnClick(R.id.materialButton_multiQuestionConsumption_submitQuiz)
    fun onSubmitQuizButtonClick() {
        val selectedOptions = fragmentListener?.getSelectedOptions()
        card?.quiz?.let { quiz ->
            when {
                // With no selection map or a quiz that is not mandatory, the quiz is submitted as
                // is.
                selectedOptions == null || !quiz.mandatory -> submitQuiz(quiz, selectedOptions)
                // Only counts are compared: 3 questions with answers held for 2 question ids shows
                // the dialog, while 3 keys of any content submits.
                quiz.quizQuestions?.size != selectedOptions.size -> showMandatoryDialog()
                else -> submitQuiz(quiz, selectedOptions)
            }
        }
    }

    private fun showMandatoryDialog() {
        DialogBuilderUtil.showAlertDialog(
            context,
            mQuizMandatoryMessage,
            null,
            mOKText,
            null,
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            null,
            true,
            user?.organizationId ?: 0
        )
    }

    /**
     * The button stays disabled until the presenter calls showQuiz or showQuizCompleted, which
     * stops repeated submits while the request runs.
     */
    private fun submitQuiz(quiz: Quiz, selectedOptions: Map<Int, List<Int>>?) {
        mSubmitQuizButton.isEnabled = false
        mSubmitQuizButton.isEnabled = false
        if (hasPresenter()) {
            mMultiQuestionConsumptionPresenter.submitQuiz(
                quiz.id.toString(),
                selectedOptions,
                true,
                contextType,
                pathwayOrJourneyId
            )
        }
    }

    /**
     * The update event is posted and the submit logged before the host is told the quiz is
     * complete.
     */
    override fun showQuiz(multiQuizCard: MultiQuizCard) {
        mSubmitQuizButton.isEnabled = true
        multiQuizCard.card?.let {
            postCardUpdateEvent(it, multiQuizCard.markAsComplete)
            CleverTapUtil.logQuizSubmitEvent(it, true)
        }
        fragmentListener?.onMultiQuizCompleted()
    }

    override fun showQuizCompleted() {
        mSubmitQuizButton.isEnabled = true
        // The submit button is re-enabled so the user can retry after the failure message.
        showMessage(mSubmitQuizFailure)
    }
}
