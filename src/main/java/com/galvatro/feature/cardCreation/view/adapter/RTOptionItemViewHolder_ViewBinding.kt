/*
 * Fills a RTOptionItemViewHolder's view fields and resource values from its item view when
 * ButterKnife binds it, and lets the binding be released once. The constructor does every lookup,
 * and unbind only drops the held holder reference.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `RTOptionItemsAdapter$RTOptionItemViewHolder_ViewBinding` @UiThread constructor(target: RTOptionItemsAdapter.RTOptionItemViewHolder, source: View) : Unbinder {
  private var target: RTOptionItemsAdapter.RTOptionItemViewHolder? = null

  init {
    this.target = target
    target.mActionItemView = Utils.findRequiredViewAsType<AppCompatImageView>(source, R.id.iv_rtOption_action, "field 'mActionItemView'", AppCompatImageView::class.java)
      target.mDividerView = Utils.findRequiredView(source, R.id.view_rtIconDivider, "field 'mDividerView'")
      val context = source.context
      val res = context.resources
      target.mDarkGrayishBlueColor = ContextCompat.getColor(context, R.color.dark_grayish_blue)
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg)
    target.mValidTitleMsg = res.getString(R.string.valid_title_msg)
  }

  override fun unbind() {
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

  }
}
