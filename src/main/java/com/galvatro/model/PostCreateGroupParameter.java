package com.galvatro.model;

/**
 * Request wrapper that places the team under the JSON key team.
 */
public class PostCreateGroupParameter
{
    public PostTeam team;
}
