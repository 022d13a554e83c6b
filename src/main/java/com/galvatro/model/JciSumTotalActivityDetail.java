/*
 * Launch details for one activity: mime type, method id, path and URL.
 */
package com.galvatro.model;

public class JciSumTotalActivityDetail {
    public String mimeType;
    public String cbtLaunchMethodId;
    public String cbtPath;
    public String launchUrl;
}
