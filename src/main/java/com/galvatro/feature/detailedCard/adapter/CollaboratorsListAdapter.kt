/*
 * RecyclerView adapter that shows collaborators as a row of overlapping avatars. Once there are
 * more users than maxVisibleAvatars, it ends with a "+N" badge for the rest. getItemCount sets how
 * many rows exist, and onBindViewHolder chooses avatar or badge by position, then resizes and
 * overlaps every item. Tapping an avatar or the badge hands the whole list to the listener set
 * through setCollaboratorsListAdapterListener. The badge number comes from a count taken once at
 * construction.
 */
package com.galvatro.feature.detailedCard.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class CollaboratorsListAdapter(
    var context: Context?, collaborators: List<User>?, organizationColor: Int,
    var currentUser: User?
) : RecyclerView.Adapter<CollaboratorsListAdapter.CollaboratorsListAdapterViewHolder>() {
    private var collaborators: ArrayList<User>? = null

    private var collaboratorCount: Int = 0
    private var organizationColor: Int = 0

    private var listener: CollaboratorsListAdapterListener? = null

    init {
        // The cast needs a non-null ArrayList. A null list or another List type throws here.
        this.collaborators = collaborators as ArrayList<User>
        // This count is captured once, so later changes to the list do not change the "+N" text.
        this.collaboratorCount = collaborators.size
        this.organizationColor = organizationColor
    }

    fun setCollaboratorsListAdapterListener(collaboratorsListAdapterListener: CollaboratorsListAdapterListener) {
        listener = collaboratorsListAdapterListener
    }

    /**
     * Example: 7 collaborators give 5 items, 4 avatars plus a badge. 3 collaborators give 3
     * avatars.
     */
    override fun getItemCount(): Int {
        if (collaborators == null) {
            return 0
        }

        // One extra item shows how many collaborators are not displayed
        return if (!isNotNullOrEmpty(collaborators) || collaborators!!.size <= maxVisibleAvatars) collaborators!!.size else maxVisibleAvatars + 1
    }


    override fun onBindViewHolder(holder: CollaboratorsListAdapterViewHolder, position: Int) {
        val visibleAvatars: Int = maxVisibleAvatars

        // Positions below the limit show a user avatar, the next one shows how many are left
        if (position < visibleAvatars) {
            if (collaborators != null) {
                // The position is below maxVisibleAvatars, and items exist only up to the list
                // size, so this index is always in range.
                val user = collaborators!![position]
                ImageUtil.getInstance().loadImage(
                    holder.itemView.context,
                    ImageUtil.getUserAvatarUrl(user), holder.mUserImage, true, currentUser
                )
                // Recycled holders may have been badges, so the text views are hidden for avatar
                // rows.
                holder.mTvMemberName.visibility = View.GONE
                holder.mTvTotalMembersCount.visibility = View.GONE
            }

            //Set the action on click
            holder.mUserImage.setOnClickListener { view: View? ->
                if (listener != null) {
                    listener!!.onCollaboratorsClick(collaborators)
                }
            }
        } else {
            // Example: with 7 collaborators and 4 visible, the badge reads "+" followed by
            // formatCount(3).
            val avatarText = "+" + PresentationUtility.formatCount(collaboratorCount - visibleAvatars)

            // Change background of actionAvatar
            val actionAvatarBackground =
                holder.mTvTotalMembersCount.background as GradientDrawable
            actionAvatarBackground.setColor(organizationColor)
            // The stroke is 1 pixel wide and matches the fill, so the badge edge blends in.
            actionAvatarBackground.setStroke(1, organizationColor)

            holder.mTvTotalMembersCount.visibility = View.VISIBLE
            holder.mTvTotalMembersCount.text = avatarText

            //Set the action on click
            holder.mTvTotalMembersCount.setOnClickListener { view: View? ->
                if (listener != null) {
                    listener!!.onCollaboratorsClick(collaborators)
                }
            }
        }


        // Overlap the avatars with a negative start margin
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Fresh params are built on every bind, replacing any set by the layout.
        params.gravity = Gravity.CENTER_VERTICAL

        // Give 0 to the first item and the negative padding to the rest
        params.marginStart = (if (position > 0) holder.mNegativePadding else 0)
        holder.itemView.layoutParams = params

        // Both views get the 35dp size on every bind, whichever one is visible.
        setViewSize(holder.mTvTotalMembersCount, holder.mNormalUserAvatarSize)
        setViewSize(holder.mUserImage, holder.mNormalUserAvatarSize)
    }

    /**
     * Edits the view's current LayoutParams in place, so the view must already have params.
     * Inflated children do.
     */
    private fun setViewSize(view: View, size: Int) {
        val avatarParams = view.layoutParams
        avatarParams.width = size
        avatarParams.height = size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CollaboratorsListAdapterViewHolder {
        // attachToRoot is false because RecyclerView attaches the item itself.
        val v = LayoutInflater.from(context).inflate(
            R.layout.group_member_list_me_tab_old,
            parent, false
        )
        return CollaboratorsListAdapterViewHolder(v)
    }


    inner class CollaboratorsListAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * ButterKnife fills these dimensions in pixels during bind in init.
         */
        @BindDimen(R.dimen.dimen_35dp)
        @JvmField
        var mNormalUserAvatarSize: Int = 0

        @BindDimen(R.dimen.dimen_minus_10dp)
        @JvmField
        var mNegativePadding: Int = 0

        @BindView(R.id.user_image)
        lateinit var mUserImage: AppCompatImageView

        @BindView(R.id.appCompatTextView_groupMember_totalMemberCount)
        lateinit var mTvTotalMembersCount: AppCompatTextView

        @BindView(R.id.appCompatTextView_groupMember_name)
        lateinit var mTvMemberName: AppCompatTextView

        init {
            // This must run before any bound field is read; otherwise the lateinit views throw.
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Receives the adapter's own list reference, not a copy made here.
     */
    interface CollaboratorsListAdapterListener {
        fun onCollaboratorsClick(collaboratorsList: ArrayList<User>?)
    }

    companion object {
        /**
         * Being in the companion object, this limit is shared by every adapter instance.
         */
        private var maxVisibleAvatars: Int = 4
    }
}
