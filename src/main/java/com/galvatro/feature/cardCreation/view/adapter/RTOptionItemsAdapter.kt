/*
 * Shows a row of rich-text formatting actions and applies each tapped action to a RichEditor. The
 * adapter inflates one RTOptionItemViewHolder per RTOptionItem, and bind draws the item's icon and
 * divider and sets a click handler. That handler runs the matching editor command, clears the
 * checked state of sibling actions in the same group (headings, alignments, lists or indents), and
 * flips the tapped item's isChecked. The checked flags live in the shared rTOptionList, so sibling
 * rows are redrawn through notifyItemChanged. The LINK action opens a dialog whose Done button
 * checks a title and URL before inserting the link.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.RTActionEnum
import com.galvatro.domain.model.RTOptionItem
import com.galvatro.feature.cardCreation.listeners.RTActionItemListener
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull

import java.util.ArrayList

import kotlin.jvm.JvmField

/**
 * primaryColor tints the icons of checked items that have a selected drawable. When richEditor is
 * null, a click runs no command and flips no checked state.
 */
class RTOptionItemsAdapter(var context: Context?, var rTOptionList: ArrayList<RTOptionItem>, var richEditor: RichEditor?, var rTActionItemListener: RTActionItemListener?, var primaryColor : Int) :
        RecyclerView.Adapter<RTOptionItemsAdapter.RTOptionItemViewHolder>() {

    override fun getItemCount(): Int {
        return rTOptionList.size
    }

    override fun onBindViewHolder(holder: RTOptionItemViewHolder, position: Int) {
        val rtOptionItem = rTOptionList[position]
        // The holder passes itself along so the LINK action can reach its error strings.
        holder.bind(rtOptionItem, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RTOptionItemViewHolder {
        // Each row is inflated with attachToRoot false, and the RecyclerView attaches it itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_rtoption_item,
                parent, false)
        return RTOptionItemViewHolder(itemView)
    }

    private companion object {
        /**
         * Cancel only dismisses the dialog, and nothing is inserted into the editor.
         */
        private fun dismissDialog(dialog: AlertDialog?, view: View) {
            dialog?.dismiss()
        }

        /**
         * Runs when Done is tapped, and the title is checked first: a title failing
         * isNotEmptyString shows the title message. With a valid title but a url failing
         * isNotEmptyString, nothing happens and the dialog stays open. Otherwise the url is
         * checked with URLUtil.isValidUrl after addHttpsPrefixWithSlashes, and that same prefixed
         * form is inserted along with the title. An invalid url clears the link field and shows
         * the url message instead.
         */
        private fun validateAndInsertLink(
                edtLink: AppCompatEditText,
                edtLinkLabel: AppCompatEditText,
                errorMessageTv: AppCompatTextView,
                dialog: AlertDialog?,
                adapter: RTOptionItemsAdapter,
                holder: RTOptionItemsAdapter.RTOptionItemViewHolder,
                view: View
        ) {
            val url = edtLink.text?.toString()
            val title = edtLinkLabel.text.toString()

            if (title.isNotEmptyString()) {
                if (url.isNotEmptyString()) {
                    if (URLUtil.isValidUrl(PresentationUtility.addHttpsPrefixWithSlashes(url))) {
                        errorMessageTv.visibility = View.GONE
                        dialog?.dismiss()
                        // The link text is read again here rather than reused from url. The editor
                        // is reached through the adapter, so a null richEditor skips the insert.
                        adapter.richEditor?.insertLink(PresentationUtility.addHttpsPrefixWithSlashes(edtLink.text.toString()), title)
                    } else {
                        edtLink.setText("")
                        errorMessageTv.text = holder.mValidUrlMsg
                        errorMessageTv.visibility = View.VISIBLE
                    }
                }
            } else {
                errorMessageTv.text = holder.mValidTitleMsg
                errorMessageTv.visibility = View.VISIBLE
            }
        }
    }

    private fun addLink(holder: RTOptionItemsAdapter.RTOptionItemViewHolder) {
        // dialog starts as null and is assigned only after the listeners are set. The lambdas
        // capture the variable itself, so by the time Cancel or Done is tapped they see the
        // created dialog.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        val customView = LayoutInflater.from(context).inflate(R.layout.layout_rtoption_add_link_dialog, null)
        val edtLinkLabel = customView.findViewById<AppCompatEditText>(R.id.edt_addLink_linkLabel)
        val edtLink = customView.findViewById<AppCompatEditText>(R.id.edt_addLink_link)
        val cancelTv = customView.findViewById<AppCompatTextView>(R.id.tv_addLink_cancel)
        val doneTv = customView.findViewById<AppCompatTextView>(R.id.tv_addLink_done)
        val errorMessageTv = customView.findViewById<AppCompatTextView>(R.id.tv_addLink_errorMessage)

        cancelTv.setOnClickListener{ dismissDialog(dialog, it) }

        // Typing a non-blank label hides the error line, whichever message it held, so correcting
        // the title clears the prompt without pressing Done.
        edtLinkLabel.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    if (errorMessageTv.isNotNull() && errorMessageTv.visibility == View.VISIBLE) {
                        errorMessageTv.visibility = View.GONE
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })

        doneTv.setOnClickListener{ validateAndInsertLink(edtLink, edtLinkLabel, errorMessageTv, dialog, this, holder, it) }

        builder.setView(customView)
        dialog = builder.create()
        dialog!!.show()
    }

    /**
     * The holder is inner, so it reads the adapter's rTOptionList, primaryColor and
     * notifyItemChanged directly. ButterKnife.bind in init fills the annotated fields before bind
     * can run.
     */
    inner class RTOptionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_rtOption_action)
        lateinit var mActionItemView: AppCompatImageView
        @BindView(R.id.view_rtIconDivider)
        lateinit var mDividerView: View

        /**
         * An Int cannot be lateinit, so this field starts at 0, and JvmField exposes it as a plain
         * field for the binding to set.
         */
        @BindColor(R.color.dark_grayish_blue)
        @JvmField
        var mDarkGrayishBlueColor: Int = 0

        @BindString(R.string.valid_url_msg)
        lateinit var mValidUrlMsg: String
        @BindString(R.string.valid_title_msg)
        lateinit var mValidTitleMsg: String

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Called on every rebind. The click listener is replaced each time, so it acts on the item
         * currently shown.
         */
        fun bind(rTOptionItem: RTOptionItem, holder: RTOptionItemViewHolder) {
            updateIcon(rTOptionItem)
            mDividerView.visibility = if (rTOptionItem.dividerEnable) View.VISIBLE else View.GONE
            mActionItemView.setOnClickListener {
                onActionClick(this@RTOptionItemsAdapter, rTOptionItem, this, holder, it)
            }
        }

        /**
         * Nothing here runs unless richEditor is non-null. Grouped actions uncheck their siblings,
         * using the holder's current adapter position, before the tapped item flips. Every action
         * flips isChecked, including UNDO, REDO, UPLOAD and LINK. Example: with H1 checked at
         * position 2, tapping H2 at position 3 runs setHeading(2), sets H1 unchecked and rebinds
         * it, and then H2 becomes checked.
         */
        private fun onActionClick(
                adapter: RTOptionItemsAdapter,
                rTOptionItem: RTOptionItem,
                viewHolder: RTOptionItemViewHolder,
                holder: RTOptionItemViewHolder,
                view: View
        ) {
            adapter.richEditor?.run {
                when (rTOptionItem.id) {
                    RTActionEnum.BOLD -> setBold()
                    RTActionEnum.ITALIC -> setItalic()
                    RTActionEnum.STRIKE_THROUGH -> setStrikeThrough()
                    RTActionEnum.UNDERLINE -> setUnderline()
                    RTActionEnum.H1 -> {
                        setHeading(1)
                        viewHolder.uncheckHeadings(viewHolder.adapterPosition)
                    }
                    RTActionEnum.H2 -> {
                        setHeading(2)
                        viewHolder.uncheckHeadings(viewHolder.adapterPosition)
                    }
                    RTActionEnum.H3 -> {
                        setHeading(3)
                        viewHolder.uncheckHeadings(viewHolder.adapterPosition)
                    }
                    RTActionEnum.LEFT_ALIGN -> {
                        setAlignLeft()
                        viewHolder.uncheckAlignItems(viewHolder.adapterPosition)
                    }
                    RTActionEnum.CENTER_ALIGN -> {
                        setAlignCenter()
                        viewHolder.uncheckAlignItems(viewHolder.adapterPosition)
                    }
                    RTActionEnum.RIGHT_ALIGN -> {
                        setAlignRight()
                        viewHolder.uncheckAlignItems(viewHolder.adapterPosition)
                    }
                    RTActionEnum.NUMBER_LIST -> {
                        setNumbers()
                        viewHolder.uncheckLists(viewHolder.adapterPosition)
                    }
                    RTActionEnum.BULLET_LIST -> {
                        setBullets()
                        viewHolder.uncheckLists(viewHolder.adapterPosition)
                    }
                    RTActionEnum.INDENT -> {
                        setIndent()
                        viewHolder.uncheckIndents(viewHolder.adapterPosition)
                    }
                    RTActionEnum.OUTDENT -> {
                        setOutdent()
                        viewHolder.uncheckIndents(viewHolder.adapterPosition)
                    }
                    RTActionEnum.UNDO -> undo()
                    RTActionEnum.REDO -> redo()
                    RTActionEnum.UPLOAD -> {
                        // The keyboard is hidden before the listener's secondary action runs.
                        SystemUtil.hideKeyboardFromRichEditor(adapter.context, adapter.richEditor)
                        adapter.rTActionItemListener?.onSecondaryAction()
                    }
                    RTActionEnum.LINK -> adapter.addLink(holder)
                    else -> {}
                }

                // updateIcon has to come last. uncheckItem draws each sibling through this
                // holder's image view before notifyItemChanged rebinds that row, so this redraw
                // restores this row's own icon.
                rTOptionItem.isChecked = !rTOptionItem.isChecked
                updateIcon(rTOptionItem)
            }
        }

        // Position of the action in the option list, or -1 when it is not present
        private fun indexOfAction(id: RTActionEnum): Int {
            // Linear scan in which index counts the items visited. For the list [BOLD, H1, H2],
            // looking up H2 returns 2. If an id appears more than once, the first match wins.
            var index = -1
            for (item in rTOptionList) {
                index++
                if (item.id == id) return index
            }
            return -1
        }

        private fun tintIcon(color: Int) {
            // SRC_IN keeps the icon's shape and replaces its colour with the given one.
            mActionItemView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        private fun updateIcon(rTOptionItem: RTOptionItem) {
            // A checked item without a selectedDrawable falls back to the plain drawable and the
            // gray tint, so it looks unchecked.
            if (rTOptionItem.isChecked && rTOptionItem.selectedDrawable.isNotNull()) {
                mActionItemView.setImageDrawable(rTOptionItem.selectedDrawable)
                tintIcon(primaryColor)
            } else {
                mActionItemView.setImageDrawable(rTOptionItem.drawable)
                tintIcon(mDarkGrayishBlueColor)
            }
        }

        private fun uncheckAlignItems(selectedPos: Int) {
            uncheckItem(indexOfAction(RTActionEnum.LEFT_ALIGN), selectedPos)
            uncheckItem(indexOfAction(RTActionEnum.CENTER_ALIGN), selectedPos)
            uncheckItem(indexOfAction(RTActionEnum.RIGHT_ALIGN), selectedPos)
        }

        private fun uncheckItem(pos: Int, selectedPos: Int) {
            // Skips actions missing from the list (pos -1) and the tapped row itself. With
            // selectedPos 5, uncheckItem(5, 5) does nothing, while uncheckItem(4, 5) clears item
            // 4.
            if (pos > -1 && selectedPos != pos) {
                rTOptionList[pos].isChecked = false
                updateIcon(rTOptionList[pos])
                // Changing the list alone does not redraw that row. notifyItemChanged makes the
                // RecyclerView rebind it with the new flag.
                notifyItemChanged(pos)
            }
        }

        private fun uncheckHeadings(selectedPos: Int) {
            uncheckItem(indexOfAction(RTActionEnum.H1), selectedPos)
            uncheckItem(indexOfAction(RTActionEnum.H2), selectedPos)
            uncheckItem(indexOfAction(RTActionEnum.H3), selectedPos)
        }

        private fun uncheckIndents(selectedPos: Int) {
            // INDENT and OUTDENT exclude each other, in the same way as the heading, alignment and
            // list groups.
            uncheckItem(indexOfAction(RTActionEnum.INDENT), selectedPos)
            uncheckItem(indexOfAction(RTActionEnum.OUTDENT), selectedPos)
        }

        private fun uncheckLists(selectedPos: Int) {
            uncheckItem(indexOfAction(RTActionEnum.NUMBER_LIST), selectedPos)
            uncheckItem(indexOfAction(RTActionEnum.BULLET_LIST), selectedPos)
        }
    }
}
