package com.galvatro.feature.user.view;

import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Keeps the signed-in user's stored copy up to date after a screen changed it (profile, language,
 * interests, skills): the changed user is saved into the session.
 */
public class UserData {

    private static UserData instance;

    private UserData() {
    }

    public static synchronized UserData getInstance() {
        if (instance == null) {
            instance = new UserData();
        }
        return instance;
    }

    public void updateLoggedInUser(SessionManagerService sessionManagerService, User user) {
        if (sessionManagerService != null && user != null) {
            sessionManagerService.saveUser(user);
        }
    }
}
