/*
 * Outer body that nests the password fields under a user key.
 */
package com.galvatro.model;

public class UpdatePasswordParameters {
    public UpdatePasswordInnerParameters user;
}
