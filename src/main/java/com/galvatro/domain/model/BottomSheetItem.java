/*
 * Holds a title id, image id and enabled flag set through the constructor; the getters return the
 * public fields, which callers can also change directly.
 */
package com.galvatro.domain.model;

public class BottomSheetItem {

    public int     titleId;
    public int     imageId;
    public boolean isEnabled;

    public BottomSheetItem(int titleId, int imageId, boolean isEnabled) {
        this.titleId = titleId;
        this.imageId = imageId;
        this.isEnabled = isEnabled;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getImageId() {
        return imageId;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }
}
