/*
 * A flag value with a default label, nested in DownloadContent under a slash-containing key.
 */
package com.galvatro.model;

public class DisableDownload {
    public boolean value;
    public String defaultLabel;
}
