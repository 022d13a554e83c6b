/*
 * Card metadata: plan, id, content platform and an HTML-content flag.
 */
package com.galvatro.model;

public class CardMetadatum {
    public String plan;
    public int id;
    public String contentPlatform;
    public boolean isHtmlContent;

}
