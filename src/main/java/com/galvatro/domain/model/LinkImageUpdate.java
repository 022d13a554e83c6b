/*
 * Pairs an image URL with its image key.
 */
package com.galvatro.domain.model;

public class LinkImageUpdate {
    public String imageUrl;
    public String imageKey;
}
