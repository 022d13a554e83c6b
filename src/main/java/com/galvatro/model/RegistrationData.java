/*
 * Response wrapper whose single field holds the Registrations payload.
 */
package com.galvatro.model;

public class RegistrationData {
    public Registrations registrations;
}
