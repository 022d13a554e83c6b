/*
 * Serializable id, name and float score; every field serializes natively.
 */
package com.galvatro.model;

import java.io.Serializable;

public class UserSBScore implements Serializable {
    public int id;
    public String name;
    public float score;
}
