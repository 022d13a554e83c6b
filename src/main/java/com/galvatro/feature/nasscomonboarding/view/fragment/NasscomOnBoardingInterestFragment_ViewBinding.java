/*
 * Connects the fragment's annotated fields to its inflated layout. The constructor finds each
 * required view by id and casts it, failing with a message naming the field if it is missing or of
 * the wrong type. It routes clicks on the next button to onFabNextClick and resolves the colors,
 * drawable and strings from the view's context. unbind clears the view fields and the click
 * listener, and can run only once.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NasscomOnBoardingInterestFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NasscomOnBoardingInterestFragment target;

  private View fabNextView;

  @UiThread
  public NasscomOnBoardingInterestFragment_ViewBinding(
      final NasscomOnBoardingInterestFragment target, View source) {
    // The parent binding sets the fields declared on the base fragment first.
    super(target, source);

    this.target = target;

    View view;
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.nasscom_fragment_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRvInterestList = Utils.findRequiredViewAsType(source, R.id.rv_interest_list, "field 'mRvInterestList'", RecyclerView.class);
    // The description names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.fb_next, "field 'mFabNext' and method 'onFabNextClick'");
    target.mFabNext = Utils.castView(view, R.id.fb_next, "field 'mFabNext'", FloatingActionButton.class);
    fabNextView = view;
    // The debouncing listener ignores clicks that arrive before the previous click's re-enable has
    // run, so a quick double tap triggers one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabNextClick();
      }
    });
    target.mTvSelectMessage = Utils.findRequiredViewAsType(source, R.id.tv_select_message, "field 'mTvSelectMessage'", AppCompatTextView.class);
    target.mTvChangeAnyTime = Utils.findRequiredViewAsType(source, R.id.tv_change_anytime, "field 'mTvChangeAnyTime'", AppCompatTextView.class);

    // Resources come from the view's context, so colors and strings follow that context's theme
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorBlack = ContextCompat.getColor(context, R.color.black);
    target.mNasscomWhiteShadeColor = ContextCompat.getColor(context, R.color.nasscom_white_shade);
    target.mNasscomWhiteShade2 = ContextCompat.getColor(context, R.color.nassscom_white_shade_2);
    target.mDisabledColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    target.mNasscomPrimaryColor = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mNasscomLightBgColor = ContextCompat.getColor(context, R.color.nasscom_light_background_color);
    target.mNextDrawable = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mSelectTechnologyMessage = res.getString(R.string.select_technology_message);
    target.mChangeTechnologyMessage = res.getString(R.string.change_technology_message);
    target.mDigitalSkillText = res.getString(R.string.digit_skill_text);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  public void unbind() {
    NasscomOnBoardingInterestFragment target = this.target;
    // A second unbind throws; clearing target first makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; colors, strings and the drawable stay on the fragment.
    target.mMainContainer = null;
    target.mCollapsingToolbar = null;
    target.mAppBarLayout = null;
    target.mRvInterestList = null;
    target.mFabNext = null;
    target.mTvSelectMessage = null;
    target.mTvChangeAnyTime = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    fabNextView.setOnClickListener(null);
    fabNextView = null;

    super.unbind();
  }
}
