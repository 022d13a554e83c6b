/*
 * Shows group leaders as a row of circular items: up to three avatars, then a "+ N" circle tinted
 * with the organisation's primary colour for the rest. While loading is set, each item instead
 * shows a plain circle in the shimmer colour with a white outline. setLeaders keeps the list it is
 * given, and removeLeaders and clearLeaders change that same list. A tap on any item in the
 * non-loading state hands the whole list to the listener.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

class GroupLeaderV2Adapter(
    val mContext: Context,
    val mUser: User
) : RecyclerView.Adapter<GroupLeaderV2Adapter.ViewHolder?>() {

    /**
     * The list is the caller's own object, not a copy, so removals and clears here also change the
     * caller's list.
     */
    private var leaders: ArrayList<User> = arrayListOf()
    private var groupLeaderListener: GroupLeaderV2AdapterListener? = null
    /**
     * Read only in onBindViewHolder; setLoading does not notify, so a change shows at the next
     * bind.
     */
    private var loading = false
    private val maxDisplayCount = 3

    fun setLoading(isLoading: Boolean) {
        this.loading = isLoading
    }

    // At most maxDisplayCount avatars plus one "+ N" item for the rest.
    override fun getItemCount(): Int {
        // For example, 5 leaders give 4 items (three avatars and "+ 2"), 2 leaders give 2 and an
        // empty list gives 0. The count ignores loading, so with no leaders no loading circles
        // appear.
        return if (!leaders.isNullOrEmpty()) {
            if (leaders.size > maxDisplayCount) {
                4
            } else {
                leaders.size
            }
        } else {
            0
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val leaderList = leaders

        if (!loading) {
            // Position 3 exists only when there are more than three leaders; 7 leaders show "+ 4"
            // there.
            if ((leaderList.size > maxDisplayCount) && (position == maxDisplayCount)) {
                viewHolder.totalCountTextView.text = "+ ${(leaderList.size - maxDisplayCount)}"
                viewHolder.totalCountTextView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        (Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorPref(
                                mContext,
                                mUser.organizationId
                            )
                        ))
                    )
                )
                viewHolder.totalCountTextView.visibility = View.VISIBLE
                viewHolder.groupLeaderImageView.visibility = View.GONE
            } else {
                // The avatar is the leader at this same position, which for positions 0 to 2 is
                // always inside the list.
                if (leaderList.size > 0) {
                    ImageUtil.getInstance().loadImage(
                        mContext,
                        ImageUtil.getUserAvatarUrl(leaderList[position]),
                        viewHolder.groupLeaderImageView, true, mUser!!
                    )

                    viewHolder.totalCountTextView.visibility = View.GONE
                    viewHolder.groupLeaderImageView.visibility = View.VISIBLE
                }
            }
            // Every item, avatar or count, opens the full list on tap.
            viewHolder.mFlParent.setOnClickListener {
                groupLeaderListener?.onClickViewAll(leaders)
            }
        } else {

            // mutate() gives this view its own drawable state, so the colour and stroke set here
            // do not change other uses of circular_bg. The cast throws ClassCastException if that
            // drawable is not a GradientDrawable.
            viewHolder.totalCountTextView.background = viewHolder.mCircularDrawable
            val drawable: GradientDrawable =
                viewHolder.totalCountTextView.background.mutate() as GradientDrawable
            drawable.setColor(viewHolder.mShimmerBackgroundColor)
            drawable.setStroke(1, viewHolder.mWhiteColor)

            viewHolder.totalCountTextView.visibility = View.VISIBLE
            viewHolder.groupLeaderImageView.visibility = View.GONE
        }

        // New params are built on each bind; every item after the first gets the dimen_minus_10dp
        // left margin, shifting it against the one before, while position 0 gets none.
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.leftMargin = if (position > 0) {
            mContext.resources.getDimension(R.dimen.dimen_minus_10dp).toInt()
        } else {
            0
        }
        viewHolder.itemView.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.group_leaders_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.appCompatImageView_groupDetailsV2_leaderImageIcon)
        lateinit var groupLeaderImageView: AppCompatImageView

        @BindView(R.id.appCompatTextView_groupDetailsV2_leaderCount)
        lateinit var totalCountTextView: AppCompatTextView

        @BindDrawable(R.drawable.circular_bg)
        lateinit var mCircularDrawable: Drawable

        @BindView(R.id.fl_groupLeaderItem_parent)
        lateinit var mFlParent: FrameLayout

        @JvmField
        @BindColor(R.color.shimmer_default_background_color)
        var mShimmerBackgroundColor = 0

        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor = 0

        /**
         * Kotlin runs property initializers and init blocks in source order, so binding here,
         * after the = 0 initializers, keeps the colours ButterKnife binds.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * For each id, removes the first leader with that id; the break stops the inner loop right
     * after removal, which a for loop over a list changed mid-iteration needs to avoid
     * ConcurrentModificationException. A null argument changes nothing and does not notify.
     */
    fun removeLeaders(leaderIds: List<Int>?) {
        if (leaderIds != null) {
            for (id in leaderIds) {
                for (user: User in leaders) {
                    if (user.id == id) {
                        leaders.remove(user)
                        break
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Does not notify, so the shown items stay until the next notify or rebind.
     */
    fun clearLeaders() {
        leaders.clear()
    }

    fun setGroupLeaderListener(groupLeaderV2AdapterListener: GroupLeaderV2AdapterListener) {
        this.groupLeaderListener = groupLeaderV2AdapterListener
    }

    /**
     * Replaces the whole list by reference and redraws every item.
     */
    fun setLeaders(ownersList: ArrayList<User>) {
        this.leaders = ownersList
        notifyDataSetChanged()
    }

    interface GroupLeaderV2AdapterListener {
        /**
         * Receives the adapter's live list, so later removals in the adapter show up in it too.
         */
        fun onClickViewAll(memberList: ArrayList<User>)
    }
}
