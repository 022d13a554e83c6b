package com.galvatro.model;

/**
 * Single image URL holder.
 */
public class Image {
    public String url;
}
