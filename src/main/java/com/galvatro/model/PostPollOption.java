package com.galvatro.model;

/**
 * Poll option sent in a request; the field is_correct is named the same as its JSON key.
 */
public class PostPollOption
{
    public String label;
    public boolean is_correct;
}
