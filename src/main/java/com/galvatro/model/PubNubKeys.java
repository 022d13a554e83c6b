package com.galvatro.model;

/**
 * A publish key and a subscribe key, both held as text.
 */
public class PubNubKeys
{
    public String publish;
    public String subscribe;
}
