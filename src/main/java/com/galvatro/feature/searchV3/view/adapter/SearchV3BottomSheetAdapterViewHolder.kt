/*
 * Holds the views, colors, a dimension and label strings for rows of the search bottom sheet list.
 * Every field is filled by one ButterKnife.bind call in init, which looks up each resource and
 * searches the row's itemView by id. One holder class serves different row layouts, so each view
 * field is marked optional. Callers read the bound fields after construction; nothing here changes
 * them.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.view.View
import android.widget.NumberPicker

import androidx.annotation.Nullable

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

class SearchV3BottomSheetAdapterViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    @BindColor(R.color.gold)
    @JvmField
    var mGoldColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mLightGrayColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    /**
     * BindDimen into an Int stores the dimension already converted to whole pixels, so it can go
     * straight into padding calls.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mPaddingNormal: Int = 0

    /**
     * These label strings are lateinit but are always set by the time the constructor returns,
     * because bind runs in init and every string resource is required.
     */
    @BindString(R.string.select_text)
    lateinit var selectStr: String

    @BindString(R.string.total_selected_text)
    lateinit var totalSelectedStr: String

    @BindString(R.string.clear_all_text)
    lateinit var clearAll: String

    @BindString(R.string.content_library)
    lateinit var contentLibrary: String

    @BindString(R.string.content_underscore_library)
    lateinit var contentUnderScoreLibrary: String

    @BindString(R.string.screen_label_video)
    lateinit var video: String

    @BindString(R.string.video_stream_label)
    lateinit var videoStream: String

    @BindString(R.string.screen_label_audio)
    lateinit var audio: String

    @BindString(R.string.screen_label_article)
    lateinit var article: String

    @BindString(R.string.e_book)
    lateinit var eBook: String

    @BindString(R.string.screen_label_course)
    lateinit var course: String

    @BindString(R.string.assessment)
    lateinit var assessment: String

    @BindString(R.string.live_event_text)
    lateinit var liveEvent: String

    @BindString(R.string.screen_label_journey)
    lateinit var journey: String

    @BindString(R.string.screen_label_pathway)
    lateinit var pathway: String

    @BindString(R.string.classroom)
    lateinit var classroom: String

    @BindString(R.string.poll)
    lateinit var poll: String

    @BindString(R.string.screen_label_project)
    lateinit var project: String

    @BindString(R.string.training)
    lateinit var training: String

    @BindString(R.string.curriculum)
    lateinit var curriculum: String

    @BindString(R.string.screen_label_quiz)
    lateinit var quiz: String

    @BindString(R.string.screen_label_text)
    lateinit var text: String

    @BindString(R.string.edbot_string_other)
    lateinit var other: String

    /**
     * The resource text is stored as-is, so any placeholders in it must be filled by whoever reads
     * the field.
     */
    @BindString(R.string.search_filter_text_with_count)
    lateinit var searchFilterTextWithCount: String

    /**
     * These lateinit views are optional; a view missing from the row layout stays unset, so read
     * only the views that row's layout contains.
     */
    @Nullable
    @BindView(R.id.selected_text_count_ab)
    lateinit var overAllSelectedTextLabelTV: AppCompatTextView

    /**
     * An optional view that is missing from the layout is set to null. Reading this lateinit field
     * then throws UninitializedPropertyAccessException; it does not return null.
     */
    @Nullable
    @BindView(R.id.iv_clear_filter)
    lateinit var clearFilter: AppCompatImageView

    @Nullable
    @BindView(R.id.np_smartsearch_from_year)
    lateinit var fromYear: NumberPicker

    @Nullable
    @BindView(R.id.np_smartsearch_to_year)
    lateinit var toYear: NumberPicker

    @Nullable
    @BindView(R.id.divider)
    lateinit var divider: View

    @Nullable
    @BindView(R.id.cardView_date_picker)
    lateinit var cardViewDatePicker: CardView

    @Nullable
    @BindView(R.id.cl_parent_container)
    lateinit var clParentContainer: ConstraintLayout

    @Nullable
    @BindView(R.id.iv_select_item_checkBox)
    lateinit var ivSelectItem: AppCompatCheckBox

    @Nullable
    @BindView(R.id.iv_profile_image)
    lateinit var ivProfileImage: AppCompatImageView

    @Nullable
    @BindView(R.id.tv_profile_name)
    lateinit var tvProfileName: AppCompatTextView

    @Nullable
    @BindView(R.id.rating_bar)
    lateinit var ratingBar: SimpleRatingBar

    /**
     * This init block must stay below every field. Kotlin runs initializers and init blocks in
     * source order, so if bind ran first, the later "= 0" initializers would overwrite the bound
     * colors and dimension.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
