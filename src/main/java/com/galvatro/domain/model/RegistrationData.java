/*
 * Serializable wrapper around a single Registrations value, null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RegistrationData implements Serializable {

    public Registrations registrations;
}
