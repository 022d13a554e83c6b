/*
 * Shows a RecyclerView list of User organizations, each row with a handle, a domain, a logo, a
 * current-organization check mark and, in remove mode, a remove icon. Data comes in through the
 * constructor and setOrganizations, and bindItem fills each row using the shared isRemoveMode and
 * isClickEnabled flags. A tap on a row or on a remove icon calls the listener once, then blocks
 * further taps until enableClicks or a non-empty setOrganizations resets the flag. setListener
 * must be called before the first tap, because the listener is lateinit.
 */
package com.galvatro.feature.organization.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

class OrganizationListV2Adapter(private val mContext: Context, organizationCollection: ArrayList<User>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var organizations: List<User> = organizationCollection
    /**
     * Read only inside the click handlers, so an unset listener fails only when a row is tapped.
     */
    private lateinit var mOrganizationListAdapterV2Listener: OrganizationListAdapterV2Listener
    /**
     * When true, rows show the remove icon and hide the check mark, and a row tap does not switch.
     */
    private var isRemoveMode: Boolean = false
    // Cleared after a tap so that only one switch/remove is sent until enableClicks() is called.
    private var isClickEnabled = true

    interface OrganizationListAdapterV2Listener {
        fun onSwitch(user: User)

        fun onRemove(user: User)
    }

    fun setListener(organizationListAdapterV2Listener: OrganizationListAdapterV2Listener) {
        mOrganizationListAdapterV2Listener = organizationListAdapterV2Listener
    }

    /**
     * Null or empty input is ignored and the previous list stays shown; otherwise the list is
     * replaced, taps are re-enabled and every row is rebound.
     */
    fun setOrganizations(organizations: Collection<User>?) {
        if (organizations != null && !organizations.isEmpty()) {
            this.organizations = organizations as List<User>
            isClickEnabled = true
            notifyDataSetChanged()
        }
    }

    /**
     * A full rebind is needed because the icon visibility of every row depends on this flag.
     */
    fun toggleRemoveMode() {
        isRemoveMode = !isRemoveMode
        notifyDataSetChanged()
    }

    fun enableClicks() {
        isClickEnabled = true
    }

    override fun getItemCount(): Int {
        return organizations.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.organization_item_v2, viewGroup, false)
        return OrganizationListViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        bindItem(viewHolder as OrganizationListViewHolder, position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Rebinds only the first row whose current is 1, scanning from index 0; with users at current
     * 0, 1, 1 it notifies index 1 alone. An empty list (size -1) does nothing, and when nothing
     * matches the scan stops after the last index.
     */
    fun notifyCurrentItemChanged() {
        val size = organizations.size - 1

        if (size >= 0) {
            var endIdx = 0
            while (true) {
                if (organizations[endIdx].current == 1) {
                    notifyItemChanged(endIdx)
                    break
                }
                if (endIdx == size) {
                    break
                }
                endIdx++
            }
        }
    }

    private fun bindItem(viewHolder: OrganizationListViewHolder, position: Int) {
        val user = organizations[position]

        // Null fields clear the text, so a recycled row doesn't keep the previous organization's
        // handle or domain.
        if (user.handle != null) {
            viewHolder.mHandle!!.text = user.handle
        } else {
            viewHolder.mHandle!!.text = ""
        }

        if (user.organizationHomePage != null) {
            viewHolder.mDomainName!!.text = PresentationUtility.stripScheme(user.organizationHomePage)
        } else {
            viewHolder.mDomainName!!.text = ""
        }


        val logoURL = user.organizationImageUrl

        // A logo is loaded only when a URL exists; a host name that starts with www, in any case,
        // shows the placeholder resource instead, while a null host name goes to loadImage.
        if (logoURL != null) {
            val imageUrl = PresentationUtility.addHttpsPrefix(logoURL)

            if (user.organizationHostName?.startsWith("www", ignoreCase = true) == true) {
                ImageUtil.getInstance().loadResourceImageWithPlaceholder(mContext, R.drawable.ed_pink_round_bg, viewHolder.mProfileIcon!!, false)
            } else {
                ImageUtil.getInstance().loadImage(mContext, imageUrl, viewHolder.mProfileIcon!!, true, user)
            }
        } else {
            // With no logo URL the image is emptied, so a reused holder shows nothing from its
            // last row.
            viewHolder.mProfileIcon!!.setImageDrawable(null)
        }


        if (isRemoveMode) {
            viewHolder.mIconRemove!!.visibility = View.VISIBLE
        } else {
            viewHolder.mIconRemove!!.visibility = View.GONE
        }

        if (user.current == 1) {
            viewHolder.mLoggedInCheckMark!!.setImageDrawable(viewHolder.mIconSelected!!)
        } else {
            viewHolder.mLoggedInCheckMark!!.setImageDrawable(viewHolder.mIconNotSelected!!)
        }

        if (isRemoveMode) {
            viewHolder.mLoggedInCheckMark!!.visibility = View.GONE
        } else {
            viewHolder.mLoggedInCheckMark!!.visibility = View.VISIBLE
        }


        // Only the last row hides its divider; with three organizations, position 2 equals size -
        // 1.
        if (position == organizations.size - 1) {
            viewHolder.mDividerView!!.visibility = View.GONE
        } else {
            viewHolder.mDividerView!!.visibility = View.VISIBLE
        }


        // A row tap switches only outside remove mode and while taps are enabled. It clears the
        // flag before calling the listener, so a quick second tap is ignored.
        viewHolder.mOrgSwitcherLayoutRV!!.setOnClickListener {
            if (isClickEnabled && !isRemoveMode) {
                isClickEnabled = false
                mOrganizationListAdapterV2Listener.onSwitch(user)
            }
        }

        // The remove tap is gated only by isClickEnabled; outside remove mode the icon is GONE and
        // so receives no taps.
        viewHolder.mIconRemove!!.setOnClickListener {
            if (isClickEnabled) {
                isClickEnabled = false
                mOrganizationListAdapterV2Listener.onRemove(user)
            }
        }
    }

    /**
     * ButterKnife.bind in init fills these nullable fields from itemView, and bindItem then forces
     * them with !!.
     */
    class OrganizationListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindDrawable(R.drawable.ic_selected)
        var mIconSelected: Drawable? = null
        @BindDrawable(R.drawable.ic_not_selected)
        var mIconNotSelected: Drawable? = null

        @BindView(R.id.appCompatImageView_orgSwitch_userProfile)
        var mProfileIcon: AppCompatImageView? = null

        @BindView(R.id.appCompatTextView_orgSwitch_userHandle)
        var mHandle: AppCompatTextView? = null

        @BindView(R.id.appCompatTextView_orgSwitch_orgName)
        var mDomainName: AppCompatTextView? = null

        @BindView(R.id.appCompatImageView_switchOrg)
        var mLoggedInCheckMark: AppCompatImageView? = null

        @BindView(R.id.appCompatImageView_switchOrg_remove)
        var mIconRemove: AppCompatImageView? = null

        @BindView(R.id.constraint_Layout)
        var mOrgSwitcherLayoutRV: ConstraintLayout? = null


        @BindView(R.id.separator1)
        var mDividerView: View? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
