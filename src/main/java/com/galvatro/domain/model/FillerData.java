/*
 * Plain holder of a label color int, label text and appearance count.
 */
package com.galvatro.domain.model;

public class FillerData {
    public int labelColor;
    public String textLabel;
    public int textAppearanceCount;
}
