/*
 * Shows a bottom sheet where the user picks a language, a location and a date sort order for
 * course events, and returns the choices as a string map. newInstance stores the primary color,
 * the event structure and the caller's filter map by reference, so every edit made here changes
 * the caller's map. setupDialog inflates and binds the views, styles them, and then shows the
 * current selections. Tapping language or location opens a second bottom sheet listing "All" plus
 * the structure's values; picking one writes it into the map and refreshes the labels. The radio
 * group writes the sort order into the same map, and Done passes the map to the listener and
 * closes the sheet.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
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
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.feature.mkpCourseDetail.view.adapter.MKPCourseSubFilterOptionAdapter
import com.galvatro.util.CompatUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import kotlin.jvm.JvmField

class MKPCourseFilterOptionFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * These three keys are the only ones this class reads or writes in selectedFilters; the
         * value under dateFilterKey is either ascendingOrderKey or descendingOrderKey.
         */
        const val languageFilterKey = "language_filter"
        const val locationFilterKey = "location_filter"
        const val dateFilterKey = "date_filter"
        const val ascendingOrderKey = "ascending_order"
        const val descendingOrderKey = "descending_order"
        /**
         * Always the first entry of a sub-filter list, and also the value stored when the adapter
         * reports a null selection.
         */
        const val allOption = "All"

        fun newInstance(
            primaryColor: Int,
            eventStructure: MKPCourseEventStructure?,
            selectedFilters: MutableMap<String, String>
        ): MKPCourseFilterOptionFragment {
            // Values are set on fields rather than in fragment arguments, so they exist only on
            // the instance built here.
            return MKPCourseFilterOptionFragment().also { filterOptionFragment ->
                filterOptionFragment.primaryColor = primaryColor
                filterOptionFragment.eventStructure = eventStructure
                filterOptionFragment.selectedFilters = selectedFilters
            }
        }
    }

    private var selectedFilters: MutableMap<String, String> = mutableMapOf()
    private var eventStructure: MKPCourseEventStructure? = null

    private var unbinder: Unbinder? = null

    @BindString(R.string.sort_and_filter)
    lateinit var mBottomSheetTitle: String

    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mTvBottomSheetTitle: AppCompatTextView

    @BindView(R.id.tv_bottom_sheet_button_done)
    lateinit var mTvDoneButton: AppCompatTextView

    @BindView(R.id.tv_mkpCourseFilter_languageSelection)
    lateinit var mTvLanguageSelectionFilter: AppCompatTextView

    @BindView(R.id.tv_mkpCourseFilter_locationSelection)
    lateinit var mTvLocationSelectionFilter: AppCompatTextView

    @BindString(R.string.languages_label)
    lateinit var mLanguagesLabel: String

    @BindString(R.string.locations_text)
    lateinit var mLocationsLabel: String

    @BindView(R.id.radioGroup_mkpCourseFilter_orderBy)
    lateinit var mRadioGroupOrderBy: RadioGroup

    @BindView(R.id.rb_mkpCourseFilter_courseDateSelection)
    lateinit var mRbCourseDateSelectionFilter: AppCompatRadioButton

    @BindView(R.id.rb_mkpCourseFilter_ascendingOrderSelection)
    lateinit var mRbAscendingOrderFilter: AppCompatRadioButton

    @BindView(R.id.rb_mkpCourseFilter_descendingOrderSelection)
    lateinit var mRbDescendingOrderFilter: AppCompatRadioButton

    @BindView(R.id.btn_mkpCourseFilter_doneButton)
    lateinit var mBtnDone: MaterialButton

    @BindColor(R.color.mlp_search_filter)
    @JvmField
    var mSelectionWidgetDefaultColor: Int = 0

    /**
     * Stays 0, a fully transparent color, unless newInstance sets it; used for the Done button and
     * the radio button tints.
     */
    private var primaryColor: Int = 0

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @OnClick(R.id.tv_mkpCourseFilter_languageSelection)
    fun onLanguageSelectionClick() {
        showSubFilterOptionsDialog(languageFilterKey)
    }

    @OnClick(R.id.tv_mkpCourseFilter_locationSelection)
    fun onLocationSelectionClick() {
        showSubFilterOptionsDialog(locationFilterKey)
    }

    @OnClick(R.id.btn_mkpCourseFilter_doneButton)
    fun onDoneButtonClick() {
        // If no listener was set, the choices still remain in the shared map, but no callback is
        // made.
        listener?.onFiltersSelected(selectedFilters)
        dismiss()
    }

    /**
     * Shows nothing when the fragment has no activity; any key other than languageFilterKey is
     * treated as the location filter.
     */
    private fun showSubFilterOptionsDialog(filterKey: String) {
        val context = activity
        if (context != null) {
            val bottomSheetDialog = BottomSheetDialog(context)
            val view = LayoutInflater
                .from(activity)
                .inflate(R.layout.layout_mkp_course_sub_filter_option_list, null, false)
            val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_bottomSheet_title)
            tvTitle.text = if (filterKey == languageFilterKey) mLanguagesLabel else mLocationsLabel

            val rvOptions = view.findViewById<RecyclerView>(R.id.rv_bottomSheet_options)
            val subFilterOptions = getSubFilterOptions(filterKey)

            val adapter =
                MKPCourseSubFilterOptionAdapter(
                    context,
                    subFilterOptions,
                    selectedFilters[if (filterKey == languageFilterKey) languageFilterKey else locationFilterKey]
                )
            adapter.setListener(object : MKPCourseSubFilterOptionAdapter.MKPCourseSubFilterOptionAdapterListener {
                override fun onOptionSelected(selectedValue: String?) {
                    if (filterKey == languageFilterKey) {
                        // A null selection is stored as "All", so after a pick the key always
                        // holds a non-null value.
                        selectedFilters[languageFilterKey] = selectedValue ?: allOption
                    } else {
                        selectedFilters[locationFilterKey] = selectedValue ?: allOption
                    }
                    // Updates both labels and sets the radio buttons again from the map before
                    // this sheet closes.
                    bindSelectedFilters()
                    bottomSheetDialog.dismiss()
                }
            })

            rvOptions.layoutManager = LinearLayoutManager(context)
            rvOptions.adapter = adapter

            val backArrow = view.findViewById<AppCompatImageView>(R.id.iv_bottomSheet_backArrow)
            backArrow.setOnClickListener {
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.apply {
                // Not cancelable, so the sheet closes only through the back arrow or by picking an
                // option.
                setCancelable(false)
                setContentView(view)

                (window?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout)?.apply {
                    setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                }
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * Returns an empty list (without "All") when eventStructure is null; for example, languages
     * ["en", "de"] give ["All", "en", "de"].
     */
    private fun getSubFilterOptions(filterKey: String): List<String> {
        val options = mutableListOf<String>()
        eventStructure?.let {
            options.add(allOption)

            if (filterKey == languageFilterKey) {
                eventStructure?.languages?.let {
                    options.addAll(it)
                }
            } else {
                eventStructure?.locations?.let {
                    options.addAll(it)
                }
            }
        }

        return options
    }

    private var listener: MKPCourseFilterOptionFragmentListener? = null

    fun setListener(listener: MKPCourseFilterOptionFragmentListener) {
        this.listener = listener
    }

    /**
     * The four setup calls below use views bound by ButterKnife, so they must run after bind;
     * otherwise the lateinit fields would throw.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val view = View.inflate(context, R.layout.fragment_mkp_course_filter_option, null)

        unbinder = ButterKnife.bind(this, view)
        dialog.setContentView(view)

        // If the window is null, the background step is skipped.
        dialog.window?.let { window ->
            (window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                .setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        setupTitleViews()
        applyDoneButtonStyle()
        setupSelectionWidgets()
        bindSelectedFilters()
    }

    /**
     * A missing language or location key leaves that label empty. The radio group listener is
     * already set, so checking a button writes the order back: a map with no date entry comes out
     * holding descending_order.
     */
    private fun bindSelectedFilters() {
        mTvLanguageSelectionFilter.text = selectedFilters[languageFilterKey]
        mTvLocationSelectionFilter.text = selectedFilters[locationFilterKey]

        // Any value other than ascending_order, including a missing one, checks the descending
        // button.
        if (selectedFilters[dateFilterKey] == ascendingOrderKey) {
            mRbAscendingOrderFilter.isChecked = true
        } else {
            mRbDescendingOrderFilter.isChecked = true
        }
    }

    /**
     * The stroke uses the same color as the fill, with a width taken from the 1dp dimension.
     */
    private fun applyDoneButtonStyle() {
        val colorStateList = ColorStateList.valueOf(primaryColor)
        mBtnDone.run {
            backgroundTintList = colorStateList
            strokeWidth = mDimen1Dp
            strokeColor = colorStateList
        }
    }

    private fun setupSelectionWidgets() {
        // Each radio button gets the default color and the primary color; how these map to button
        // states depends on CompatUtils.
        CompatUtils.setRadioButtonTint(mRbCourseDateSelectionFilter, mSelectionWidgetDefaultColor, primaryColor)
        CompatUtils.setRadioButtonTint(mRbAscendingOrderFilter, mSelectionWidgetDefaultColor, primaryColor)
        CompatUtils.setRadioButtonTint(mRbDescendingOrderFilter, mSelectionWidgetDefaultColor, primaryColor)

        // Any checked id other than ascending, including -1 when the group is cleared, is stored
        // as descending_order.
        mRadioGroupOrderBy.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_mkpCourseFilter_ascendingOrderSelection) {
                selectedFilters[dateFilterKey] = ascendingOrderKey
            } else {
                selectedFilters[dateFilterKey] = descendingOrderKey
            }
        }
    }

    private fun setupTitleViews() {
        // Hides the top-bar Done text, so results are returned only through mBtnDone.
        mTvDoneButton.visibility = View.GONE
        mTvBottomSheetTitle.text = mBottomSheetTitle
    }

    /**
     * onFiltersSelected receives the same map instance that this sheet has been editing, not a
     * copy.
     */
    interface MKPCourseFilterOptionFragmentListener {
        fun onFiltersSelected(selectedFilters: Map<String, String>)
    }
}
