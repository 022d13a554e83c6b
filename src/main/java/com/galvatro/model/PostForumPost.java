/*
 * Body of a forum post request. anonymous and pinned are sent as strings, group_id as an int, and
 * file_ids starts empty.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

public class PostForumPost
{
    public List file_ids=new ArrayList();
    public String anonymous;
    public int group_id;
    public String message;
    public String pinned;
    public String title;
    public String type;
}
