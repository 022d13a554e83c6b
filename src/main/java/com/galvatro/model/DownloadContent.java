/*
 * The key web/content/disableDownload is one literal JSON name, not a nested path.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class DownloadContent {
    @SerializedName("web/content/disableDownload")
    public DisableDownload disableDownload;
}
