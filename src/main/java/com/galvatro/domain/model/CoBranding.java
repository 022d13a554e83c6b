/*
 * Holds co-branding data: an enabled flag and three image strings for organisation, team and
 * sub-brand.
 */
package com.galvatro.domain.model;

public class CoBranding {
    public boolean enabled;
    public String orgTeamLogo;
    public String orgLogo;
    public String orgSubBrandImage;
}
