/*
 * Serializable instructor info: a name plus two separate image fields.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Instructor implements Serializable {
    public String image;
    public String picture;
    public String name;
}
