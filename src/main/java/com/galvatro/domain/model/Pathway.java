/*
 * A pathway card with counts, an author, vote state and its pack entries.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pathway implements Serializable{
    public int id;

    public String cardType;

    public int votesCount;

    public String title;

    public String description;

    public String shareUrl;

    public String imageUrl;

    public ImageUrls imageUrls;

    public int commentsCount;

    public int packCount;

    /**
     * These lists start empty rather than null, so a new Pathway can be iterated at once.
     * commentsCount and packCount are separate ints, and nothing here keeps them equal to the list
     * sizes.
     */
    public List<Comment> comments = new ArrayList<>();

    public List<User> likedBy = new ArrayList<>();

    public boolean upVoted;

    public User author;

    public String templateType;

    public List<PackData> packData = new ArrayList<>();

    public String type;

}
