/*
 * Serializable record of one recorded video's file path and recorded time, both strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TeleRecordedVideo implements Serializable {

    public String filePath;

    public String recordedTime;
}
