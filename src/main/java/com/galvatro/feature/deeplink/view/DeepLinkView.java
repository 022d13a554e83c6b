/*
 * Declares the screen operations a deep-link presenter can drive. They cover loading and error
 * display, the login-failure and permission-denied states, and closing the screen. They also open
 * a resolved target: a user, a channel or card with its optional extra payload, a team, home, or a
 * destination chosen by template type.
 */
package com.galvatro.feature.deeplink.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;

public interface DeepLinkView {

    Context getContext();

    void showMessage(String message);

    void hideLoading();

    void showLoading();

    void finishScreen();

    void showUserProfile(User user);

    /**
     * The extra payload may be null; AppLinkActivity only creates one for some path shapes.
     */
    void openChannel(Channel channel, DeepLinkExtraPayload deepLinkExtraPayload);

    void openCard(Card card, int cardbackgroud, DeepLinkExtraPayload deepLinkExtraPayload);

    void showErrorMessage(String message);

    void openUserFromHandle(String userHandle, User user, Organization org);

    void onDeepLinkError();

    void onFailureLoginUser();

    void openTeam(TeamListItem teamListItem);

    void openHome();

    void showPermissionDenied();

    void openDeepLinkTarget(String template_type, User myUser, Organization org);
}
