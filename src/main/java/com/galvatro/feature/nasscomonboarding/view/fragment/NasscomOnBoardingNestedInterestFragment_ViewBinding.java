/*
 * Binds the fragment's ButterKnife fields to its inflated layout and releases them again. The
 * constructor looks up the toolbar, list, next button and title text by id, failing with a message
 * that names the field if one is missing. It wires the button's clicks to onNextButtonClick and
 * resolves the colors, drawable and strings once from the view's context. unbind clears the view
 * fields and the click listener but leaves the resolved resources in place.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NasscomOnBoardingNestedInterestFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NasscomOnBoardingNestedInterestFragment target;

  private View nextButtonView;

  @UiThread
  public NasscomOnBoardingNestedInterestFragment_ViewBinding(
      final NasscomOnBoardingNestedInterestFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvInterestList = Utils.findRequiredViewAsType(source, R.id.rv_interest_list, "field 'mRvInterestList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fb_next, "field 'mFabNext' and method 'onNextButtonClick'");
    target.mFabNext = Utils.castView(view, R.id.fb_next, "field 'mFabNext'", FloatingActionButton.class);
    nextButtonView = view;
    // Debouncing drops repeat clicks that arrive before the next main-loop pass, so a fast double
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    target.mTvChooseRole = Utils.findRequiredViewAsType(source, R.id.tv_choose_role, "field 'mTvChooseRole'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisabledColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mNasscomPrimaryColor = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mSkillSetGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    // The fragment tints this drawable object and also sets it on the button, so both refer to the
    // same instance.
    target.mNextDrawable = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mSelectJobRoleMessage = res.getString(R.string.select_job_role_message);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  public void unbind() {
    NasscomOnBoardingNestedInterestFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvInterestList = null;
    target.mFabNext = null;
    target.mTvChooseRole = null;

    // The listener refers to the fragment, so it is cleared along with the stored button
    // reference.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
