/*
 * Connects the fragment's annotated fields to its inflated layout and resources. The constructor
 * looks up each view by id in the source view, casts it and assigns it to the matching field. It
 * also attaches a click listener to the add button that calls onClickAddSkillCoinsButton, then
 * loads the drawables and strings from the source view's context. unbind clears the view fields
 * and the click listener and can succeed only once. Both methods also run the superclass's binding
 * and unbinding.
 */
package com.galvatro.feature.skillcoin.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SkillCoinFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SkillCoinFragment target;

  private View addSkillCoinsButtonView;

  @UiThread
  public SkillCoinFragment_ViewBinding(final SkillCoinFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mSkillCoinRecyclerView = Utils.findRequiredViewAsType(source, R.id.skill_coin_rv, "field 'mSkillCoinRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_skill_coins_button, "field 'mAddSkillCoinToWalletButton' and method 'onClickAddSkillCoinsButton'");
    target.mAddSkillCoinToWalletButton = Utils.castView(view, R.id.add_skill_coins_button, "field 'mAddSkillCoinToWalletButton'", AppCompatButton.class);
    // Kept so unbind can remove the click listener later.
    addSkillCoinsButtonView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddSkillCoinsButton();
      }
    });
    target.mCoordinatorLayoutParent = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_skillCoinFragment_parent, "field 'mCoordinatorLayoutParent'", CoordinatorLayout.class);
    target.mWalletRechargeListLayout = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_list_layout, "field 'mWalletRechargeListLayout'", CloudTagLayout.class);
    target.mAmountToPayContainer = Utils.findRequiredViewAsType(source, R.id.amount_to_pay_container, "field 'mAmountToPayContainer'", ConstraintLayout.class);
    target.mAmountToPayTextView = Utils.findRequiredViewAsType(source, R.id.amount_to_pay_text_view, "field 'mAmountToPayTextView'", AppCompatTextView.class);
    target.mWalletBalanceTextView = Utils.findRequiredViewAsType(source, R.id.wallet_balance_text_view, "field 'mWalletBalanceTextView'", AppCompatTextView.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);

    // Drawables and strings are read through the source view's context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDefaultButtonColorBg = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mCardCreatePostButtonUnselectedBg = ContextCompat.getDrawable(context, R.drawable.card_create_post_button_unselected);
    target.mOkLabel = res.getString(R.string.ok);
    target.mTransactionErrorTitleLabel = res.getString(R.string.transaction_error_title_label);
    target.mTransactionErrorDescriptionLabel = res.getString(R.string.transaction_error_description_label);
    target.mPurchaseFromWebMessage = res.getString(R.string.purchase_from_web_message);
  }

  @Override
  public void unbind() {
    SkillCoinFragment target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the drawables and strings stay on the fragment.
    target.mSkillCoinRecyclerView = null;
    target.mAddSkillCoinToWalletButton = null;
    target.mCoordinatorLayoutParent = null;
    target.mWalletRechargeListLayout = null;
    target.mAmountToPayContainer = null;
    target.mAmountToPayTextView = null;
    target.mWalletBalanceTextView = null;
    target.mSwipeListLayout = null;
    target.mNestedScrollView = null;

    // Removing the listener stops clicks from reaching a fragment whose view fields are already
    // null.
    addSkillCoinsButtonView.setOnClickListener(null);
    addSkillCoinsButtonView = null;

    super.unbind();
  }
}
