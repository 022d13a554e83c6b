/*
 * Holds two mutable team activity flags in a Serializable object.
 */
package com.galvatro.domain.model

import java.io.Serializable

class TeamActivityModel(
    var enableTeamActivity: Boolean,
    var onlyConversation: Boolean
) : Serializable
