/*
 * A single-method contract whose start call takes no arguments and returns nothing.
 */
package com.galvatro.domain.service;

public interface PerformanceMonitoringService {
    void start();
}
