/*
 * Supplies spinner rows for conferencing options, building the same icon-and-name layout for both
 * the closed spinner and its drop-down list. A recycled convertView is reused, and the layout is
 * inflated only when none is given. The resource id 0 passed to ArrayAdapter is not used here,
 * because both view methods go through createItemView.
 */
package com.galvatro.feature.createLiveEventCard.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ConferencingTimeZoneOptions
import com.galvatro.util.kotlinExtensions.isNull
import timber.log.Timber

class CustomConferencingToolAdapter(mContext: Context, mConferencingTimeZoneOptions: List<ConferencingTimeZoneOptions>) : ArrayAdapter<ConferencingTimeZoneOptions>(mContext, 0, mConferencingTimeZoneOptions) {
    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = if (convertView.isNull()) {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.live_event_conference_spinner_items, parent, false)
        } else {
            convertView!!
        }

        val icon = view.findViewById<AppCompatImageView>(R.id.spinner_icon)
        val textLabel = view.findViewById<AppCompatTextView>(R.id.spinner_text)

        // A failure while setting the icon or text is caught, and the partly filled view is still
        // returned. It is logged only once settings have loaded; otherwise it passes silently.
        try {
            getItem(position)?.let { icon.setImageResource(it.resourceId) }
            textLabel.text = getItem(position)?.optionName
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in initView : %s", e.message)
            }
        }

        return view
    }

    /**
     * Sharing one builder keeps the drop-down rows identical to the selected item shown in the
     * closed spinner.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

}
