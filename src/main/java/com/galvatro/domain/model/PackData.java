/*
 * One card entry as listed in Pathway.packData: title, id, type, images, message and a locked flag
 * that defaults to false.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PackData implements Serializable{
    public String title;

    public String cardId;

    public ImageUrls imageUrls;

    public String cardType;

    public String message;
    public boolean locked;

    public PackData() {
        super();
    }

}
