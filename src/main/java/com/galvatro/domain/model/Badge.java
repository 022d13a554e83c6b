/*
 * Pairs a list of user badges with a separate total count int.
 */
package com.galvatro.domain.model;

import java.util.List;

public class Badge {

    public List<UserBadges> userBadgesList;
    public int             totalCount;

}
