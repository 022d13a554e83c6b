/*
 * A taxonomy topic node that can nest children through the data list of the same type, forming a
 * tree. It also carries id, name, label, path, status, query and image fields.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxonomyTopics {
    public String id;
    public String name;
    public String label;
    @SerializedName("taxo_id")
    public String taxoId;
    public String path;
    public int d;
    public int i;
    public int _s;
    public String status;
    public String query;
    public List<TaxonomyTopics> data;
    /**
     * The annotation binds to the next field, imageUrl, despite the blank line between them.
     */
    @SerializedName("image_url")

    public String imageUrl;

}
