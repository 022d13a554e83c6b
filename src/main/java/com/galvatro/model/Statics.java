/*
 * A static page link, made of a URL and a title.
 */
package com.galvatro.model;

public class Statics {

    public String staticUrl;
    public String staticTitle;

}
