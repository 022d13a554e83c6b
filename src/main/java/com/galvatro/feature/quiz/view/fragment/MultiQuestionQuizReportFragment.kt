/*
 * Shows a quiz card's response statistics (attempts, passes, failures and average score) and a
 * download-report link, but only to the card's author or an admin, and only when the quiz allows
 * report download. onCreate takes the user from the host activity and the click listener from the
 * parent fragment. onCreateView then binds the views and tints the link with the organization's
 * primary color, after which the parent calls showQuizReport to fill them. A tap on the link goes
 * back to the parent through the nested listener interface.
 */
package com.galvatro.feature.quiz.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.User
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseFragment

class MultiQuestionQuizReportFragment : BaseFragment() {

    private var paramListener: DetailCardCommonParamListener? = null
    private var user: User? = null
    private var unbinder: Unbinder? = null

    @BindString(R.string.responses_label)
    lateinit var mResponseLabel: String
    @BindString(R.string.passed_count_label)
    lateinit var mPassedLabel: String
    @BindString(R.string.failed_count_label)
    lateinit var mFailedLabel: String
    @BindString(R.string.average_score_label)
    lateinit var mAverageScoreLabel: String

    @BindView(R.id.constraintLayout_multiQuizReport_container)
    lateinit var mClMainContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_multiQuizReport_responseCount)
    lateinit var mTvResponseCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_multiQuizReport_passedCount)
    lateinit var mTvPassedCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_multiQuizReport_failedCount)
    lateinit var mTvFailedCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_multiQuizReport_averageScore)
    lateinit var mTvAverageScore: AppCompatTextView
    @BindView(R.id.appCompatTextView_multiQuizReport_downloadReport)
    lateinit var mTvDownloadReport: AppCompatTextView

    private var listener: MultiQuestionQuizReportFragmentListener? = null

    /**
     * Fills the bound views from card.quiz, so it must be called between onCreateView and
     * onDestroyView; a card without a quiz leaves the views unchanged. If both the user and the
     * author are missing, their null ids compare equal and the report is shown.
     */
    fun showQuizReport(card: Card) {
        card.quiz?.let { cardQuiz ->
            if ((user?.id == card.author?.id || UserPermissionUtil.isAdmin(user)) && cardQuiz.canDownloadReport) {
                mClMainContainer.visibility = View.VISIBLE
                mTvResponseCount.text = cardQuiz.quizAttemptsCount?.toString()
                mTvPassedCount.text = cardQuiz.quizPassedAttempts?.toString()
                mTvFailedCount.text =
                    "${cardQuiz.quizAttemptsCount.minus(cardQuiz.quizPassedAttempts.toInt())}"
                mTvAverageScore.text = cardQuiz.averageScore?.toString()
                mTvDownloadReport.visibility = if (cardQuiz.canDownloadReport) View.VISIBLE else View.GONE
            } else {
                mClMainContainer.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These plain casts throw unless the activity implements DetailCardCommonParamListener and
        // the parent fragment implements the nested listener interface.
        paramListener = activity as DetailCardCommonParamListener
        listener = parentFragment as MultiQuestionQuizReportFragmentListener
        user = paramListener?.getUser()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val multiQuestionQuizReportView = inflater.inflate(R.layout.fragment_multi_question_quiz_report, container, false)
        unbinder = ButterKnife.bind(this, multiQuestionQuizReportView)
        val requiredActivity = activity
        // A missing organization id falls back to 0, and Color.parseColor throws if the stored
        // preference is not a color string it accepts.
        val colorPrimaryCode = PresentationUtility.getOrgPrimaryColorPref(requiredActivity, user?.organizationId?:0)
        val colorPrimary = Color.parseColor(colorPrimaryCode)
        mTvDownloadReport.setTextColor(colorPrimary)
        return multiQuestionQuizReportView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    @OnClick(R.id.appCompatTextView_multiQuizReport_downloadReport)
    fun onDownloadReportClick() {
        listener?.onDownloadReportClick()
    }

    /**
     * Implemented by the parent fragment, which receives the download request when the report link
     * is tapped.
     */
    interface MultiQuestionQuizReportFragmentListener {
        fun onDownloadReportClick()
    }

}
