/*
 * Serializable set of image URLs: banner, profile, and small, medium and large sizes.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Coverimages implements Serializable {

    public String bannerUrl;

    public String profileUrl;

    public String smallUrl;

    public String mediumUrl;

    public String largeUrl;
}
