/*
 * A RecyclerView adapter that lists course events from one MKPCourseEventStructure, showing either
 * its enrolled or its scheduled events depending on the structure's type string. getItemCount and
 * onBindViewHolder read that type on every call and pick the matching list, and the view holder
 * binds its views and resources once, when it is created. Row buttons pass the tapped event to the
 * listener set through setListener, found by the holder's current adapter position.
 * setEventStructure and updateScheduledEvents swap the data and redraw every row.
 */
package com.galvatro.feature.mkpCourseDetail.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.util.DateTimeUtil
import com.google.android.material.button.MaterialButton

/**
 * The structure may be null, in which case the list is empty; primaryColor fills the enroll button
 * while it is enabled.
 */
class MKPCourseDetailAdapter(
    private val context: Context, private val primaryColor: Int, private var eventStructure: MKPCourseEventStructure?
) : RecyclerView.Adapter<MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder>() {

    /**
     * Stays null until setListener is called, and until then button taps reach no one.
     */
    private var listener: MKPCourseDetailAdapterListener? = null

    /**
     * A null structure or null list gives 0; any type other than "type_scheduled", null included,
     * is counted from the enrolled list.
     */
    override fun getItemCount(): Int {
        return if (eventStructure?.type == "type_scheduled") {
            eventStructure?.scheduledCourseEvents?.size ?: 0
        } else {
            eventStructure?.enrolledCourseEvents?.size ?: 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MKPCourseDetailAdapterViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_mkp_course_events_recycler_item, parent, false)
        return MKPCourseDetailAdapterViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: MKPCourseDetailAdapterViewHolder, position: Int) {
        // The event for this row is shared by both local functions below; binding stops early when
        // the type is neither known value or the position is outside the chosen list, since
        // getOrNull gives null there.
        val event = if (eventStructure?.type == "type_enrollments") {
            // Enrolled Event Details
            eventStructure?.enrolledCourseEvents?.getOrNull(position) ?: return


        } else if (eventStructure?.type == "type_scheduled") {
            // Scheduled Event Details
            eventStructure?.scheduledCourseEvents?.getOrNull(position) ?: return
        } else return

        // The date line joins start and end with a hyphen, both formatted in the event's own time
        // zone, while the time field shows the start time only.
        fun bindEventDetails() {
            holder.mTvCourseLanguage.text = event.language
            holder.mTvCourseLocation.text = event.location
            holder.mTvCourseDate.text =
                "${DateTimeUtil.formatCourseEventDate(event.startDate, event.timeZone)}-${DateTimeUtil.formatCourseEventDate(event.endDate, event.timeZone)}"
            holder.mTvCourseTime.text = DateTimeUtil.formatCourseEventTime(event.startDate, event.timeZone)
        }

        // Every button property is set in both branches because holders are recycled, so nothing
        // from an earlier row's state can remain; the stroke width is 1dp either way.
        fun updateEnrollState(enabled: Boolean) {
            holder.mBtnEnrollCourse.isEnabled = enabled
            holder.mBtnEnrollCourse.strokeWidth = holder.mDimen1Dp
            if (enabled) {
                val colorStateList = ColorStateList.valueOf(primaryColor)
                holder.mBtnEnrollCourse.backgroundTintList = colorStateList
                holder.mBtnEnrollCourse.setTextColor(Color.WHITE)
                holder.mBtnEnrollCourse.strokeColor = colorStateList
            } else {
                holder.mBtnEnrollCourse.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                holder.mBtnEnrollCourse.setTextColor(holder.mDisableTextColor)
                holder.mBtnEnrollCourse.strokeColor = ColorStateList.valueOf(holder.mDisableStrokeColor)
            }
        }

        // Enrolled rows never show the enroll button or the seats and price group; the status key
        // then decides between a status label and the go-to-course button.
        if (eventStructure?.type == "type_enrollments") {
            // Binds the enrolled event's data into the item view
            bindEventDetails()

            holder.mBtnEnrollCourse.visibility = View.GONE
            holder.mGroupSeatsAndPrice.visibility = View.GONE

            // Only "pending" and "rejected" show a coloured label; any other key, null included,
            // shows the go-to-course button instead.
            when (event.eventStatusKey) {
                "pending" -> {
                    holder.mBtnGoToCourse.visibility = View.GONE
                    holder.mTvEnrollmentStatus.visibility = View.VISIBLE
                    holder.mTvEnrollmentStatus.text = holder.mPendingApprovalLabel
                    holder.mTvEnrollmentStatus.setTextColor(holder.mEnrollmentPendingColor)
                }

                "rejected" -> {
                    holder.mBtnGoToCourse.visibility = View.GONE
                    holder.mTvEnrollmentStatus.visibility = View.VISIBLE
                    holder.mTvEnrollmentStatus.text = holder.mRegistrationDenied
                    holder.mTvEnrollmentStatus.setTextColor(holder.mEnrollmentRejectionColor)
                }

                else -> {
                    // Shows the button if the enrollment is neither pending nor rejected
                    holder.mBtnGoToCourse.visibility = View.VISIBLE
                    holder.mTvEnrollmentStatus.visibility = View.GONE

                    // The click listener is set again on each bind, replacing the one a recycled
                    // view held for its earlier row.
                    holder.mBtnGoToCourse.setOnClickListener { onEnrolledCourseClick(holder) }
                }
            }
        } else if (eventStructure?.type == "type_scheduled") {
            // Binds the scheduled event's data into the item view
            holder.mBtnEnrollCourse.visibility = View.VISIBLE
            // Visibility is set explicitly here because the same holder may have shown an enrolled
            // row before.
            holder.mGroupSeatsAndPrice.visibility = View.VISIBLE
            holder.mBtnGoToCourse.visibility = View.GONE
            holder.mTvEnrollmentStatus.visibility = View.GONE

            bindEventDetails()
            // Seats are shown as a plain number.
            holder.mTvAvailableSeats.text = event.seatsAvailable.toString()
            holder.mTvCoursePrice.text = event.priceText
            // For example, 0 seats gives a white, disabled button with the disabled text and
            // stroke colours, and a disabled button does not deliver clicks.
            updateEnrollState(event.seatsAvailable > 0)

            holder.mBtnEnrollCourse.setOnClickListener { onScheduledCourseClick(holder) }
        }

    }

    /**
     * A null argument is ignored and the current structure is kept; a non-null one replaces it and
     * redraws all rows.
     */
    fun setEventStructure(mkpCourseEventStructure: MKPCourseEventStructure?) {
        mkpCourseEventStructure?.let {
            eventStructure = mkpCourseEventStructure
            notifyDataSetChanged()
        }
    }

    /**
     * The position is read at tap time, so it follows the row if items moved; NO_POSITION (-1)
     * makes getOrNull return null, and the listener then receives null.
     */
    private fun onEnrolledCourseClick(holder: MKPCourseDetailAdapterViewHolder) {
        listener?.onEnrolledEventClick(eventStructure?.enrolledCourseEvents?.getOrNull(holder.adapterPosition))
    }


    /**
     * Always reads from the scheduled list, matching the only place this handler is attached.
     */
    private fun onScheduledCourseClick(holder: MKPCourseDetailAdapterViewHolder) {
        listener?.onScheduledEventClick(eventStructure?.scheduledCourseEvents?.getOrNull(holder.adapterPosition))
    }

    /**
     * Replaces only the scheduled list, inside the structure object the adapter already holds;
     * with no structure set, nothing changes and nothing is redrawn.
     */
    fun updateScheduledEvents(scheduledCourseEvents: List<MKPCourseEvent>) {
        eventStructure?.let {
            it.scheduledCourseEvents = scheduledCourseEvents
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: MKPCourseDetailAdapterListener) {
        this.listener = listener
    }

    interface MKPCourseDetailAdapterListener {
        fun onScheduledEventClick(mkpCourseEvent: MKPCourseEvent?)
        fun onEnrolledEventClick(mkpCourseEvent: MKPCourseEvent?)
    }

    /**
     * Views, strings, colours and the 1dp size are bound in init, so every field is filled before
     * onBindViewHolder uses them.
     */
    inner class MKPCourseDetailAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_courseEvent_languageValue)
        lateinit var mTvCourseLanguage: AppCompatTextView

        @BindView(R.id.tv_courseEvent_dateValue)
        lateinit var mTvCourseDate: AppCompatTextView

        @BindView(R.id.tv_courseEvent_locationValue)
        lateinit var mTvCourseLocation: AppCompatTextView

        @BindView(R.id.tv_courseEvent_timeValue)
        lateinit var mTvCourseTime: AppCompatTextView

        @BindView(R.id.tv_courseEvent_seatsValue)
        lateinit var mTvAvailableSeats: AppCompatTextView

        @BindView(R.id.tv_courseEvent_price)
        lateinit var mTvCoursePrice: AppCompatTextView

        @BindView(R.id.group_courseEvent_seatPrice)
        lateinit var mGroupSeatsAndPrice: Group

        @BindView(R.id.btn_courseEvent_enroll)
        lateinit var mBtnEnrollCourse: MaterialButton

        @BindView(R.id.btn_courseEvent_goToCourse)
        lateinit var mBtnGoToCourse: MaterialButton

        @BindView(R.id.tv_courseEvent_enrollmentStatus)
        lateinit var mTvEnrollmentStatus: AppCompatTextView

        @BindString(R.string.pending_approval_label)
        lateinit var mPendingApprovalLabel: String

        @BindString(R.string.registration_denied_text)
        lateinit var mRegistrationDenied: String

        /**
         * The Int fields read 0 until ButterKnife.bind fills them.
         */
        @BindColor(R.color.enroll_status_pending_color)
        @JvmField
        var mEnrollmentPendingColor: Int = 0

        @BindColor(R.color.accentColor)
        @JvmField
        var mEnrollmentRejectionColor: Int = 0

        @BindColor(R.color.enroll_button_disable_text_color)
        @JvmField
        var mDisableTextColor: Int = 0

        @BindColor(R.color.live_event_create)
        @JvmField
        var mDisableStrokeColor: Int = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var mDimen1Dp: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
