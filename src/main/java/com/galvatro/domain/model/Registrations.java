/*
 * Serializable registration that ties a registered User to a trainingId, with state and view type
 * kept as strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Registrations implements Serializable {

    public int id;
    public int trainingId;
    public String state;
    public String viewType;
    public User registerUser;
}
