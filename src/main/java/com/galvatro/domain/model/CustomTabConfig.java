/*
 * Serializable tab configuration: id, label, type, int icon and index, languages and a URL. The
 * TYPE_ constants give the string values for the type field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CustomTabConfig implements Serializable {

    public String id;

    public String label;

    public String type;

    public int icon;

    public int index;

    public List<Languages> languages;

    public String url;

    public static final String TYPE_LEARN = "learn";
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_HOME = "home";
    public static final String TYPE_ME = "me";
}
