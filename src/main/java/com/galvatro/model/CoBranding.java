/*
 * Logo and sub-brand image URLs for co-branding, with an enabled flag that stays false when
 * absent.
 */
package com.galvatro.model;

@SuppressWarnings("unused")
public class CoBranding {
    public String orgLogo;
    public String orgTeamLogo;
    public String orgSubBrandImage;
    public boolean enabled;
}
