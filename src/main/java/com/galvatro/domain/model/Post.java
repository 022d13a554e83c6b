/*
 * A post with an author, text, a timestamp string, vote and comment counts, and separate student
 * and faculty answer counts.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Post implements Serializable{
    public int id;
    public String type;

    public String message;

    public User user;

    public String createdAt;

    public int votesCount;

    public int commentsCount;

    public String title;

    public int studentAnswerCount;
    public int facultyAnswerCount;

}
