/*
 * Wraps a single Threat object, which stays null if the parsed JSON has no threat key.
 */
package com.galvatro.model;

public class WebRiskResponse {
    public Threat threat;
}
