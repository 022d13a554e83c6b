/*
 * Serializable wrapper that carries the training details for a VILT registration request.
 */
package com.galvatro.model;

import java.io.Serializable;

public class RegisterUserForVILT implements Serializable {

    public TrainingDetails trainingDetails;

}
