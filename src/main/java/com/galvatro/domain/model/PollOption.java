/*
 * One poll option with a label, an image, selection and correctness flags, a count, and attempt
 * and destroy flags, all false or 0 by default.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PollOption implements Serializable {
    public int id;

    public String label;

    public String imageUrl;

    public boolean isSelected;

    public boolean isCorrect;

    public int count;

    public boolean isDestroy;

    public boolean isOptionAttempted;

    public PollOption() {
        super();
    }

}
