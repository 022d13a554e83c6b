/*
 * Binds the ledger activities fragment's views and strings from an inflated layout after the
 * superclass binding has run, and releases the view references on unbind. The constructor looks up
 * six required views by id and fails if any is missing or has the wrong type. It then reads two
 * string resources through the layout's context. unbind may run only once; a second call throws.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class MyLedgerActivitiesFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private MyLedgerActivitiesFragment target;

  @UiThread
  public MyLedgerActivitiesFragment_ViewBinding(MyLedgerActivitiesFragment target, View source) {
    // The superclass binds its own fields first, and its unbind runs last, after this class has
    // cleared the fields it owns.
    super(target, source);

    this.target = target;

    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.ledger_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mLedgerMyActivitiesListRv = Utils.findRequiredViewAsType(source, R.id.my_activities_rv, "field 'mLedgerMyActivitiesListRv'", RecyclerView.class);
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", RelativeLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", LottieAnimationView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);

    // Strings are read through the source view's context, so they follow that context's resources
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStringLedgerEmptyMSG = res.getString(R.string.ledger_empty_message);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
  }

  @Override
  public void unbind() {
    MyLedgerActivitiesFragment target = this.target;
    // A null target means unbind already ran, and this rejects the repeat call instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeListLayout = null;
    target.mCoordinatorLayout = null;
    target.mLedgerMyActivitiesListRv = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    // The two strings stay assigned; only the view references are released here.
    target.mTvEmptyResultMessage = null;

    super.unbind();
  }
}
