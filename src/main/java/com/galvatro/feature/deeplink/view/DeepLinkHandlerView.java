/*
 * Callback pair that lets a deep-link activity start link parsing and receive the resolved
 * organization and user.
 */
package com.galvatro.feature.deeplink.view;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

public interface DeepLinkHandlerView {

    void onOrganizationUserResolved(Organization organization, User user);

    void startDeepLinkWorkflow();

}
