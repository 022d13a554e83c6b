/*
 * Connects LedgerGIPFragment to its layout. The constructor looks up five views by id into the
 * fragment's fields and copies two strings from resources. unbind nulls those view fields and then
 * releases the parent binding.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * ButterKnife binding for {@link LedgerGIPFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class LedgerGIPFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, and its null value is what marks the binding as
   * already cleared.
   */
  private LedgerGIPFragment target;

  @UiThread
  public LedgerGIPFragment_ViewBinding(LedgerGIPFragment target, View source) {
    // The parent binding is set up first, on the same target and source view.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has a different
    // type, and the quoted field name goes into that error message.
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.ledger_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mGIPDescLabel1 = Utils.findRequiredViewAsType(source, R.id.gip_desc_label_1, "field 'mGIPDescLabel1'", AppCompatTextView.class);
    target.mLedgerCourseListRv = Utils.findRequiredViewAsType(source, R.id.ledger_course_rv, "field 'mLedgerCourseListRv'", RecyclerView.class);
    target.mLedgerDiagnosticsListRv = Utils.findRequiredViewAsType(source, R.id.diagnostics_rv, "field 'mLedgerDiagnosticsListRv'", RecyclerView.class);

    // The strings are read once, from the source view's context, and unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStringRedirectToRegistration = res.getString(R.string.gip_desc_1);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
  }

  @Override
  public void unbind() {
    LedgerGIPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later call fails the
    // check above.
    this.target = null;

    target.mSwipeListLayout = null;
    target.mCoordinatorLayout = null;
    target.mGIPDescLabel1 = null;
    target.mLedgerCourseListRv = null;
    target.mLedgerDiagnosticsListRv = null;

    // The parent binding is released only after this class's own view fields are cleared.
    super.unbind();
  }
}
