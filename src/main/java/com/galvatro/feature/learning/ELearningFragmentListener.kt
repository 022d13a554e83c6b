/*
 * Lets a host supply the current organization and user, either possibly null.
 */
package com.galvatro.feature.learning

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

interface ELearningFragmentListener {
  fun getOrganization(): Organization?

  fun getUser(): User?
}
