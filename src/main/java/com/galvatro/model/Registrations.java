/*
 * One training registration: its id, state, the registered user and the training id.
 */
package com.galvatro.model;

public class Registrations {
    public int id;
    public String state;
    public User registerUser;
    public int trainingId;

}
