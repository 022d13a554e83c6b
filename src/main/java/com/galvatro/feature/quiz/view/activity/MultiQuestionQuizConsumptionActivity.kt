/*
 * Hosts a multi-question quiz as a pager of question fragments, one page per question, and keeps
 * the answers the fragments report. Startup is a chain of callbacks: the logged-in user, then the
 * organization, then the card. Once the card arrives, the activity builds the DI component and the
 * answer map, fills the header and creates the pager. Fragments read shared state through the
 * listener getters and report selections back, which moves the progress bar. Back presses either
 * leave at once or ask for confirmation first, depending on whether the quiz is already attempted,
 * a retry, completed or not yet loaded.
 */
package com.galvatro.feature.quiz.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.User
import com.galvatro.feature.quiz.di.component.DaggerMultiQuestionQuizConsumptionComponent
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizConsumptionComponent
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizConsumptionPagerAdapter
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.BaseActivity
import com.galvatro.view.NonSwipeableViewPager

import rx.SingleSubscriber

import timber.log.Timber

class MultiQuestionQuizConsumptionActivity : BaseActivity(),
    HasComponent<MultiQuestionQuizConsumptionComponent?>,
    MultiQuestionQuizConsumptionFragment.MultiQuestionConsumptionFragmentListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager_multiQuestionConsumption)
    lateinit var mQuestionListViewPager: NonSwipeableViewPager

    @BindView(R.id.progressBar_multiQuestionConsumption_attemptedQuestionProgress)
    lateinit var mPbAttemptedQuestionProgress: ProgressBar

    @BindView(R.id.appCompatTextView_multiQuestionConsumption_currentQuestionIndex)
    lateinit var mTvCurrentQuestionIndex: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionConsumption_totalQuestion)
    lateinit var mTvTotalQuestionCount: AppCompatTextView

    @BindString(R.string.current_question_index_among_multi_question)
    lateinit var mCurrentQuestionIndexLabel: String

    @BindString(R.string.multi_quiz_leave_dialog_title)
    lateinit var mLeaveDialogTitle: String

    @BindString(R.string.multi_quiz_leave_dialog_message)
    lateinit var mLeaveDialogMessage: String

    @BindString(R.string.yes)
    lateinit var mPositiveYesText: String

    @BindString(R.string.no)
    lateinit var mNegativeNoText: String

    private var pagerAdapter: MultiQuestionQuizConsumptionPagerAdapter? = null
    private var context: Context? = null
    private var component: MultiQuestionQuizConsumptionComponent? = null
    /**
     * Kept so onDestroy can unsubscribe from a card fetch still running, which stops its callback
     * from binding views after the activity is gone.
     */
    private var cardSubscriber: GetCardSubscriber? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null
    private var cardId: String? = null
    /**
     * Zero-based pager position; starts from the launching intent and then follows onPageSelected.
     */
    private var questionIndex = 0
    private var isRetry = false
    /**
     * Once true, onBackPressed finishes without a dialog; set by a confirmed dialog or by quiz
     * completion.
     */
    private var leaveConfirmed = false
    /**
     * True for a retry or an unattempted quiz, false for an attempted non-retry quiz; stays false
     * until the card loads.
     */
    private var shouldConfirmLeave = false
    /**
     * Maps question id to selected option ids and holds only questions with at least one
     * selection, so its size is the answered-question count. It is null until the card loads, and
     * selections reported before then are dropped.
     */
    private var attemptedAnswers: MutableMap<Int, MutableList<Int>>? = null
    private var pathwayOrJourneyId: String? = null
    private var contextType: String? = null
    private var unbinder: Unbinder? = null

    /**
     * Null until the card has loaded, because initComponent runs only from the card callback.
     */
    override fun getComponent(): MultiQuestionQuizConsumptionComponent? {
        return component
    }

    /**
     * Views and strings are bound before any async work starts, so the later callbacks can write
     * to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_question_quiz_consumption)
        unbinder = ButterKnife.bind(this)
        context = this
        getApplicationComponent().injectBaseActivity(this)
        // Without a card_id, loadCard does nothing, and the quiz never appears.
        cardId = intent.getStringExtra("card_id")
        questionIndex = intent.getIntExtra("multi_quiz_question_index", 0)
        isRetry = intent.getBooleanExtra("is_retry", false)
        contextType = intent.getStringExtra("context_type")
        pathwayOrJourneyId = intent.getStringExtra("pathway_or_journey_id")
        // Starts the user, then organization, then card chain; the pager and the answer map both
        // depend on its end.
        loadLoggedInUser()
    }

    override fun getCurrentQuestionIndex(): Int {
        return questionIndex
    }

    /**
     * Returns shouldConfirmLeave, which is true for a retry or a first attempt.
     */
    override fun isLastQuestion(): Boolean {
        return shouldConfirmLeave
    }

    override fun getSelectedOptions(): MutableMap<Int, MutableList<Int>>? {
        return attemptedAnswers
    }

    override fun getCard(): Card? {
        return card
    }

    override fun getUser(): User? {
        return user
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cardSubscriber != null) {
            cardSubscriber!!.unsubscribe()
        }
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    @OnClick(R.id.appCompatImageView_multiQuestionConsumption_closeQuiz)
    fun onCloseQuizClick() {
        onBackPressed()
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
    }

    /**
     * Keeps questionIndex in step with the pager for fragments that call getCurrentQuestionIndex;
     * position 2 shows 3 in the label.
     */
    override fun onPageSelected(position: Int) {
        questionIndex = position
        mTvCurrentQuestionIndex.text = String.format(mCurrentQuestionIndexLabel, questionIndex + 1)
    }

    override fun onPageScrollStateChanged(i: Int) {
    }

    /**
     * Moves only to a position that exists in the question list, so an out-of-range request, such
     * as 5 in a five-question quiz, is ignored.
     */
    override fun goToQuestion(position: Int) {
        if (card != null && card!!.quiz != null && card!!.quiz!!.quizQuestions != null && card!!.quiz!!.quizQuestions!!.getOrNull(position) != null) {
            mQuestionListViewPager.currentItem = position
        }
    }

    /**
     * When the last selected option of a question is removed, the question leaves the map, so it
     * stops counting toward progress.
     */
    override fun onOptionDeselected(questionId: Int, option: QuizOption) {
        if (attemptedAnswers != null) {
            if (attemptedAnswers!!.containsKey(questionId)) {
                val answers = attemptedAnswers!![questionId]
                if (answers != null) {
                    answers.remove(option.id)
                    if (answers.size == 0) {
                        attemptedAnswers!!.remove(questionId)
                    }
                }
            }
            updateProgress(attemptedAnswers)
        }
    }

    /**
     * Sets the flag first so the following back press leaves without a dialog.
     */
    override fun onMultiQuizCompleted() {
        leaveConfirmed = true
        onBackPressed()
    }

    override fun onOptionSelected(questionId: Int, option: QuizOption) {
        if (attemptedAnswers != null) {
            // A selection that is already present is not added again, so the list holds distinct
            // ids and repeat taps do not change progress.
            if (attemptedAnswers!!.containsKey(questionId)) {
                val answers = attemptedAnswers!![questionId]
                if (answers != null) {
                    if (!containsAnswer(answers, option.id)) {
                        answers.add(option.id)
                    }
                    attemptedAnswers!![questionId] = answers
                }
            } else {
                val answers: MutableList<Int> = ArrayList()
                answers.add(option.id)
                attemptedAnswers!![questionId] = answers
            }
            updateProgress(attemptedAnswers)
        }
    }

    /**
     * The fetch runs through GetCardSubscriber, which does all of the post-load setup.
     */
    private fun loadCard() {
        if (cardId != null) {
            cardSubscriber = GetCardSubscriber()
            mSessionManagerService!!.fetchByTag(cardSubscriber!!, cardId)
        }
    }

    private fun loadLoggedInUser() {
        // If the user is null or the fetch fails, the chain stops here and the card is never
        // requested.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                if (user != null) {
                    this@MultiQuestionQuizConsumptionActivity.user = user
                    fetchOrganization()
                }
            }

            override fun onError(error: Throwable?) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("onError() inside getLoggedInUser() ==> Error : " + error?.message)
                }
            }
        })
    }

    private fun fetchOrganization() {
        // loadCard runs on success and on error, so a missing organization does not block the
        // quiz; organization id 0 is sent when there is no user.
        mSessionManagerService!!.fetchOrganizationById(object : SingleSubscriber<Organization?>() {
            override fun onSuccess(organization: Organization?) {
                if (organization != null) {
                    this@MultiQuestionQuizConsumptionActivity.organization = organization
                }
                loadCard()
            }

            override fun onError(error: Throwable?) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("onError() inside getOrganization() ===> Error " + error?.message)
                }
                loadCard()
            }
        }, user?.organizationId ?: 0)
    }

    // Builds a fresh, unattempted copy of the quiz so it can be taken again
    private fun createRetryCard(fetchedCard: Card): Card {
        // The new card carries only the quiz, so any other card fields stay at their defaults; if
        // the fetched quiz is null, the retry quiz stays empty.
        val retryCard = Card()
        val retryQuiz = Quiz()
        retryCard.quiz = retryQuiz
        if (fetchedCard.quiz != null) {
            retryQuiz.cardId = fetchedCard.quiz!!.cardId
            retryQuiz.hasAttempted = false
            retryQuiz.passed = null
            retryQuiz.id = fetchedCard.quiz!!.id
            retryQuiz.quizQuestions = fetchedCard.quiz!!.quizQuestions
            retryQuiz.reAnswerable = fetchedCard.quiz!!.reAnswerable
            retryQuiz.mandatory = fetchedCard.quiz!!.mandatory
        }
        return retryCard
    }

    private fun initComponent() {
        component = DaggerMultiQuestionQuizConsumptionComponent.builder()
            .activityModule(ActivityModule(this))
            .applicationComponent(getApplicationComponent())
            .build()
        // A LinkedHashMap keeps questions in the order they were first answered.
        attemptedAnswers = LinkedHashMap()
    }

    private fun containsAnswer(answers: MutableList<Int>, answerId: Int): Boolean {
        for (id in answers) {
            if (id == answerId) {
                return true
            }
        }
        return false
    }

    /**
     * Progress is the percentage of questions that have at least one selection; 3 answered out of
     * 5 gives 3.0 / 5 * 100 = 60. The double division avoids integer truncation to 0, and toInt
     * then drops any fraction. Callers pass the map only when it is non-null.
     */
    private fun updateProgress(attemptedAnswers: Map<Int, MutableList<Int>>?) {
        if (card != null && card!!.quiz != null && card!!.quiz!!.quizQuestions != null) {
            mPbAttemptedQuestionProgress.progress = (attemptedAnswers!!.size
                .toDouble() / card!!.quiz!!.quizQuestions!!.size * 100).toInt()
        }
    }

    private fun updateLeaveState(fetchedCard: Card) {
        if (fetchedCard.quiz != null) {
            // An attempted quiz opened without retry is shown as complete and needs no
            // confirmation before leaving.
            if (!isRetry && fetchedCard.quiz!!.hasAttempted) {
                mPbAttemptedQuestionProgress.progress = 100
                shouldConfirmLeave = false
            } else {
                shouldConfirmLeave = true
            }
        }
    }

    private fun bindCardHeader(fetchedCard: Card) {
        // The header is filled here because setupPager adds the page listener only after it sets
        // currentItem, so onPageSelected does not label the first page.
        mTvCurrentQuestionIndex.text = String.format(mCurrentQuestionIndexLabel, questionIndex + 1)
        mTvTotalQuestionCount.text =
            (if (fetchedCard.quiz == null || fetchedCard.quiz!!.quizQuestions == null) 0 else fetchedCard.quiz!!.quizQuestions!!.size).toString()
        // Leave state is set before the pager is created, so fragments reading isLastQuestion see
        // the loaded value.
        updateLeaveState(fetchedCard)
        setupPager(fetchedCard)
    }

    private fun setupPager(fetchedCard: Card) {
        // A null quiz or a null question list gives zero pages.
        val questionCount =
            if (fetchedCard.quiz == null || fetchedCard.quiz!!.quizQuestions == null) 0 else fetchedCard.quiz!!.quizQuestions!!.size
        pagerAdapter = MultiQuestionQuizConsumptionPagerAdapter(
            supportFragmentManager,
            questionCount,
            contextType,
            pathwayOrJourneyId
        )
        mQuestionListViewPager.adapter = pagerAdapter
        // Opens on the question index from the intent.
        mQuestionListViewPager.currentItem = questionIndex
        mQuestionListViewPager.addOnPageChangeListener(this)
    }

    private fun showLeaveDialog() {
        // One listener serves both buttons; onLeaveDialogClick tells them apart by which.
        val clickListener = DialogInterface.OnClickListener { dialog, which -> onLeaveDialogClick(dialog, which) }
        // No dialog is shown once the activity is finishing.
        if (context != null && !(context as Activity?)!!.isFinishing) {
            DialogBuilderUtil.showAlertDialog(
                context!!,
                mLeaveDialogTitle,
                mLeaveDialogMessage,
                mPositiveYesText,
                mNegativeNoText,
                clickListener,
                clickListener,
                false,
                user?.organizationId ?: 0
            )
        }
    }

    private fun onLeaveDialogClick(dialog: DialogInterface, which: Int) {
        // Yes sets the flag and runs onBackPressed again, which then takes the leaving branch; No
        // only dismisses the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            leaveConfirmed = true
            onBackPressed()
        }
        if (context != null && !(context as Activity?)!!.isFinishing) {
            dialog.dismiss()
        }
    }

    override fun onBackPressed() {
        // Leaves at once when the leave is confirmed or the quiz is an attempted non-retry. A
        // loaded quiz otherwise asks first, and if the card has not loaded there is nothing to
        // lose, so it leaves directly.
        if (leaveConfirmed || card != null && card!!.quiz != null && !isRetry && card!!.quiz!!.hasAttempted) {
            super.onBackPressed()
            overridePendingTransition(
                R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out
            )
        } else if (card != null && card!!.quiz != null) {
            showLeaveDialog()
        } else {
            super.onBackPressed()
            overridePendingTransition(
                R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out
            )
        }
    }

    /**
     * Runs all post-load setup in order: replace the card with a retry copy if needed, build the
     * component and answer map, then bind the header and pager.
     */
    inner class GetCardSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            if (card != null) {
                this@MultiQuestionQuizConsumptionActivity.card =
                    if (isRetry) createRetryCard(card) else card
                initComponent()
                bindCardHeader(this@MultiQuestionQuizConsumptionActivity.card!!)
            }
        }

        /**
         * On failure the pager is never built and attemptedAnswers stays null, so option callbacks
         * do nothing.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("onError() inside getCardSubscriber() ===>> Error : " + error?.message)
            }
        }
    }

    companion object {
        @JvmStatic
        fun buildIntent(context: Context): Intent {
            return Intent(context, MultiQuestionQuizConsumptionActivity::class.java)
        }
    }
}
