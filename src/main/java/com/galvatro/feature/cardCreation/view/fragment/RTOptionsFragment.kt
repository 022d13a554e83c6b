/*
 * Shows a horizontal strip of rich-text formatting options on the card creation screen.
 * onCreateView inflates the layout and binds the drawables and the recycler view with ButterKnife.
 * onActivityCreated then asks the component to inject the fragment and builds the adapter from the
 * stored primary color, rich editor and listener. These three values must be set through their
 * setters before onActivityCreated runs, because the adapter receives them once at construction
 * and later setter calls only change the fragment's fields. onDestroyView releases the ButterKnife
 * bindings.
 */
package com.galvatro.feature.cardCreation.view.fragment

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
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.listeners.RTActionItemListener
import com.galvatro.feature.cardCreation.view.adapter.RTOptionItemsAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.RichEditor
import com.galvatro.view.BaseFragment

class RTOptionsFragment : BaseFragment() {

    private var rtOptionsView: View? = null
    /**
     * Host activity captured in onCreate and used as the context for the layout manager and
     * adapter; it stays null until onCreate has run.
     */
    private var activity: Context? = null
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the safe call covers
     * a view that was never bound.
     */
    private var unbinder: Unbinder? = null
    private var actionItemListener: RTActionItemListener? = null

    /**
     * Stays 0 and is passed to the adapter as 0 unless setPrimaryColor is called before
     * onActivityCreated.
     */
    private var primaryColor: Int = 0

    /**
     * Every drawable field below is lateinit and filled by ButterKnife.bind in onCreateView, so
     * reading one earlier throws UninitializedPropertyAccessException. Most actions come as a
     * plain and a _select pair.
     */
    @BindDrawable(R.drawable.ic_rt_h_three)
    lateinit var mRTHThreeDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_h_three_select)
    lateinit var mRTHThreeSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_h_two)
    lateinit var mRTHTwoDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_h_two_select)
    lateinit var mRTHTwoSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_h_one)
    lateinit var mRTHOneDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_h_one_select)
    lateinit var mRTHOneSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_center_align)
    lateinit var mRTCenterAlignDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_left_align)
    lateinit var mRTLeftDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_right_align)
    lateinit var mRTRightAlignDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_number_list)
    lateinit var mRTNumberOrderDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_number_list_select)
    lateinit var mRTNumberOrderSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_bullet_list)
    lateinit var mRTBulletOrderDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_bullet_list_select)
    lateinit var mRTBulletOrderSelectedDrawable: Drawable


    @BindDrawable(R.drawable.ic_rt_bold)
    lateinit var mRTBoldDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_bold_select)
    lateinit var mRTBoldSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_italic)
    lateinit var mRTItalicDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_italic_select)
    lateinit var mRTItalicSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_strikethrough)
    lateinit var mRTStrikeThroughDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_strikethrough_select)
    lateinit var mRTStrikeThroughSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_underline)
    lateinit var mRTUnderlineDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_underline_select)
    lateinit var mRTUnderlineSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_indent)
    lateinit var mRTIndentDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_outdent)
    lateinit var mRTOutdentDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_undo)
    lateinit var mRTUndoDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_redo)
    lateinit var mRTRedoDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_upload)
    lateinit var mRTUploadDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_link)
    lateinit var mRTLinkDrawable: Drawable


    /**
     * Bound from fragment_rtoption_layout; createOptionItems and setupRecyclerView may only run
     * after onCreateView has bound it.
     */
    @BindView(R.id.rv_rtOption)
    lateinit var mRTOptionRecyclerView: RecyclerView

    private var richEditor: RichEditor? = null

    private fun setupRecyclerView() {
        // Horizontal and not reversed, so the list order from createOptionItems is the
        // left-to-right order of the strip.
        mRTOptionRecyclerView.layoutManager = WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // A new item list is built on each call. richEditor and actionItemListener are passed as
        // they stand and may be null if their setters were not called.
        mRTOptionRecyclerView.adapter = RTOptionItemsAdapter(activity, createOptionItems(), richEditor, actionItemListener,primaryColor)
    }

    /**
     * Every item starts with false as its second argument. The fourth argument is the
     * selected-state drawable, or null for actions with no selected icon. The last flag is true
     * only on UNDERLINE, H3, RIGHT_ALIGN, OUTDENT and REDO, so it marks the last item of each run.
     * The adapter decides what that flag does.
     */
    private fun createOptionItems(): ArrayList<RTOptionItem> {
        val rtOptionItems = ArrayList<RTOptionItem>()
        rtOptionItems.add(RTOptionItem(RTActionEnum.BOLD, false, mRTBoldDrawable, null, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.ITALIC, false, mRTItalicDrawable, null, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.STRIKE_THROUGH, false, mRTStrikeThroughDrawable, null, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.UNDERLINE, false, mRTUnderlineDrawable, null, true))
        rtOptionItems.add(RTOptionItem(RTActionEnum.H1, false, mRTHOneDrawable, mRTHOneSelectedDrawable, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.H2, false, mRTHTwoDrawable, mRTHTwoSelectedDrawable, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.H3, false, mRTHThreeDrawable, mRTHThreeSelectedDrawable, true))
        // The three alignment items pass the same drawable for both states, so their icon looks
        // the same whether or not they are selected.
        rtOptionItems.add(RTOptionItem(RTActionEnum.LEFT_ALIGN, false, mRTLeftDrawable, mRTLeftDrawable, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.CENTER_ALIGN, false, mRTCenterAlignDrawable, mRTCenterAlignDrawable, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.RIGHT_ALIGN, false, mRTRightAlignDrawable, mRTRightAlignDrawable, true))
        rtOptionItems.add(RTOptionItem(RTActionEnum.NUMBER_LIST, false, mRTNumberOrderDrawable, mRTNumberOrderSelectedDrawable, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.BULLET_LIST, false, mRTBulletOrderDrawable, mRTBulletOrderSelectedDrawable, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.INDENT, false, mRTIndentDrawable, null, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.OUTDENT, false, mRTOutdentDrawable, null, true))
        rtOptionItems.add(RTOptionItem(RTActionEnum.UNDO, false, mRTUndoDrawable, null, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.REDO, false, mRTRedoDrawable, null, true))
        rtOptionItems.add(RTOptionItem(RTActionEnum.UPLOAD, false, mRTUploadDrawable, null, false))
        rtOptionItems.add(RTOptionItem(RTActionEnum.LINK, false, mRTLinkDrawable, null, false))
        return rtOptionItems
    }

    fun setPrimaryColor(primaryColor: Int) {
        this.primaryColor = primaryColor
    }

    fun setRTActionItemListener(rTActionItemListener: RTActionItemListener) {
        actionItemListener = rTActionItemListener
    }

    fun setRichEditor(richEditor: RichEditor) {
        this.richEditor = richEditor
    }

    /**
     * This runs after onCreateView, so the bound views and drawables exist when setupRecyclerView
     * reads them. If getComponent returns null, injection is skipped, but the list is still built.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cardCreationComponent = getComponent(CardCreationComponent::class.java)
        cardCreationComponent?.injectRTOptionsFragment(this)
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rtOptionsView = inflater.inflate(R.layout.fragment_rtoption_layout, container, false)
        // Binding must happen before any drawable or view field is read. The non-null assertion
        // holds because the view was assigned on the line above.
        this.unbinder = ButterKnife.bind(this, rtOptionsView!!)
        return rtOptionsView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding after the view is destroyed releases the bound view references.
        unbinder?.unbind()
    }
}
