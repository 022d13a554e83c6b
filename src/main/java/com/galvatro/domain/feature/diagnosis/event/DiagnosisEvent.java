/*
 * Carries a diagnosis lifecycle state together with a message string in two public, mutable
 * fields.
 */
package com.galvatro.domain.feature.diagnosis.event;

public class DiagnosisEvent {
    public enum DiagnosisState {
        STARTED,
        PAUSED,
        RESUME,
        STOPPED,
        FINISHED,
        DELETED,
        UPLOADED_SUCESS,
        UPLOADED_FAILED,
    }

    public DiagnosisState state;
    public String message;



}
