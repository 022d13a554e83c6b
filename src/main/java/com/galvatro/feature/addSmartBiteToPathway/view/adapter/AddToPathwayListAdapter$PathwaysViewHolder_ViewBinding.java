/*
 * Fills a PathwaysViewHolder's fields from its item view and resources, and clears the view fields
 * again on unbind. The constructor looks up each of the seven views by id, then reads the three
 * strings from the source view's Resources. unbind works once: it drops the target reference
 * first, so a second call throws.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class AddToPathwayListAdapter$PathwaysViewHolder_ViewBinding implements Unbinder {
  private AddToPathwayListAdapter$PathwaysViewHolder target;

  @UiThread
  public AddToPathwayListAdapter$PathwaysViewHolder_ViewBinding(AddToPathwayListAdapter$PathwaysViewHolder target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the expected type. If it does not, it throws
    // an exception that names the field, so layout ids and field types must match.
    target.mPathwayImageRippleView = Utils.findRequiredViewAsType(source, R.id.pathway_card_ripple_view, "field 'mPathwayImageRippleView'", RippleView.class);
    target.mPathwayImage1 = Utils.findRequiredViewAsType(source, R.id.pathway_image1, "field 'mPathwayImage1'", AppCompatImageView.class);
    target.mPathwayImage2 = Utils.findRequiredViewAsType(source, R.id.pathway_image2, "field 'mPathwayImage2'", AppCompatImageView.class);
    target.mPathwayImage3 = Utils.findRequiredViewAsType(source, R.id.pathway_image3, "field 'mPathwayImage3'", AppCompatImageView.class);
    target.mPathwayTitle = Utils.findRequiredViewAsType(source, R.id.pathway_title, "field 'mPathwayTitle'", AppCompatTextView.class);
    target.mAddIntoPathwayBtn = Utils.findRequiredViewAsType(source, R.id.add_into_pathway_btn, "field 'mAddIntoPathwayBtn'", AppCompatTextView.class);
    target.mPlusButton = Utils.findRequiredViewAsType(source, R.id.plus_button, "field 'mPlusButton'", AppCompatTextView.class);

    // Strings are read through the item view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNewText = res.getString(R.string.new_text);
    target.mCreateNewPathwayText = res.getString(R.string.create_new_pathway_text);
    target.mScreenLabelAdd = res.getString(R.string.screen_label_add);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToPathwayListAdapter$PathwaysViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind hits the check above even
    // if clearing the fields were to stop partway.
    this.target = null;

    // Only the view fields are nulled. The three string fields keep their values after unbind.
    target.mPathwayImageRippleView = null;
    target.mPathwayImage1 = null;
    target.mPathwayImage2 = null;
    target.mPathwayImage3 = null;
    target.mPathwayTitle = null;
    target.mAddIntoPathwayBtn = null;
    target.mPlusButton = null;
  }
}
