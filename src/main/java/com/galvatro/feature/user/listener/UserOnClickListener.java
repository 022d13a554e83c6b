package com.galvatro.feature.user.listener;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.PresentationUtility;

/**
 * Opens the profile of the user a row or an avatar stands for. The clicked user is compared with
 * the signed-in user so the profile opens in its own-profile mode when they are the same; the
 * screen type tells the profile where the click came from (null when the caller gives none).
 */
public class UserOnClickListener implements View.OnClickListener {

    private final Context context;
    private final User user;
    private final User currentUser;
    private final String screenType;

    public UserOnClickListener(Context context, SessionManagerService sessionManagerService, User user,
                               User currentUser, String screenType) {
        this.context = context;
        this.user = user;
        this.currentUser = currentUser;
        this.screenType = screenType;
    }

    @Override
    public void onClick(View view) {
        if (context == null || user == null) {
            return;
        }
        ProfileNavigator.openProfileV5(context, user.id, PresentationUtility.isSameUser(currentUser, user),
                screenType);
    }
}
