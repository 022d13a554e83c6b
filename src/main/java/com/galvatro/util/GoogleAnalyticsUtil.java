/*
 * Logs login and bottom-tab events to Google Analytics through static state, so callers never hold
 * a tracker themselves. initialize must run first to store the analytics instance and the
 * application. The tracker is then built on the first send from the tracking id that
 * PresentationUtility supplies, or it is set directly with setTrackingId.
 */
package com.galvatro.util;

import android.annotation.SuppressLint;
import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsUtil {
  private static final String USER_LOGIN_EVENT = "user_login";
  private static final String BOTTOM_TAB_CHANGE_EVENT = "bottom_tab_change";
  private static final String LOGIN_PROVIDER_LABEL = "login_provider";
  private static final String LOGIN_STATUS_ACTION = "login_status";
  private static GoogleAnalytics analytics;
  private static Tracker tracker;
  @SuppressLint("StaticFieldLeak")
  private static Application application;

  /**
   * Builds the tracker once, on first need. It returns null until initialize has run and a
   * tracking id is available, and events sent while it is null are dropped.
   */
  private static Tracker getTracker() {
    if (tracker == null && analytics != null && application != null) {
      String trackingId = PresentationUtility.getGaTrackingId(application);
      if (trackingId != null) {
        tracker = analytics.newTracker(trackingId);
        tracker.enableAutoActivityTracking(true);
      }
    }
    return tracker;
  }

  public static void logBottomTabChange(String label) {
    sendEvent(BOTTOM_TAB_CHANGE_EVENT, label, null);
  }

  public static void initialize(Application application) {
    analytics = GoogleAnalytics.getInstance(application);
    GoogleAnalyticsUtil.application = application;
  }

  /**
   * Replaces any existing tracker. Unlike getTracker, this path does not enable auto activity
   * tracking.
   */
  public static void setTrackingId(String trackingId) {
    if (analytics != null)
      tracker = analytics.newTracker(trackingId);
  }

  private static void sendEvent(String eventCategory, String eventAction, String eventLabel) {
    if (getTracker() != null) {
      getTracker().send(new HitBuilders.EventBuilder()
          .setCategory(eventCategory)
          .setAction(eventAction)
          .setLabel(eventLabel)
          .build());
    }
  }

  public static void logUserLogin(String loginStatus) {
    // A null status falls back to the constant action: logUserLogin(null) sends category
    // user_login, action login_status and label login_provider.
    sendEvent(USER_LOGIN_EVENT, loginStatus != null ? loginStatus : LOGIN_STATUS_ACTION, LOGIN_PROVIDER_LABEL);
  }
}
