/*
 * Pairs an optional skill item with an optional error message; either may be null.
 */
package com.galvatro.domain.model

class SkillModel {
    var skill: SkillsPassportItem? = null
    var errorMessage: String? = null
}
