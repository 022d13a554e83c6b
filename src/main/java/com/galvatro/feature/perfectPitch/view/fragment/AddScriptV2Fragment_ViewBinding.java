/*
 * Connects AddScriptV2Fragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment, attaches text watchers and debounced click listeners that
 * forward to the fragment's handlers, and fills the fragment's colour, drawable and string fields
 * from the view's context. unbind reverses this, detaching every listener and clearing the
 * fragment's view fields, and may run only once.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class AddScriptV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private AddScriptV2Fragment target;

  /**
   * The views and watchers are kept so unbind can detach exactly the listeners that were attached.
   */
  private View scriptContentView;

  private TextWatcher scriptContentWatcher;

  private View scriptTitleView;

  private TextWatcher scriptTitleWatcher;

  private View cancelView;

  private View saveView;

  @UiThread
  public AddScriptV2Fragment_ViewBinding(final AddScriptV2Fragment target, View source) {
    // The base-class binding runs first, so inherited fields are set before this class's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // any layout change must keep these ids.
    view = Utils.findRequiredView(source, R.id.appCompatEditText_pyp_scriptDescription, "field 'mScriptContent' and method 'onTextChangeScriptDescriptionEditView'");
    target.mScriptContent = Utils.castView(view, R.id.appCompatEditText_pyp_scriptDescription, "field 'mScriptContent'", AppCompatEditText.class);
    scriptContentView = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks are empty, so
    // the fragment reacts once per edit.
    scriptContentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeScriptDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(scriptContentWatcher);
    view = Utils.findRequiredView(source, R.id.appCompatEditText_pyp_scriptTitle, "field 'mScriptTitle' and method 'onTextChangeScriptTitleEditView'");
    target.mScriptTitle = Utils.castView(view, R.id.appCompatEditText_pyp_scriptTitle, "field 'mScriptTitle'", AppCompatEditText.class);
    scriptTitleView = view;
    scriptTitleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeScriptTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(scriptTitleWatcher);
    target.mScriptTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_liveEvent_titleLabel_count, "field 'mScriptTitleCount'", AppCompatTextView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mActionBarCancel' and method 'onClickCancelButton'");
    target.mActionBarCancel = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mActionBarCancel'", AppCompatTextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps the save handler from firing
    // twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    target.mActionBarScriptTitle = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mActionBarScriptTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_uploadCardCreationV2_next, "field 'mSaveBtn' and method 'onClickActionBarPostButton'");
    target.mSaveBtn = Utils.castView(view, R.id.btn_uploadCardCreationV2_next, "field 'mSaveBtn'", AppCompatButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionBarPostButton();
      }
    });

    // The colours, drawables and strings are resolved from the layout's context at bind time, so
    // they follow that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.disable_button_text_color);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mAddScriptLabelStr = res.getString(R.string.add_script_label);
    target.mEditScriptLabelStr = res.getString(R.string.edit_script_label);
    target.mSalesuTitleTextView = res.getString(R.string.script_title_star_label);
    target.mActionBarSaveStr = res.getString(R.string.save_label);
    target.mActionBarUpdateStr = res.getString(R.string.profile_update);
    target.mActionBarCancelStr = res.getString(R.string.create_forum_post_cancel);
    target.mSalesuAddNewScriptTitle = res.getString(R.string.compose_or_paste_label);
    target.mSalesuAddNewScriptTitleStr = res.getString(R.string.add_script_label);
    target.mSalesuToolbarScriptsButton = res.getString(R.string.scripts_label);
  }

  @Override
  public void unbind() {
    AddScriptV2Fragment target = this.target;
    // A second unbind throws instead of failing on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScriptContent = null;
    target.mScriptTitle = null;
    target.mScriptTitleCount = null;
    target.mHeaderLayoutContainer = null;
    target.mActionBarCancel = null;
    target.mActionBarScriptTitle = null;
    target.mSaveBtn = null;

    ((TextView) scriptContentView).removeTextChangedListener(scriptContentWatcher);
    scriptContentWatcher = null;
    scriptContentView = null;
    ((TextView) scriptTitleView).removeTextChangedListener(scriptTitleWatcher);
    scriptTitleWatcher = null;
    scriptTitleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // The superclass unbinds last, after this class has released its own views.
    super.unbind();
  }
}
