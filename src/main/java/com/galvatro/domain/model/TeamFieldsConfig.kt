/*
 * Serializable settings for one team field: default and current label, visibility and a language
 * list.
 */
package com.galvatro.domain.model

import java.io.Serializable

class TeamFieldsConfig(var defaultLabel: String, var label: String, var visible: Boolean, var languageList: List<Languages>) :
    Serializable
