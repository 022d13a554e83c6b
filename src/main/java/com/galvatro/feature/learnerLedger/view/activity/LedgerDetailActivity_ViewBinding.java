package com.galvatro.feature.learnerLedger.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link LedgerDetailActivity}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class LedgerDetailActivity_ViewBinding implements Unbinder {
  private LedgerDetailActivity target;

  @UiThread
  public LedgerDetailActivity_ViewBinding(LedgerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LedgerDetailActivity_ViewBinding(LedgerDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_otherDetailActivity, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mMyLedgerScreenTitle = res.getString(R.string.my_ledger);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  @Override
  public void unbind() {
    LedgerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
