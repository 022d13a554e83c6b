/*
 * Serializable duration, kept both as an int and as a display string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EclDurationMetaData implements Serializable {

    public int calculatedDuration;

    public String calculatedDurationString;
}
