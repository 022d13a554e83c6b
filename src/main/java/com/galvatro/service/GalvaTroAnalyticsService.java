/*
 * Contract for logging analytics events, with the event data given as a JSON string or as a list
 * of property strings.
 */
package com.galvatro.service;

import android.content.Context;

import java.util.ArrayList;

public interface GalvaTroAnalyticsService {

    public void logEvent(Context context, String eventName, String eventJSONString);

    public void logEventWithProperties(Context context, String eventName, ArrayList<String> properties);
}
