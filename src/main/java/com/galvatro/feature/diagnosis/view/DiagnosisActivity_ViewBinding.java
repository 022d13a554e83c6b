/*
 * Binds DiagnosisActivity's toolbar and settings icon to fields and routes clicks on the settings
 * icon and the back arrow to the activity's handlers. It also fills the toolbar label string. The
 * two clickable views are kept so that unbind can detach their listeners.
 */
package com.galvatro.feature.diagnosis.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link DiagnosisActivity}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class DiagnosisActivity_ViewBinding implements Unbinder {
  private DiagnosisActivity target;

  private View aPIVSettingsView;

  private View ivBackArrowView;

  @UiThread
  public DiagnosisActivity_ViewBinding(DiagnosisActivity target) {
    // Looks the ids up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisActivity_ViewBinding(final DiagnosisActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws with this description if the layout lacks the id. castView then throws if the view is
    // not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.apiv_settings, "field 'mAPIVSettings' and method 'onClickSettingsIcon'");
    target.mAPIVSettings = Utils.castView(view, R.id.apiv_settings, "field 'mAPIVSettings'", AppCompatImageView.class);
    aPIVSettingsView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the settings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettingsIcon();
      }
    });
    // The back arrow is only wired to a method, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "method 'onBackArrowPressed'");
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowPressed();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is copied once at bind time, and unbind leaves it in place.
    target.mDiagnosisToolbarLabel = res.getString(R.string.diagnosis_toolbar);
  }

  @Override
  public void unbind() {
    DiagnosisActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAPIVSettings = null;

    // Removing the listeners stops these views from keeping the activity reachable through them.
    aPIVSettingsView.setOnClickListener(null);
    aPIVSettingsView = null;
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
  }
}
