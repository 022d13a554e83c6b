/*
 * Serializable request body for creating or editing a channel: label, description, images, privacy
 * and follow or posting flags, topics. It also carries the same two curation flags held by
 * CreateOrEditChannelSettings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CreateOrEditChannelParameters implements Serializable {

    public String label;

    public String description;

    public String mobileImage;

    public String profileImageUrl;

    public boolean isPrivate;

    public boolean allowFollow;

    public boolean onlyAuthorsCanPost;

    public List<Topic> topics;

    public boolean curateOnly;

    public boolean curateUgc;

}
