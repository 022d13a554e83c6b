/*
 * Quiz answers submitted under "submitted_answer", mapping each question id to its chosen option
 * ids.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SubmittedAnswer {
    /**
     * JSON object keys are strings, so Gson writes each Integer key as text and parses it back.
     * For example, {3: [7, 9]} becomes {"3": [7, 9]}.
     */
    @SerializedName("submitted_answer")
    public Map<Integer, List<Integer>> submittedAnswers;
}
