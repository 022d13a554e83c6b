package com.galvatro.model;

/**
 * Name, display name, id and image URL of one content source type.
 */
public class PremiumContentSourceType {
    public String name;
    public String display_name;
    public String id;
    public String image_url;
}
