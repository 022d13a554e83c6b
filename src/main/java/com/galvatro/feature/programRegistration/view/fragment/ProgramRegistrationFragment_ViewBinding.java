/*
 * Binds ProgramRegistrationFragment to its layout once the LoadDataFragment binding has run. It
 * sets the container group and edit icon fields, attaches debounced listeners that forward taps on
 * the edit icon and the cancel text to the fragment, and loads an edit drawable and an error
 * string. unbind nulls the bound view fields, detaches both listeners and then calls the parent
 * unbind.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ProgramRegistrationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ProgramRegistrationFragment target;

  private View editButtonView;

  /**
   * The cancel text has no fragment field, so this is the only reference unbind has for removing
   * its listener.
   */
  private View cancelButtonView;

  @UiThread
  public ProgramRegistrationFragment_ViewBinding(final ProgramRegistrationFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mContainerGroup = Utils.findRequiredViewAsType(source, R.id.group_programRegistration, "field 'mContainerGroup'", Group.class);
    View view;
    // One lookup serves both the field and the listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_programRegistration_edit, "field 'mIvRegistrationEdit' and method 'OnClickEditButton'");
    target.mIvRegistrationEdit = Utils.castView(view, R.id.iv_programRegistration_edit, "field 'mIvRegistrationEdit'", AppCompatImageView.class);
    editButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEditButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_programRegistration_cancel, "method 'onClickCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableEdit = ContextCompat.getDrawable(context, R.drawable.ic_program_registration_edit);
    target.mStringSomethingWentWrong = res.getString(R.string.some_thing_wrong_message);
  }

  @Override
  public void unbind() {
    ProgramRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerGroup = null;
    target.mIvRegistrationEdit = null;

    // The listeners capture target; leaving them attached would keep the fragment reachable from
    // these views.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    super.unbind();
  }
}
