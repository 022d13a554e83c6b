/*
 * A source type with id, name, display name and image URL strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PremiumContentSourceType implements Serializable {
    public String id;
    public String name;
    public String display_name;
    public String image_url;
}
