/*
 * Wires a CertificateListFragment's layout into its fields. The constructor resolves each required
 * view by id, attaches debounced click handlers for the back and add views, and loads colors and
 * strings from the source view's context. unbind reverses the view wiring, nulling fields and
 * removing both handlers, and then calls the parent binding's unbind. The stored target and the
 * two clickable views exist only so that unbind can find what to release.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class CertificateListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Target fragment; unbind nulls it, and that null is checked to reject a second unbind.
   */
  private CertificateListFragment target;

  /**
   * Retained so its listener, which captures the fragment, can be removed on unbind.
   */
  private View cancelButtonView;

  private View addButtonView;

  /**
   * Parent binding first, then this class's views. Each lookup throws IllegalStateException with
   * the field's description when the id is missing or the view is of another class, leaving later
   * fields unset.
   */
  @UiThread
  public CertificateListFragment_ViewBinding(final CertificateListFragment fragment, View source) {
    super(fragment, source);
    this.target = fragment;

    fragment.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    fragment.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Fetched once as a plain View because it backs both the mCancelIV field and the
    // onClickCancelButton handler.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    fragment.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    cancelButtonView = view;
    // The debounced listener skips clicks that arrive before it has re-enabled itself on the main
    // thread, so a double tap triggers onClickCancelButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickCancelButton();
      }
    });
    // The add view's click goes to onClickMoreButton.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTV' and method 'onClickMoreButton'");
    fragment.mAddTV = Utils.castView(view, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickMoreButton();
      }
    });
    fragment.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    fragment.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.skills_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The certificate list view is found under the shared skills_rv id.
    fragment.mCertificateListRv = Utils.findRequiredViewAsType(source, R.id.skills_rv, "field 'mCertificateListRv'", RecyclerView.class);
    fragment.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    fragment.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    fragment.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    // Colors and strings resolve against the context of the source view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Stored as ints once; later configuration changes do not update them, and unbind leaves them
    // in place.
    fragment.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    fragment.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    fragment.mColorWhite = ContextCompat.getColor(context, R.color.white);
    fragment.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    // The empty-list message and title use certificate-specific ids; the three radio strings use
    // the same ids as the other list bindings.
    fragment.mStringCertificateListEmptyMSG = res.getString(R.string.certificate_list_empty_msg);
    fragment.mStringCertificatesTitle = res.getString(R.string.profile_certificates);
    fragment.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    fragment.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    fragment.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
  }

  /**
   * A repeated call throws IllegalStateException. target is cleared before the view fields, so a
   * call that fails midway is still treated as done.
   */
  @Override
  public void unbind() {
    CertificateListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null, so later reads in the fragment see null rather than a
    // detached view.
    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelIV = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;
    target.mCertificateListRv = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;

    // Listeners are removed before the stored views are dropped, because the listeners reference
    // the fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    // The parent binding is released last.
    super.unbind();
  }
}
