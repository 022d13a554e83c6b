/*
 * Serializable taxonomy node that nests child nodes of its own type in data, so nodes form a tree
 * that code must walk recursively or with a stack; addSkillList holds Topic entries beside it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TaxonomyTopics implements Serializable {

    public String id;
    public String level;
    public List<TaxonomyTopics> data;
    public String status;
    public String path;
    public String query;
    public String name;
    public String imageUrl;
    public String label;
    public String taxoId;
    public int _s;
    public int d;
    public String type;
    public int i;
    public List<Topic> addSkillList;
}
