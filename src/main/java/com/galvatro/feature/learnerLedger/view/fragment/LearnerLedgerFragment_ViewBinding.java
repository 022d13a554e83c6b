/*
 * Connects the ledger fragment to its layout. After the base class binds its own views, the
 * constructor finds the view pager and two buttons, routes each button's clicks to a fragment
 * method, and reads two font names and two colors. unbind() reverses this by clearing fields and
 * listeners before handing off to the base class's unbind().
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * ButterKnife binding for {@link LearnerLedgerFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class LearnerLedgerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LearnerLedgerFragment target;

  /**
   * Kept separate from the target's button field so that unbind() can still reach the view and
   * remove its listener after the target field is cleared.
   */
  private View ledgerActivitiesButtonView;

  private View ledgerGipButtonView;

  @UiThread
  public LearnerLedgerFragment_ViewBinding(final LearnerLedgerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLearnerLedgerViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_ledgerTab, "field 'mLearnerLedgerViewPager'", ViewPager.class);
    // The error text names both the field and the click method, because a missing button breaks
    // both. castView below then checks that the view is a MaterialButton.
    view = Utils.findRequiredView(source, R.id.ledger_activities_button, "field 'mLedgerActivitiesButton' and method 'ledgerActivitiesButtonClicked'");
    target.mLedgerActivitiesButton = Utils.castView(view, R.id.ledger_activities_button, "field 'mLedgerActivitiesButton'", MaterialButton.class);
    ledgerActivitiesButtonView = view;
    // The debouncing listener drops a second click that arrives before its pending re-enable runs,
    // so a fast double tap calls ledgerActivitiesButtonClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ledgerActivitiesButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ledger_gip_button, "field 'mLedgerGipButton' and method 'ledgerGipButtonClicked'");
    target.mLedgerGipButton = Utils.castView(view, R.id.ledger_gip_button, "field 'mLedgerGipButton'", MaterialButton.class);
    ledgerGipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ledgerGipButtonClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mFontSansSerif = res.getString(R.string.font_sans_serif);
    target.mFontSansSerifMedium = res.getString(R.string.font_sans_medium);
    target.mFullyTransparentBackground = ContextCompat.getColor(context, R.color.fully_transparent);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.text_primary_v2);
  }

  @Override
  public void unbind() {
    LearnerLedgerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearnerLedgerViewPager = null;
    target.mLedgerActivitiesButton = null;
    target.mLedgerGipButton = null;

    // Detaching the listeners releases the anonymous classes' hold on the fragment, which they
    // capture as the final target parameter.
    ledgerActivitiesButtonView.setOnClickListener(null);
    ledgerActivitiesButtonView = null;
    ledgerGipButtonView.setOnClickListener(null);
    ledgerGipButtonView = null;

    super.unbind();
  }
}
