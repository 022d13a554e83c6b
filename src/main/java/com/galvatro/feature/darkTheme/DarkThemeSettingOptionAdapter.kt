/*
 * Renders the dark mode options as a RecyclerView list and turns a tap into a stored theme change.
 * Each row is inflated from layout_dark_option_item, bound by ButterKnife in the view holder and
 * filled by bindItem from the option at its position. The checkmark reflects isSelected as the
 * caller built it, and tapping does not change it here. Instead, the tap writes the option's token
 * under EdDataConstant.isDarkThemeEnableKey, applies it through ThemeHelper and calls
 * BaseNavigator.openReception. The tokens written here must therefore match the ones
 * DarkThemeSettingActivity reads.
 */
package com.galvatro.feature.darkTheme

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.show

/**
 * Setting option list adapter
 */
class DarkThemeSettingOptionAdapter(
    var context: Context?,
    var mDarkModeOptionList: List<DarkModeOption>,
) : RecyclerView.Adapter<DarkThemeSettingOptionAdapter.DarkThemeSettingOptionViewHolder>() {

    /**
     * {@inheritDoc}
     */
    override fun onBindViewHolder(holder: DarkThemeSettingOptionViewHolder, position: Int) {
        // Binding is by position only; the adapter's list holds the data.
        holder.bindItem(position)
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DarkThemeSettingOptionViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dark_option_item, parent, false)
        return DarkThemeSettingOptionViewHolder(view)
    }

    /**
     * {@inheritDoc}
     */
    override fun getItemCount(): Int {
        // The list is read directly, so replacing or changing it needs a notify call before the
        // rows refresh.
        return mDarkModeOptionList.size
    }

    /**
     * Inner so that bindItem can read the adapter's list and context.
     */
    inner class DarkThemeSettingOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.cl_darkThemeOptionAdapter_itemContainer)
        var mItemContainer: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.tv_darkThemeOptionAdapter_option)
        var mOptionTV: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_darkThemeOptionAdapter_description)
        var mOptionDescriptionTV: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_darkThemeOptionAdapter_selection)
        var mSelectionView: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.tv_darkThemeOptionAdapter_dividerView)
        var mDividerView: View? = null

        init {
            // Fills the @BindView fields from this row's view; without it they stay null and every
            // ?. call below does nothing.
            ButterKnife.bind(this, itemView)
        }

        /**
         * This method is responsible to bind setting item with
         * its corresponding view
         */
        fun bindItem(position: Int) {
            val option = mDarkModeOptionList[position]
            mOptionTV?.text = option.option
            // A null or empty description hides the text view, so the on and off rows show only a
            // label.
            if (isNotEmptyString(option.description)) {
                mOptionDescriptionTV?.show()
                mOptionDescriptionTV?.text = option.description
            } else {
                mOptionDescriptionTV?.hide()
            }
            // Both show and hide are set because a recycled view keeps the previous row's
            // visibility.
            if (option.isSelected) {
                mSelectionView?.show()
            } else {
                mSelectionView?.hide()
            }
            // Replaced on every bind so the listener captures this position's option rather than
            // the one from a recycled row.
            mItemContainer?.setOnClickListener {
                // Ids map to stored tokens: on becomes dark, off becomes light, and any other id,
                // including system_default, becomes default. Each branch saves the token first,
                // then applies it, then navigates with the adapter's context.
                if ("on".equals(option.optionId, ignoreCase = true)) {
                    SecuredSharePreferenceUtil.putString2(EdDataConstant.isDarkThemeEnableKey, "dark")
                    ThemeHelper.applyTheme("dark")
                    BaseNavigator.openReception(context, true)
                } else if ("off".equals(option.optionId, ignoreCase = true)) {
                    SecuredSharePreferenceUtil.putString2(EdDataConstant.isDarkThemeEnableKey, "light")
                    ThemeHelper.applyTheme("light")
                    BaseNavigator.openReception(context, true)
                } else {
                    SecuredSharePreferenceUtil.putString2(EdDataConstant.isDarkThemeEnableKey, "default")
                    ThemeHelper.applyTheme("default")
                    BaseNavigator.openReception(context, true)
                }
            }
        }
    }
}
