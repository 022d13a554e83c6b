/*
 * Answers yes/no questions about what a user may do, using the role names and permission strings
 * carried on a User and one flag on an Organization. Every user check tolerates nulls: a null user
 * or a null roles or permissions list gives false. Permission checks go through hasPermission,
 * which needs an exact, case-sensitive element match against the constants at the bottom of the
 * class, so those strings must equal the ones in User.permissions. Role checks handle case
 * differently: admin and member accept a lowercase or a capitalised name, while curator and
 * manager accept only lowercase.
 */
package com.galvatro.util;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

import java.util.List;

public class UserPermissionUtil {

    public static boolean canPerfectYourPitch(User user) {
        return hasPermission(user, PERFECT_YOUR_PITCH);
    }

    /**
     * List.indexOf compares elements with equals, so "upload" or a value with extra spaces does
     * not match UPLOAD, and duplicate entries in the list make no difference.
     */
    private static boolean hasPermission(User user, String permission) {
        boolean hasPermission = false;

        if (user != null && user.permissions != null && user.permissions.indexOf(permission) > -1) {
            hasPermission = true;
        }

        return hasPermission;
    }

    /**
     * Reads user.roles, which is a separate list from the user.permissions list that hasPermission
     * consults.
     */
    public static boolean isAdmin(User user) {
        boolean isAdmin = false;
        if (user != null && user.roles != null) {
            // Only exactly "admin" or "Admin" counts; another spelling such as "ADMIN" gives
            // false.
            isAdmin = user.roles.indexOf("admin") > -1 || user.roles.indexOf("Admin") > -1;
        }
        return isAdmin;
    }

    public static boolean isCurator(User user) {
        boolean isCurator = false;
        if (user != null && user.roles != null) {
            // Only the lowercase "curator" counts, unlike isAdmin and isMember.
            isCurator = user.roles.indexOf("curator") > -1;
        }
        return isCurator;
    }

    public static boolean isMember(User user) {
        boolean isMember = false;

        if (user != null && user.roles != null) {
            isMember = user.roles.indexOf("member") > -1 || user.roles.indexOf("Member") > -1;
        }

        return isMember;
    }

    public static boolean isManager(User user) {
        boolean isManager = false;

        if (user != null && user.roles != null) {
            // Only the lowercase "manager" counts.
            isManager = user.roles.indexOf("manager") > -1;
        }

        return isManager;
    }

    public static boolean canUpload(User user) {
        return hasPermission(user, UPLOAD);
    }

    public static boolean canViewCardAnalytics(User user) {
        return hasPermission(user, VIEW_CARD_ANALYTICS);
    }

    public static boolean canCreateChannel(User user) {
        return hasPermission(user, CREATE_CHANNEL);
    }

    public static boolean canCreateGroup(User user) {
        return hasPermission(user, CREATE_GROUP);
    }

    public static boolean canAddToPathway(User user) {
        return hasPermission(user, ADD_TO_PATHWAY);
    }

    public static boolean canAssignContent(User user) {
        return hasPermission(user, ASSIGN_CONTENT);
    }

    public static boolean canRate(User user) {
        return hasPermission(user, CAN_RATE);
    }

    public static boolean canManageCard(User user) {
        return hasPermission(user, MANAGE_CARD);
    }

    public static boolean canCreateLivestream(User user) {
        return hasPermission(user, CREATE_LIVESTREAM);
    }

    public static boolean canCreatePrivateCard(Organization organization) {
        // Defaults to true when there is no organization; otherwise the organization's
        // isCreatePrivateCardByDefault flag is returned as it is.
        boolean canCreatePrivateCard = true;

        if (organization != null) {
            canCreatePrivateCard = organization.isCreatePrivateCardByDefault;
        }

        return canCreatePrivateCard;
    }

    public static boolean canCurateContent(User user) {
        return hasPermission(user, CURATE_CONTENT);
    }

    /**
     * Gives the same answer as canCurateContent, because lastIndexOf finds an element exactly when
     * indexOf does.
     */
    public static boolean hasCurateContentPermission(User user) {
        boolean hasCurateContentPermission = false;
        if (user != null) {
            List<String> userPermissions = user.permissions;

            if (userPermissions != null && userPermissions.lastIndexOf(CURATE_CONTENT) > -1) {
                hasCurateContentPermission = true;
            }
        }
        return hasCurateContentPermission;
    }

    public static boolean canDisableUserFollow(User user) {
        return hasPermission(user, DISABLE_USER_FOLLOW);
    }

    public static boolean canFollowUser(User selfUser, User otherUser) {
        boolean canFollowUser = false;

        // True when both users are non-null and share the same id, or whenever otherUser holds
        // DISABLE_USER_FOLLOW, even if selfUser is null. For example, self id 5 and other id 7
        // without that permission gives false.
        if ((selfUser != null && otherUser != null && selfUser.id == otherUser.id) || UserPermissionUtil.canDisableUserFollow(otherUser)) {
            canFollowUser = true;
        }

        return canFollowUser;
    }

