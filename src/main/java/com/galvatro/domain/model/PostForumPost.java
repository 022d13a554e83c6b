/*
 * A forum post body: type, title, message, group id, file ids, and pinned and anonymous flags
 * carried as strings rather than booleans.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostForumPost implements Serializable {

    public String type;

    public String title;

    public String message;

    public int group_id;

    public List file_ids = new ArrayList();

    public String pinned;

    public String anonymous;


    public PostForumPost() {
        super();
    }

}
