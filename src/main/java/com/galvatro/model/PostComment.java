package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a new comment: a message plus file_ids, a raw list that starts empty.
 */
public class PostComment
{
    public String message;
    public List file_ids=new ArrayList();
}
