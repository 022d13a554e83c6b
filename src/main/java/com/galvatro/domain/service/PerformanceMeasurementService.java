/*
 * Declares initialisation, monitoring start and stop, paired start and end measurement calls, and
 * event and metric recording. Event data is passed as maps of String to Object, and
 * eventParameters as an untyped Object.
 */
package com.galvatro.domain.service;

import android.content.Context;

import java.util.Map;

import javax.inject.Singleton;

@Singleton
public interface PerformanceMeasurementService {
    void startMeasurement(Object eventParameters, String metricName);

    void endMeasurement(Object eventParameters, String propertyName, String propertyValue);

    void startMonitoring();

    void stopMonitoring();

    void initialize(Context context);

    void recordEvent(String eventKey, Map<String, Object> bundle);

    void recordEventWithAttributes(
            Object eventParameters, String metricName, Map<String, Object> integerHashMap);

    void recordMetric(String eventName);
}
