/*
 * Binds a recharge item's text view, plus its selected and unselected background drawables, onto
 * the view holder, and detaches the text view again on unbind.
 */
package com.galvatro.feature.skillcoin.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class WalletRechargeAdapter$WalletRechargeViewHolder_ViewBinding implements Unbinder {
  private WalletRechargeAdapter.WalletRechargeViewHolder target;

  @UiThread
  public WalletRechargeAdapter$WalletRechargeViewHolder_ViewBinding(
    WalletRechargeAdapter.WalletRechargeViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the inflated view lacks this id or it is not an AppCompatTextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_text_view, "field 'mTextView'", AppCompatTextView.class);
    Context context = source.getContext();
    target.mSelectedBackground = ContextCompat.getDrawable(context, R.drawable.wallet_recharge_selected);
    target.mUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.wallet_recharge_unselected);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeAdapter.WalletRechargeViewHolder target = this.target;
    // A second unbind call throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the text view reference is cleared; the two drawables stay on the holder.
    target.mTextView = null;
  }
}
