/*
 * A single image URL, marked Serializable.
 */
package com.galvatro.model;

import java.io.Serializable;

public class Image implements Serializable {
    public String url;
}