    /**
     * Uses the same exact-match rule as hasPermission, written out with lastIndexOf.
     */
    public static boolean hasDismissAssignmentPermission(User user) {

        boolean hasDismissPermission = false;
        if (user != null) {
            List<String> userPermissions = user.permissions;

            if (userPermissions != null && userPermissions.lastIndexOf(DISMISS_ASSIGNMENT) > -1) {
                hasDismissPermission = true;
            }
        }
        return hasDismissPermission;
    }

    public static boolean canDismissContent(User user) {
        return hasPermission(user, DISMISS_CONTENT);
    }

    public static boolean canGetLeaderboardInformation(User user) {
        return hasPermission(user, GET_LEADERBOARD_INFORMATION);
    }

    public static boolean canMarkAsComplete(User user) {
        return hasPermission(user, MARK_AS_COMPLETE);
    }

    public static boolean canMarkAsPrivate(User user) {
        return hasPermission(user, MARK_AS_PRIVATE);
    }

    public static boolean canShare(User user) {
        return hasPermission(user, SHARE);
    }

    public static boolean canUploadContentCoverImages(User user) {
        return hasPermission(user, UPLOAD_CONTENT_COVER_IMAGES);
    }

    public static boolean canBookmarkContent(User user) {
        return hasPermission(user, BOOKMARK_CONTENT);
    }

    public static boolean canCreateComment(User user) {
        return hasPermission(user, CREATE_COMMENT);
    }

    public static boolean canLikeContent(User user) {
        return hasPermission(user, LIKE_CONTENT);
    }

    public static boolean canCreatePodcast(User user) {
        return hasPermission(user, CREATE_PODCAST);
    }

    public static boolean canPromoteCard(User user) {
        return hasPermission(user, PROMOTE_A_CARD);
    }

    public static boolean canPublishLinks(User user) {
        return hasPermission(user, PUBLISH_LINKS);
    }

    public static boolean canCreateTextCard(User user) {
        return hasPermission(user, CREATE_TEXT_CARD);
    }

    /** Sharing is open unless the organization makes new content private by default. */
    public static boolean isOrgSharingEnabled(Organization organization) {
        // With a null organization canCreatePrivateCard returns true, so the first term is false
        // and the null check makes the result true. With an organization, the result is the
        // negation of isCreatePrivateCardByDefault.
        return !canCreatePrivateCard(organization) || organization == null;
    }

    /**
     * Each constant's value equals its name, and hasPermission matches it exactly against the
     * entries of User.permissions.
     */
    private static final String CREATE_TEXT_CARD = "CREATE_TEXT_CARD";

    private static final String PUBLISH_LINKS = "PUBLISH_LINKS";

    private static final String VIEW_CARD_ANALYTICS = "VIEW_CARD_ANALYTICS";

    private static final String MANAGE_CARD = "MANAGE_CARD";

    private static final String CREATE_COMMENT = "CREATE_COMMENT";

    private static final String LIKE_CONTENT = "LIKE_CONTENT";

    private static final String BOOKMARK_CONTENT = "BOOKMARK_CONTENT";

    private static final String MARK_AS_COMPLETE = "MARK_AS_COMPLETE";

    private static final String ASSIGN_CONTENT = "ASSIGN_CONTENT";

    private static final String DISMISS_CONTENT = "DISMISS_CONTENT";

    private static final String SHARE = "SHARE";

    private static final String ADD_TO_PATHWAY = "ADD_TO_PATHWAY";

    private static final String CURATE_CONTENT = "CURATE_CONTENT";

    private static final String DISABLE_USER_FOLLOW = "DISABLE_USER_FOLLOW";

    private static final String GET_LEADERBOARD_INFORMATION = "GET_LEADERBOARD_INFORMATION";

    private static final String CREATE_LIVESTREAM = "CREATE_LIVESTREAM";

    private static final String MARK_AS_PRIVATE = "MARK_AS_PRIVATE";

    private static final String UPLOAD = "UPLOAD";

    private static final String CAN_RATE = "CAN_RATE";

    private static final String PROMOTE_A_CARD = "PROMOTE_A_CARD";

    private static final String PERFECT_YOUR_PITCH = "PERFECT_YOUR_PITCH";

    private static final String CREATE_CHANNEL = "CREATE_CHANNEL";

    private static final String CREATE_GROUP = "CREATE_GROUP";

    private static final String CREATE_PODCAST = "CREATE_PODCAST";

    private static final String DISMISS_ASSIGNMENT = "DISMISS_ASSIGNMENT";

    private static final String UPLOAD_CONTENT_COVER_IMAGES = "UPLOAD_CONTENT_COVER_IMAGES";
}
