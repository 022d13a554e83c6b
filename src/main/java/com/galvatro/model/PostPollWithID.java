package com.galvatro.model;

/**
 * Adds an int id to the label and is_correct fields inherited from PostPollOption.
 */
public class PostPollWithID extends PostPollOption
{
    public int id;
}
