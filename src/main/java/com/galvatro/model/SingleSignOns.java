/*
 * One single sign-on option: its names, label, icon, and the app and web authentication URLs.
 */
package com.galvatro.model;

public class SingleSignOns {
    public String name;
    public String labelName;
    public String iconUrl;
    public String authenticationUrl;
    public String ssoName;
    public String webAuthenticationUrl;
}
