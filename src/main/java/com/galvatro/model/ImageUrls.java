/*
 * One image's URLs at four sizes, each null when its key is absent.
 */
package com.galvatro.model;

public class ImageUrls {
    public String small;
    public String large;
    public String medium;
    public String tiny;
}
