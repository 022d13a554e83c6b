package com.galvatro.feature.skillcoin.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.facebook.rebound.Spring;

import java.util.List;

import timber.log.Timber;

/**
 * <p>
 * This class is responsible for handling the adapters of the wallet recharges view.
 */
public class WalletRechargeAdapter {
  private final LayoutInflater inflater;
  private Context context;
  private CloudTagLayout cloudTagLayout;
  private List<Recharge> recharges;
  private User user;
  private OnItemClickListener onItemClickListener;
  public CloudTagLayout.LayoutParams layoutParams;
  private ReboundAnimationUtil animationUtil = new ReboundAnimationUtil();
  
  public WalletRechargeAdapter(Context context, CloudTagLayout cloudTagLayout,
      List<Recharge> recharges, User user) {
    this.context = context;
    this.cloudTagLayout = cloudTagLayout;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // set the layout params for the cloud text view
    this.layoutParams = new CloudTagLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Margins are passed straight through, so 5 here is raw pixels, not dp.
    this.layoutParams.setMargins(5, 5, 5, 5);
    this.recharges = recharges;
    this.user = user;
  }
  
  /**
   * styling the recharge view
   *
   * @param isSelected specifies whether the given recharge is selected or not
   * @param rechargeAmount the recharge text view
   */
  private void styleRechargeView(boolean isSelected, AppCompatTextView rechargeAmount) {
    // With no user, organization id 0 is used to look up the primary color. parseColor throws if
    // the stored preference is not a valid color string.
    int primaryColorInt = Color.parseColor(
        PresentationUtility.getOrgPrimaryColorPref(context, (user != null) ? user.organizationId : 0));
    if (isSelected) {
      GradientDrawable selectedIcon =
          (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.wallet_recharge_selected);
      if (selectedIcon != null) {
        // Tints the selected background's fill with the organization color. The stroke is set to
        // the same color, so the whole pill takes that color.
        selectedIcon.setColorFilter(primaryColorInt, PorterDuff.Mode.SRC_IN);
        selectedIcon.setStroke(2, primaryColorInt);
      }
      // If the drawable is missing, the background is set to null rather than left as it was.
      rechargeAmount.setBackground(selectedIcon);
      rechargeAmount.setTextColor(ContextCompat.getColor(context, R.color.white));
    } else {
      GradientDrawable unSelected =
          (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.wallet_recharge_unselected);
      if (unSelected != null) {
        // Only the border takes the organization color. The unselected fill keeps its drawable
        // color.
        unSelected.setStroke(2, primaryColorInt);
      }
      rechargeAmount.setBackground(unSelected);
      rechargeAmount.setTextColor(ContextCompat.getColor(context, R.color.black));
    }
  }
  
  /**
   * returns the list of recharges
   *
   * @return list of recharges
   */
  public List<Recharge> getRecharges() {
    return recharges;
  }
  
  /**
   * returns the selected recharge
   *
   * @return selected recharge model object, or an empty one if none is selected
   */
  public Recharge getSelectedRecharge() {
    // With no selected item, a fresh Recharge is returned rather than null. Callers must check its
    // fields, not test for null. If several are flagged, the first one wins.
    Recharge selectedRecharge = new Recharge();
    for (Recharge recharge : recharges) {
      if (recharge.isSelected) {
        selectedRecharge = recharge;
        break;
      }
    }
    return selectedRecharge;
  }
  
  /**
   * binding all recharge items
   */
  public void bindAllItems() {
    // Inflates one new view per recharge. Calling this twice without clearing the layout shows
    // every recharge twice.
    for (int i = 0; i < recharges.size(); i++) {
      WalletRechargeViewHolder viewHolder = createViewHolder();
      bindViewHolder(viewHolder, i);
    }
  }
  
  /**
   * binding item at given position
   *
   * @param position index at which item has to get bind
   */
  public void bindItem(int position) {
    WalletRechargeViewHolder viewHolder = createViewHolder();
    bindViewHolder(viewHolder, position);
  }
  
