/*
 * Serializable pair of an image URL and its name.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Image implements Serializable {
    public String imageUrl;
    public String name;
}
