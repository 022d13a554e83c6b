/*
 * Serializable wrapper holding one TrainingDetails; serializing it requires that class to be
 * serializable as well.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RegisterUserForVILT implements Serializable {

    public TrainingDetails trainingDetails;
}
