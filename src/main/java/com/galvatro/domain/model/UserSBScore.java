/*
 * A Serializable record pairing a name and an id with a float score.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserSBScore implements Serializable {

    public String name;
    public int id;
    public float score;

}
