/*
 * The callbacks a view implements to receive a user list, a single manager, and whether adding a
 * manager succeeded.
 */
package com.galvatro.feature.myOrganization.view

import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.User

interface AddManagerView {
    fun showUsers(usersList: List<User>?)
    fun showManager(managerModel: ManagerModel?)
    fun showAddManagerResult(success: Boolean)
}
