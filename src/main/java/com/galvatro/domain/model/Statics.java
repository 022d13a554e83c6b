/*
 * Serializable pair of a static title and its URL string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Statics implements Serializable {
    public String staticTitle;
    public String staticUrl;
}
