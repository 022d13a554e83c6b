/*
 * Implements PerformanceMeasurementService with empty bodies, so every measurement, monitoring and
 * event call returns at once and keeps no state.
 */
package com.galvatro.domain.service.impl;

import android.content.Context;

import com.galvatro.domain.service.PerformanceMeasurementService;

import java.util.Map;

/**
 * Created by ApplicationModule, which only hands it out; nothing calls its methods, so each one
 * does nothing.
 */
public class PerformanceMeasurementServiceImpl implements PerformanceMeasurementService {

    /**
     * No state is held between startMeasurement and endMeasurement, so unmatched or repeated calls
     * change nothing.
     */
    @Override
    public void startMeasurement(Object eventParameters, String metricName) { }

    @Override
    public void endMeasurement(Object eventParameters, String propertyName, String propertyValue) { }

    @Override
    public void startMonitoring() { }

    @Override
    public void stopMonitoring() { }

    /**
     * The context is not read, so any value is accepted.
     */
    @Override
    public void initialize(Context context) { }

    @Override
    public void recordEvent(String eventKey, Map<String, Object> bundle) { }

    /**
     * The attribute map is neither read nor kept.
     */
    @Override
    public void recordEventWithAttributes(
            Object eventParameters, String metricName, Map<String, Object> integerHashMap) { }

    @Override
    public void recordMetric(String eventName) { }
}
