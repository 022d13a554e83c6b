/*
 * Lists related organizations by name and host URL, and passes the tapped row's organization to a
 * single click listener. The list is fixed at construction and never changed here, and a null list
 * shows no rows.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.RelatedOrganization

class RelatedOrganizationAdapter(private val context: Context?,
                                 private val organizations: List<RelatedOrganization>?) : RecyclerView.Adapter<RelatedOrganizationAdapter.RelatedOrganizationAdapterViewHolder>() {


    private var listener: OnRelatedOrganizationItemClickListener? = null

    override fun onBindViewHolder(holder: RelatedOrganizationAdapterViewHolder, position: Int) {
        // When getOrNull returns null, nothing is set, so the holder keeps any text and click
        // listener from an earlier bind.
        val organization: RelatedOrganization? = organizations?.getOrNull(position)
        organization?.let {
            holder.mTvRelatedOrganizationName.text = organization.name
            holder.mTvRelatedOrganizationHostUrl.text = organization.hostUrl
            holder.itemView.setOnClickListener {
                // Reads the holder's position at click time, not the bound one; if the holder has
                // left the adapter, the position is NO_POSITION (-1), getOrNull yields null, and
                // the listener receives null.
                listener?.onOrganizationClick(organizations?.getOrNull(holder.adapterPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedOrganizationAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_related_organization, parent, false)
        return RelatedOrganizationAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return organizations?.size ?: 0
    }

    fun setItemClickListener(listener: OnRelatedOrganizationItemClickListener) {
        this.listener = listener
    }

    inner class RelatedOrganizationAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_relatedOrg_name)
        lateinit var mTvRelatedOrganizationName: AppCompatTextView

        @BindView(R.id.tv_relatedOrg_hostUrl)
        lateinit var mTvRelatedOrganizationHostUrl: AppCompatTextView


        init {
            ButterKnife.bind(this, itemView)
        }

    }

    /**
     * The argument can be null when the clicked row no longer maps to a list position.
     */
    interface OnRelatedOrganizationItemClickListener {
        fun onOrganizationClick(relatedOrganization: RelatedOrganization?)
    }

}
