/*
 * Serializable set of image URLs at tiny, small, medium and large sizes.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ImageUrls implements Serializable {
    public String small;
    public String medium;
    public String large;
    public String tiny;
}
