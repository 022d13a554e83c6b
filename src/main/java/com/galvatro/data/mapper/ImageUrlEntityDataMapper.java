/*
 * Converts image URL data into domain ImageUrls, returning null instead of an empty object when
 * there is nothing to map.
 */
package com.galvatro.data.mapper;

import com.galvatro.domain.model.ImageUrls;

public class ImageUrlEntityDataMapper {

    public static ImageUrls toDomainImageUrls(com.galvatro.model.ImageUrls images) {
        ImageUrls imageUrls = null;
        if (images != null) {
            imageUrls = new ImageUrls();
            imageUrls.large = images.large;
            imageUrls.small = images.small;
            imageUrls.medium = images.medium;
            imageUrls.tiny = images.tiny;
        }
        return imageUrls;
    }

    public static ImageUrls createImageUrls(String small, String medium, String large) {
        ImageUrls image = null;
        if (small != null || medium != null || large != null) {
            image = new ImageUrls();
            image.small = small;
            image.medium = medium;
            image.large = large;
        }
        return image;
    }
}
