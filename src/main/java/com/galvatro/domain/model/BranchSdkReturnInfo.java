/*
 * Holds deep-link session fields in snake_case, two with a leading $ that Java allows in
 * identifiers, plus a Team and a DeeplinkPayload.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class BranchSdkReturnInfo implements Serializable {
    public String $original_url;
    public String link;
    public String identity_id;
    public String deep_link_id;
    public String $desktop_url;
    public String session_id;
    public String deep_link_type;
    public boolean branch_view_enabled;
    public Team team;
    public DeeplinkPayload data;
}
