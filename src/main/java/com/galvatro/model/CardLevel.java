/*
 * Level, plan and an HTML-content flag read from is_html_content.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class CardLevel {
    public String level;
    public String plan;
    @SerializedName("is_html_content")
    public boolean isHtmlContent;
}
