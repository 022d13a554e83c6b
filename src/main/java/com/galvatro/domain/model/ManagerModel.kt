/*
 * Groups one manager User with a nullable list of reporter Users.
 */
package com.galvatro.domain.model

class ManagerModel {
    var manager: User? = null
    var reporters: List<User>? = null
}
