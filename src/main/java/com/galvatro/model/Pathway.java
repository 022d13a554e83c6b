/*
 * A pathway card with its author, counts, likes, comments and contained pack cards, marked
 * Serializable so it can be passed as a whole.
 */
package com.galvatro.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pathway implements Serializable
{
    public int id;
    public String shareUrl;
    public String title;
    public String cardType;
    public String description;
    public int packCount;
    public String imageUrl;
    public ImageUrls imageUrls;
    public String templateType;
    public int commentsCount;
    public int votesCount;
    public boolean isUpvoted;
    public User author;
    /**
     * These start as empty lists. Gson runs the no-argument constructor, so a reply without these
     * keys leaves them empty, while an explicit JSON null sets them to null.
     */
    public List<User> likedBy = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<PackData> packData = new ArrayList<>();
}
