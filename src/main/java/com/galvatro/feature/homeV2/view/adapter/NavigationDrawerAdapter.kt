/*
 * Shows navigation drawer entries in a RecyclerView, one row per model with its icon and title,
 * and reports a tapped row's section type to the one registered listener. The adapter owns its
 * list: updateModels replaces the contents and redraws every row, while removeSection drops each
 * entry of one section with a removal notice per row. Taps before setListener are ignored, because
 * the callback is invoked null-safely.
 */
package com.galvatro.feature.homeV2.view.adapter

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
import com.galvatro.feature.homeV2.model.NavigationDrawerModel
import com.galvatro.feature.homeV2.model.NavigationDrawerSection

class NavigationDrawerAdapter(var context: Context?) : RecyclerView.Adapter<NavigationDrawerAdapter.NavigationDrawerViewHolder>() {

    var models = mutableListOf<NavigationDrawerModel>()
    private var listener: NavigationDrawerAdapterListener? = null

    /**
     * Copies into the adapter's own list, so later changes to the passed list don't reach the
     * adapter; passing the models list itself clears it before copying and leaves it empty.
     */
    fun updateModels(models: MutableList<NavigationDrawerModel>) {
        this.models.clear()
        this.models.addAll(models)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(viewHolder: NavigationDrawerViewHolder, postion: Int) {
        val model = models[postion]
        viewHolder.mNavigationDrawerIcon.setImageResource(model.icon)
        viewHolder.mNavigationDrawerTitle.text = model.title

        // The lambda captures the model bound at this moment, and rebinding replaces it, so a tap
        // reports the section the row currently shows.
        viewHolder.mNavigationDrawerContainer.setOnClickListener {
            listener?.onSectionSelected(model.type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationDrawerViewHolder {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.navigation_drawer_item, parent, false)
        return NavigationDrawerViewHolder(view)
    }

    fun setListener(navigationDrawerAdapterListener: NavigationDrawerAdapterListener) {
        listener = navigationDrawerAdapterListener
    }

    fun removeSection(navigationDrawerSection: NavigationDrawerSection) {
        // walk backwards so removing an item doesn't shift the positions still to be checked
        for (counter in models.indices.reversed()) {
            if (models[counter].type == navigationDrawerSection) {
                models.removeAt(counter)
                // Each notified index matches the list at that moment because higher indices are
                // already done; for types [A, B, A], removing A notifies 2 and then 0.
                notifyItemRemoved(counter)
            }
        }
    }

    fun interface NavigationDrawerAdapterListener {
        fun onSectionSelected(type: NavigationDrawerSection)
    }

    class NavigationDrawerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.constraintLayout_navigationDrawer_container)
        lateinit var mNavigationDrawerContainer: ConstraintLayout

        @BindView(R.id.appCompatImageView_navigationDrawer_icon)
        lateinit var mNavigationDrawerIcon: AppCompatImageView

        @BindView(R.id.appCompatTextView_navigationDrawer_title)
        lateinit var mNavigationDrawerTitle: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }


    }
}