  /**
   * binding each recharge to the corresponding view
   *
   * @param viewHolder default view holder for binding
   * @param position index position of a recharge which is in process of binding
   */
  @SuppressLint("ClickableViewAccessibility")
  public void bindViewHolder(final WalletRechargeViewHolder viewHolder, final int position) {
    // get the entry at the position
    final Recharge recharge = recharges.get(position);
    viewHolder.mTextView.setText(recharge.skillcoin);
    // apply layout params for text view
    viewHolder.mTextView.setLayoutParams(layoutParams);
    styleRechargeView(recharge.isSelected, viewHolder.mTextView);
    
    // The callback scales the text view with the spring value. The spring range maps 0..1 to
    // 1..0.6, so pressing shrinks the chip to 60% and releasing restores it.
    OnSpringUpdate onSpringUpdate = new OnSpringUpdate() {
      @Override
      public void onValueChanged(double value) {
        viewHolder.mTextView.setScaleX((float) value);
        viewHolder.mTextView.setScaleY((float) value);
      }
    };
    animationUtil.mapSpringValue(0, 1, 1, .6, onSpringUpdate);
    
    // Consumes long presses so they do not trigger any other long-click handling.
    viewHolder.mTextView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return true;
      }
    });
    // set all item touch
    viewHolder.mTextView.setOnTouchListener(new View.OnTouchListener() {
      // Each touch listener holds its own spring, taken when the listener is created.
      public Spring spring = animationUtil.getSpring();
      
      @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // Starts the press-down shrink animation.
            spring.setEndValue(1);
            break;
          case MotionEvent.ACTION_UP:
            // Selection toggles on every finger lift, whether or not the finger is still over the
            // view. Other items are not deselected here; single selection relies on
            // updateRecharge.
            v.performClick();
            if (recharge.isSelected) {
              // swap selection
              recharge.isSelected = false;
              if (onItemClickListener != null) {
                onItemClickListener.onRechargeDeselected(recharge);
              }
            } else {
              // swap selection
              recharge.isSelected = true;
              if (onItemClickListener != null) {
                onItemClickListener.onRechargeSelected(recharge);
              }
            }
            // applying styling according to the selection flag
            styleRechargeView(recharge.isSelected, viewHolder.mTextView);
            spring.setEndValue(0);
            break;
          // A cancelled gesture restores the scale without changing the selection.
          case MotionEvent.ACTION_CANCEL:
            spring.setEndValue(0);
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still run.
        return false;
      }
    });
    
    // adding text view to cloud layout
    cloudTagLayout.addView(viewHolder.mTextView);
  }
  
  /**
   * inflating a new recharge item view
   *
   * @return object of WalletRechargeViewHolder
   */
  public WalletRechargeViewHolder createViewHolder() {
    TextView view =
        (TextView) inflater.inflate(R.layout.wallet_recharges_item, null);
    return new WalletRechargeViewHolder(view);
  }
  
  /**
   * clearing all recharges in the list and their views
   */
  public void clearRecharges() {
    // clear() empties the caller's list in place because the reference is shared. bindAllItems
    // then binds nothing.
    if (recharges != null)
      recharges.clear();
    if (cloudTagLayout != null)
      cloudTagLayout.removeAllViews();
    bindAllItems();
  }
  
  /**
   * setting all recharge items which can be used to reflect recharge changes to cloud layout
   *
   * @param recharges list of all the recharges
   */
  public void setRecharges(List<Recharge> recharges) {
    // A null or empty list is ignored, and the old list and views stay. A non-empty list
    // replaces the existing views.
    if (recharges != null && recharges.size() > 0) {
      this.recharges = recharges;
      if (cloudTagLayout != null)
        cloudTagLayout.removeAllViews();
      bindAllItems();
    }
  }
  
  /**
   * setting item click listener
   *
   * @param onItemClickListener listener for giving click callback to any one
   */
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
  
  /**
   * marking the given recharge as selected and all others as unselected
   *
   * @param recharge recharge object which is to be selected
   */
  public void updateRecharge(Recharge recharge) {
    // Only the data is changed. Views are not restyled here.
    try {
      // if the list is not empty or null
      if (recharges != null && recharges.size() > 0) {
        // traversing the entire recharge list
        for (int i = 0; i < recharges.size(); i++) {
          // getting the corresponding recharge at the index
          Recharge innerRecharge = recharges.get(i);
          // if passed recharge matches the one
          // at this index then mark it as selected
          if (recharge.id.equalsIgnoreCase(innerRecharge.id)) {
            // The passed object replaces the matching entry. Later touches on that entry's view
            // still toggle the old instance captured at bind time. A null id on the argument
            // throws and is caught below.
            recharge.isSelected = true;
            recharges.set(i, recharge);
          } else {
            // mark it as unselected
            innerRecharge.isSelected = false;
            recharges.set(i, innerRecharge);
          }
        }
      }
    } catch (Exception exception) {
      // Logs only once settings have loaded. Otherwise the exception is swallowed silently.
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in updateWalletRechargeList ==>> %s ", exception.getMessage());
    }
  }
  
  /**
   * interface for giving call back either selected or deselected recharge
   */
  public interface OnItemClickListener {
    void onRechargeSelected(Recharge recharge);
    void onRechargeDeselected(Recharge recharge);
  }
  
  public static class WalletRechargeViewHolder {
    
    // binding views and resources of a recharge text view
    @BindView(R.id.wallet_recharge_text_view) public AppCompatTextView mTextView;
    @BindDrawable(R.drawable.wallet_recharge_selected) public Drawable mSelectedBackground;
    @BindDrawable(R.drawable.wallet_recharge_unselected) public Drawable mUnSelectedBackground;
    
    public WalletRechargeViewHolder(TextView textView) {
      // Binds the fields through the generated binding class. The returned unbinder is discarded.
      ButterKnife.bind(this, textView);
    }
  }
}
