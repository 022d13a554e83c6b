/*
 * Holds one card level entry: level name, plan, id and an HTML-content flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CardLevel implements Serializable {

    public boolean isHtmlContent;
    public String level;
    public String plan;
    public int id;

}
