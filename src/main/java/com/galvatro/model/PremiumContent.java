package com.galvatro.model;

import java.util.List;

/**
 * One content source entry. Its fields use snake_case names, and the source details are nested in
 * source_type.
 */
public class PremiumContent {
    public PremiumContentSourceType source_type;
    public String id;
    public String display_name;
    public String logo_url;
    public List<String> categories;
    public int organization_id;
}
