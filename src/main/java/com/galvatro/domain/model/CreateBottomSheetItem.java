/*
 * Pairs a title string with a drawable id for one bottom sheet entry; titleId holds the title text
 * itself.
 */
package com.galvatro.domain.model;

public class CreateBottomSheetItem {
    public int imageId;
    public String titleId;

    /**
     * Arguments come title first, then drawable id, the reverse of the field declaration order.
     */
    public CreateBottomSheetItem(String title, int drawableId) {
        this.titleId = title;
        this.imageId = drawableId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return titleId;
    }
}
