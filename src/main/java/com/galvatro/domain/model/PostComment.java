/*
 * A comment message with attached file ids, kept in a raw list that starts empty.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostComment implements Serializable {
    public String message;

    public List file_ids = new ArrayList();

    public PostComment() {
        super();
    }

}
