package com.galvatro.feature.searchV3.view.adapter

import android.view.View
import android.widget.NumberPicker

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.iarcuschin.simpleratingbar.SimpleRatingBar

import kotlin.jvm.JvmField

/**
 * One holder type for every bottom-sheet row; which views are present depends on the inflated
 * layout, so only bind what that row's layout contains.
 */
class SearchV3BottomSheetAdapterViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Resource fields start at zero and are filled only by ButterKnife.bind in init; reading them
     * before construction ends gives 0.
     */
    @BindColor(R.color.gold)
    @JvmField
    var mGoldColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mLightGrayColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mPaddingNormal: Int = 0

    /**
     * lateinit strings throw UninitializedPropertyAccessException if read before bind runs.
     */
    @BindString(R.string.select_text)
    lateinit var mSelectStr: String

    @BindString(R.string.total_selected_text)
    lateinit var mTotalSelectedStr: String

    @BindString(R.string.clear_all_text)
    lateinit var mClearAll: String

    @BindString(R.string.content_library)
    lateinit var mContentLibrary: String

    @BindString(R.string.content_underscore_library)
    lateinit var mContentUnderScoreLibrary: String

    @BindString(R.string.screen_label_video)
    lateinit var mVideo: String

    @BindString(R.string.video_stream_label)
    lateinit var mVideoStream: String

    @BindString(R.string.screen_label_audio)
    lateinit var mAudio: String

    @BindString(R.string.screen_label_article)
    lateinit var mArticle: String

    @BindString(R.string.e_book)
    lateinit var mEBook: String

    @BindString(R.string.screen_label_course)
    lateinit var mCourse: String

    @BindString(R.string.assessment)
    lateinit var mAssessment: String

    @BindString(R.string.live_event_text)
    lateinit var mLiveEvent: String

    @BindString(R.string.screen_label_journey)
    lateinit var mJourney: String

    @BindString(R.string.screen_label_pathway)
    lateinit var mPathway: String

    @BindString(R.string.classroom)
    lateinit var mClassroom: String

    @BindString(R.string.poll)
    lateinit var mPoll: String

    @BindString(R.string.screen_label_project)
    lateinit var mProject: String

    @BindString(R.string.training)
    lateinit var mTraining: String

    @BindString(R.string.curriculum)
    lateinit var mCurriculum: String

    @BindString(R.string.screen_label_quiz)
    lateinit var mQuiz: String

    @BindString(R.string.screen_label_text)
    lateinit var mText: String

    @BindString(R.string.edbot_string_other)
    lateinit var mOther: String

    @BindString(R.string.search_filter_text_with_count)
    lateinit var mSearchFilterTextWithCount: String

    /**
     * These lateinit views must exist in the row layout; a missing optional id makes bind fail.
     */
    @BindView(R.id.selected_text_count_ab)
    lateinit var mOverAllSelectedTextLabelTV: AppCompatTextView

    @BindView(R.id.iv_clear_filter)
    lateinit var mClearFilter: AppCompatImageView

    @BindView(R.id.np_smartsearch_from_year)
    lateinit var mFromYear: NumberPicker

    @BindView(R.id.np_smartsearch_to_year)
    lateinit var mToYear: NumberPicker

    @BindView(R.id.divider)
    lateinit var mDivider: View

    @BindView(R.id.cardView_date_picker)
    lateinit var mCardViewDatePicker: CardView

    @BindView(R.id.cl_parent_container)
    lateinit var mClParentContainer: ConstraintLayout

    @BindView(R.id.iv_select_item_checkBox)
    lateinit var mIvSelectItem: AppCompatCheckBox

    @BindView(R.id.iv_profile_image)
    lateinit var mIvProfileImage: AppCompatImageView

    @BindView(R.id.tv_profile_name)
    lateinit var mTvProfileName: AppCompatTextView

    @BindView(R.id.rating_bar)
    lateinit var mRatingBar: SimpleRatingBar

    /**
     * Must stay last in construction so that all annotated fields above are declared before
     * ButterKnife assigns them.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
