/*
 * View binding for AddScriptFragment in the ButterKnife style. The constructor finds each required
 * view in the inflated layout and assigns it to the fragment. It attaches text watchers and
 * debounced click listeners that forward to the fragment's handlers, and it loads color and string
 * resources into the fragment's fields. unbind reverses this: it clears the fragment's view
 * fields, removes the same listener instances from the stored views, and then unbinds the base
 * class. A second unbind throws.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class AddScriptFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Nulled by unbind, which also marks this binding as used up.
   */
  private AddScriptFragment target;

  /**
   * The views and watcher objects are kept so that unbind can remove exactly the instances added
   * here.
   */
  private View scriptContentView;
  private TextWatcher scriptContentWatcher;
  private View scriptTitleView;
  private TextWatcher scriptTitleWatcher;
  private View cancelView;
  private View saveView;

  @UiThread
  public AddScriptFragment_ViewBinding(final AddScriptFragment target, View source) {
    // The base class binds its own fields before this class binds the fragment's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, using the description string
    // in its error.
    view = Utils.findRequiredView(source, R.id.appCompatEditText_pyp_scriptDescription, "field 'mScriptContent' and method 'onTextChangeScriptDescriptionEditView'");
    target.mScriptContent = Utils.castView(view, R.id.appCompatEditText_pyp_scriptDescription, "field 'mScriptContent'", AppCompatEditText.class);
    scriptContentView = view;
    // Only onTextChanged forwards. It fires on every change, programmatic setText included.
    scriptContentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeScriptDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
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
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(scriptTitleWatcher);
    // Bound without a listener, so no view reference is kept for unbind.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_parent_relative_layout, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.action_bar_cancel, "field 'mActionBarCancel' and method 'onClickCancelButton'");
    target.mActionBarCancel = Utils.castView(view, R.id.action_bar_cancel, "field 'mActionBarCancel'", AppCompatTextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not cancel or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    target.mActionBarScriptTitle = Utils.findRequiredViewAsType(source, R.id.pyp_script_title, "field 'mActionBarScriptTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_save, "field 'mActionBarSave' and method 'onClickActionBarPostButton'");
    target.mActionBarSave = Utils.castView(view, R.id.action_bar_save, "field 'mActionBarSave'", AppCompatTextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionBarPostButton();
      }
    });

    // Resources are read once at bind time from the layout's context. add_script_label is loaded
    // into two fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.disable_button_text_color);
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

  @CallSuper
  @Override
  public void unbind() {
    AddScriptFragment target = this.target;
    // Guards against a second unbind, where the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views, and removing the listeners below
    // leaves the views holding no reference to the fragment.
    target.mScriptContent = null;
    target.mScriptTitle = null;
    target.mHeaderLayoutContainer = null;
    target.mActionBarCancel = null;
    target.mActionBarScriptTitle = null;
    target.mActionBarSave = null;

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

    // The base class is unbound last, after this class's bindings are cleared.
    super.unbind();
  }
}
