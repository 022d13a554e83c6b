/*
 * Shows a horizontal row of rich-text formatting options, such as bold, lists and link, for the
 * pathway creation screen. onCreate keeps the hosting activity as context, and onCreateView
 * inflates the layout and binds the view and drawables. onActivityCreated then injects
 * dependencies and builds the adapter from the option list. The host must call the three setters
 * before onActivityCreated, because the adapter reads the color, editor and listener only once,
 * when it is built. onDestroyView releases the bindings.
 */
package com.galvatro.feature.createPathway.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.RTActionEnum
import com.galvatro.domain.model.RTOptionItem
import com.galvatro.feature.cardCreation.listeners.RTActionItemListener
import com.galvatro.feature.cardCreation.view.adapter.RTOptionItemsAdapter
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.RichEditor
import com.galvatro.view.BaseFragment

class PathwayCreationRTOptionFragment : BaseFragment() {

    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release it.
     */
    private var unbinder: Unbinder? = null

    @BindView(R.id.rv_rtOption)
    lateinit var mRTOptionRecyclerView: RecyclerView

    @BindDrawable(R.drawable.ic_rt_link)
    lateinit var mRTLinkDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_underline)
    lateinit var mRTUnderlineDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_italic)
    lateinit var mRTItalicDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_bold)
    lateinit var mRTBoldDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_number_list)
    lateinit var mRTNumberOrderDrawable: Drawable

    /**
     * Only the two list options have a selected-state icon; every other option passes null in its
     * place.
     */
    @BindDrawable(R.drawable.ic_rt_number_list_select)
    lateinit var mRTNumberOrderSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_bullet_list)
    lateinit var mRTBulletOrderDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_bullet_list_select)
    lateinit var mRTBulletOrderSelectedDrawable: Drawable

    private lateinit var mRTOptionsView: View
    /**
     * Set from the hosting activity in onCreate, then handed to both the layout manager and the
     * adapter.
     */
    private var context: Context? = null

    private var rtActionItemListener: RTActionItemListener? = null
    /**
     * Stays 0 if setPrimaryColor is never called before the adapter is built.
     */
    private var primaryColor: Int = 0
    private var richEditor: RichEditor? = null

    fun setPrimaryColor(primaryColor: Int) {
        this.primaryColor = primaryColor
    }

    fun setRTActionItemListener(rTActionItemListener: RTActionItemListener) {
        this.rtActionItemListener = rTActionItemListener
    }

    fun setRichEditor(richEditor: RichEditor) {
        this.richEditor = richEditor
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRTOptionsView = inflater.inflate(R.layout.fragment_rtoption_layout, container, false)
        // Binding here also fills the @BindDrawable fields, which buildOptionItems reads later, so
        // it must run before setupRecyclerView.
        unbinder = ButterKnife.bind(this, mRTOptionsView)
        return mRTOptionsView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.context = activity
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection runs before the list is built, and the safe call skips it when no component is
        // found.
        getComponent(CreatePathwayComponents::class.java)?.injectPathwayCreationRTOption(this)
        setupRecyclerView()
    }


    private fun setupRecyclerView() {
        // Lays options out left to right in one horizontal, non-reversed row.
        mRTOptionRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRTOptionRecyclerView.adapter = RTOptionItemsAdapter(context, buildOptionItems(), richEditor, rtActionItemListener, primaryColor)
    }

    /**
     * The order items are added here is the on-screen order, and each item starts unselected
     * (second argument false).
     */
    private fun buildOptionItems(): ArrayList<RTOptionItem> {
        val optionItems = ArrayList<RTOptionItem>()
        optionItems.add(RTOptionItem(RTActionEnum.BOLD, false, mRTBoldDrawable, null, false))
        optionItems.add(RTOptionItem(RTActionEnum.ITALIC, false, mRTItalicDrawable, null, false))
        // The final flag is true only here and on BULLET_LIST.
        optionItems.add(RTOptionItem(RTActionEnum.UNDERLINE, false, mRTUnderlineDrawable, null, true))
        optionItems.add(RTOptionItem(RTActionEnum.NUMBER_LIST, false, mRTNumberOrderDrawable, mRTNumberOrderSelectedDrawable, false))
        optionItems.add(RTOptionItem(RTActionEnum.BULLET_LIST, false, mRTBulletOrderDrawable, mRTBulletOrderSelectedDrawable, true))
        optionItems.add(RTOptionItem(RTActionEnum.LINK, false, mRTLinkDrawable, null, false))
        return optionItems
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call does nothing if the view was never created, since unbinder is then still
        // null.
        unbinder?.unbind()
    }

}
