/*
 * A premium content entry that mixes snake_case fields such as display_name with camelCase
 * logoUrl, so name-based mapping must match each name as written.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PremiumContent implements Serializable {
    public String id;
    public int organization_id;
    public String display_name;
    public List<String> categories;
    public String logoUrl;
    public PremiumContentSourceType source_type;
}
