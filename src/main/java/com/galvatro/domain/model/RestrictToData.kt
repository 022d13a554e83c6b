/*
 * Groups nullable team and user collections; either may be absent, so check null.
 */
package com.galvatro.domain.model

class RestrictToData {
    var teamsCollection: List<TeamListItem>? = null
    var userCollection: List<User>? = null
}
