/*
 * Holds card metadata: plan, content platform, id and whether the content is HTML.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CardMetadatum implements Serializable {

    public String plan;
    public String contentPlatform;
    public boolean isHtmlContent;
    public int id;
}
