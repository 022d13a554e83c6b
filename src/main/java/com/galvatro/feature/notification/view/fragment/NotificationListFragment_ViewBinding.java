/*
 * Connects a NotificationListFragment to its inflated layout. The constructor looks up each
 * required view by id in the source view, stores it in the fragment's fields, hooks the retry
 * button to onButtonRetryClick(), and copies a colour, two drawables and nine strings from
 * resources into the fragment. The superclass binding runs first, so its own fields are set before
 * these. unbind() can run only once: it clears the view fields and the retry listener, then hands
 * off to the superclass, leaving the resource values in place.
 */
package com.galvatro.feature.notification.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class NotificationListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only so unbind() can reach the fragment. It is set to null on the first unbind, which is
   * how a second call is detected.
   */
  private NotificationListFragment target;

  /**
   * The retry button is kept so unbind() can detach its click listener. The other views are
   * reached only through the fragment's fields.
   */
  private View retryButtonView;

  @UiThread
  public NotificationListFragment_ViewBinding(final NotificationListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field text goes into that error message.
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoNotificationContainer = Utils.findRequiredViewAsType(source, R.id.no_notification_container, "field 'mNoNotificationContainer'", RelativeLayout.class);
    target.mEmptyNotificationsMsg = Utils.findRequiredViewAsType(source, R.id.empty_notifications_msg, "field 'mEmptyNotificationsMsg'", AppCompatTextView.class);
    target.mNoNotificationMessage = Utils.findRequiredViewAsType(source, R.id.no_notification_message, "field 'mNoNotificationMessage'", AppCompatTextView.class);
    // These two are bound as plain View, so no class check is made on them.
    target.mViewNoInternetSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'");
    target.mViewInternetAvailable = Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'");
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.notification_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The button gets no field on the fragment, but the lookup still throws if btn_retry is absent
    // from the layout.
    View view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onButtonRetryClick'");
    retryButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has
    // settled, so a fast double tap reaches onButtonRetryClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRetryClick();
      }
    });
    // Colours, drawables and strings are read through the layout's own Context, so they follow
    // that context's configuration, such as locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour and drawables consistently across older and newer platform
    // versions.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);

    // Strings are fetched once, at bind time. A later configuration change does not update them
    // unless the fragment is bound again.
    target.mNoNotificationsNessage = res.getString(R.string.no_notifications_message);
    target.mNotificationNoMessage = res.getString(R.string.notification_no_message);
    target.mExceptionMsgNoConnection = res.getString(R.string.exception_message_no_connection);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    NotificationListFragment target = this.target;
    // A second unbind() on the same binding throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops holding the fragment even if a
    // later step throws.
    this.target = null;

    target.mSwipeNotificationList = null;
    target.mRecyclerView = null;
    target.mNoNotificationContainer = null;
    target.mEmptyNotificationsMsg = null;
    target.mNoNotificationMessage = null;
    target.mViewNoInternetSheet = null;
    target.mViewInternetAvailable = null;
    target.mImageViewNoWifi = null;
    target.mTextViewNoInternetTitle = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mTextViewInternetAvailable = null;
    target.mImageViewNextIcon = null;
    target.mCoordinatorLayout = null;

    // The listener is detached before the reference is dropped, so the button no longer calls back
    // into the fragment.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;

    // The superclass is unbound last, after this class has released its own views.
    super.unbind();
  }
}
