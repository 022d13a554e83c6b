/*
 * A stored script with a title, an id, a body and a creation date, all strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PYPScript implements Serializable{
    public String scriptTitle;

    public String scriptId;

    public String script;

    public String scriptCreatedDate;
}
