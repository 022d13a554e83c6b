/*
 * Every public entry point funnels into a few private steps. cardProps, channelProps, groupProps,
 * userProps and orgProps build property maps from possibly-null models. The public methods merge
 * those maps with + and hand them to push or pushProfile, which strip null values through nonNull
 * before calling the SDK. Profile calls build their map in profileOf and add the consent flags.
 * The companion keeps three pieces of state, written only by initialize and unguarded by any lock:
 * the SDK instance, the application context and the host. Each later call reads the instance as it
 * is at that moment.
 */
package com.galvatro.util

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import java.util.Date

/**
 * Sends the app's analytics to CleverTap: the signed-in user's profile and one event per user
 * action. Tracking only: nothing here shows anything or changes the app's state.
 *
 * The CleverTap instance is the SDK's default one, made from the account in the manifest. Until
 * one of the initialize calls has made it, and whenever the manifest names no account, every
 * call here does nothing. On the white-label domain the app initializes with the organization's
 * host, which is then sent in the profile as "Host".
 *
 * The screens were written at different times and call the same event under several names (for
 * example trackCardLike, trackLikeEvent and trackCardSelected all report a like); each name maps
 * to one of the events below.
 */
class CleverTapUtil private constructor() {

    companion object {

        /** Some Java callers reach the companion under these names. */
        @JvmField
        val INSTANCE: Companion = this

        /**
         * This is the same object as INSTANCE, so either name reaches the same state.
         */
        @JvmField
        val companion: Companion = this

        /**
         * Public, unlike the names below, so callers can pass these to trackAppLaunchViewed, which
         * sends whatever name it gets.
         */
        const val appStartedEvent = "App Started"
        const val appStoppedEvent = "App Stopped"

        /**
         * Each constant is the exact event name sent. Renaming one sends a different event name
         * from then on.
         */
        private const val EVENT_CARD_VIEWED = "Card Viewed"
        private const val EVENT_CARD_CREATED = "Card Created"
        private const val EVENT_CARD_STARTED = "Card Started"
        private const val EVENT_CARD_COMPLETED = "Card Completed"
        private const val EVENT_CARD_UNCOMPLETED = "Card Marked Incomplete"
        private const val EVENT_CARD_LIKED = "Card Liked"
        private const val EVENT_CARD_UNLIKED = "Card Unliked"
        private const val EVENT_CARD_BOOKMARKED = "Card Bookmarked"
        private const val EVENT_CARD_UNBOOKMARKED = "Card Unbookmarked"
        private const val EVENT_CARD_SOURCE_VISITED = "Card Source Visited"
        private const val EVENT_CARD_FOLLOWED = "Card Followed"
        private const val EVENT_CARD_UNFOLLOWED = "Card Unfollowed"
        private const val EVENT_LIVE_STREAM_STARTED = "Live Stream Started"
        private const val EVENT_LIVE_STREAM_ENDED = "Live Stream Ended"
        private const val EVENT_LIVE_STREAM_JOINED = "Live Stream Joined"
        private const val EVENT_LIVE_STREAM_LEFT = "Live Stream Left"
        private const val EVENT_VIDEO_STARTED = "Video Started"
        private const val EVENT_VIDEO_ENDED = "Video Ended"
        private const val EVENT_BADGE_EARNED = "Badge Earned"
        private const val EVENT_BADGE_SHARED = "Badge Shared"
        private const val EVENT_CHANNEL_FOLLOWED = "Channel Followed"
        private const val EVENT_CHANNEL_UNFOLLOWED = "Channel Unfollowed"
        private const val EVENT_CHANNEL_VIEWED = "Channel Viewed"
        private const val EVENT_USER_FOLLOWED = "User Followed"
        private const val EVENT_USER_UNFOLLOWED = "User Unfollowed"
        private const val EVENT_PROFILE_VIEWED = "Profile Viewed"
        private const val EVENT_GROUP_JOINED = "Group Joined"
        private const val EVENT_GROUP_LEFT = "Group Left"
        private const val EVENT_GROUP_INVITE_ACCEPTED = "Group Invite Accepted"
        private const val EVENT_GROUP_INVITE_DECLINED = "Group Invite Declined"
        private const val EVENT_GROUP_VIEWED = "Group Viewed"
        private const val EVENT_SEARCHED = "Searched"
        private const val EVENT_SCREEN_ERROR = "Screen Error"
        private const val EVENT_DRAWER_CLICKED = "Navigation Drawer Clicked"
        private const val EVENT_ACTIVITY_SECTION_CLICKED = "Activity Section Clicked"
        private const val EVENT_NOTIFICATIONS_VIEWED = "Notifications Viewed"
        private const val EVENT_NOTIFICATION_TAPPED = "Notification Tapped"
        private const val EVENT_ONBOARDING_COMPLETED = "Onboarding Completed"
        private const val EVENT_SKILL_ADDED = "Skill Added"
        private const val EVENT_ACCOUNT_SWITCHED = "Account Switched"
        private const val EVENT_LOGGED_OUT = "User Logged Out"
        private const val EVENT_DEVICE_ROOTED = "Device Rooted"
        private const val EVENT_SIGNATURE_MISMATCHED = "Signature Mismatched"

        /**
         * Every push reads this through ?., so while it is null events and profiles are dropped
         * without error.
         */
        private var cleverTapApi: CleverTapAPI? = null
        /**
         * Only getContext reads this. initialize stores the application context when the given
         * context has one.
         */
        private var appContext: Context? = null
        /**
         * Only profileOf reads this, as "Host". A blank host is stored as null, so the key is
         * dropped.
         */
        private var hostName: String? = null

        //------------------------------ instance ------------------------------//

        /** The instance made by the last initialize call, or null. */
        @JvmStatic
        fun getCleverTapApi(): CleverTapAPI? = cleverTapApi

        /**
         * Returns the same field as getCleverTapApi.
         */
        @JvmStatic
        fun getCleverTapInstance(): CleverTapAPI? = cleverTapApi

        /** The application context given at the last initialize call, or null. */
        @JvmStatic
        fun getContext(): Context? = appContext

        /**
         * Each host-less variant resets the host to null. For example,
         * initializeCleverTapWithHost(ctx, "h") followed by initDefault(ctx) leaves later profiles
         * with no "Host".
         */
        @JvmStatic
        fun initializeCleverTapDefault(context: Context?) = initialize(context, null)

        @JvmStatic
        fun initDefault(context: Context?) = initialize(context, null)

        @JvmStatic
        fun configureDefault(context: Context?) = initialize(context, null)

        /**
         * Despite its name, this sends no event: it only initializes, the same as initDefault.
         */
        @JvmStatic
        fun trackLogin(context: Context?) = initialize(context, null)

        /**
         * Only initializes. The no-argument trackOnBoardingComplete is the one that sends
         * "Onboarding Completed".
         */
        @JvmStatic
        fun trackOnboardingCompleted(context: Context?) = initialize(context, null)

        /**
         * A null or blank host behaves the same as the host-less variants.
         */
        @JvmStatic
        fun initializeCleverTapWithHost(context: Context?, hostName: String?) = initialize(context, hostName)

        @JvmStatic
        fun initWithRegion(context: Context?, hostName: String?) = initialize(context, hostName)

        @JvmStatic
        fun configureForHost(context: Context?, hostName: String?) = initialize(context, hostName)

        @JvmStatic
        fun trackLoginWithHost(context: Context?, hostName: String?) = initialize(context, hostName)

        @JvmStatic
        fun trackOnboardingCompletedForHost(context: Context?, hostName: String?) = initialize(context, hostName)

        /** Re-initializes for the host and logs the user in, both message channels allowed. */
        @JvmStatic
        fun initializeCleverTapLogin(user: User?, context: Context?, hostName: String?) {
            // Runs first so the profile goes to the fresh instance and carries this host. With a
            // null context, the earlier instance and host stay in use.
            initialize(context, hostName)
            // A null organization makes profileOf fall back to the user's own organization name
            // and id.
            pushUserProfile(user, null, true, true)
        }

        private fun initialize(context: Context?, host: String?) {
            // A null context leaves all three fields untouched, so an earlier instance keeps
            // working.
            if (context == null) return
            // Falls back to the given context when it reports no application context.
            val application = context.applicationContext ?: context
            appContext = application
            // For example, "  " and "" both become null.
            hostName = host?.takeIf { it.isNotBlank() }
            // Asked again on every call. The result replaces the previous instance even when it is
            // null.
            cleverTapApi = CleverTapAPI.getDefaultInstance(application)
        }

        //------------------------------ profile ------------------------------//

        /**
         * Logs the user in to CleverTap with their profile; the two flags say whether CleverTap may
         * reach them by e-mail and by push ("MSG-email", "MSG-push").
         */
        @JvmStatic
        fun pushUserProfile(user: User?, organization: Organization?, emailAllowed: Boolean, pushAllowed: Boolean) {
            // With no user, nothing is sent and the two flags are ignored.
            if (user == null) return
            val profile = profileOf(user, organization)
            // Added after profileOf; the Booleans are never null, so both keys always reach the
            // SDK.
            profile["MSG-email"] = emailAllowed
            profile["MSG-push"] = pushAllowed
            // onUserLogin, unlike the pushProfile used by the one-argument overload, tells the SDK
            // that this profile's identity is logging in.
            cleverTapApi?.onUserLogin(nonNull(profile))
        }

        @JvmStatic
        fun trackUserLogin(user: User?, organization: Organization?, emailAllowed: Boolean, pushAllowed: Boolean) =
            pushUserProfile(user, organization, emailAllowed, pushAllowed)

        @JvmStatic
        fun trackLoginUser(user: User?, organization: Organization?, emailAllowed: Boolean, pushAllowed: Boolean) =
            pushUserProfile(user, organization, emailAllowed, pushAllowed)

        @JvmStatic
        fun updateUserProfile(user: User?, organization: Organization?, emailAllowed: Boolean, pushAllowed: Boolean) =
            pushUserProfile(user, organization, emailAllowed, pushAllowed)

        /** Updates the profile of the user already logged in, after an edit. */
        @JvmStatic
        fun pushUserProfile(user: User?) {
            if (user == null) return
            // Sends no "MSG-email" or "MSG-push" keys. The organization comes from the user's own
            // fields.
            pushProfile(profileOf(user, null))
        }

        @JvmStatic
        fun updateUserProfile(user: User?) = pushUserProfile(user)

        /** CleverTap's own profile keys: "DOB" is a date, "Gender" is "M", "F" or "T". */
        @JvmStatic
        fun trackUserDOBAndGender(user: User?, dateOfBirth: Date?, gender: String?) {
            // An empty gender becomes null. If both values are null, the map sent is empty.
            pushProfile(mutableMapOf("DOB" to dateOfBirth, "Gender" to gender?.takeIf { it.isNotEmpty() }))
        }

        @JvmStatic
        fun trackUserOccupation(
            user: User?, category: String?, occupation: String?, educationInIt: Boolean,
            mobileNumber: String?, unemployedOption: String?
        ) {
            // Only the phone is checked for blank values. An empty category or occupation string
            // is sent as-is, and the Boolean is always present.
            pushProfile(
                mutableMapOf(
                    "Occupation Category" to category,
                    "Occupation" to occupation,
                    "Education In IT" to educationInIt,
                    "Phone" to mobileNumber?.takeIf { it.isNotBlank() },
                    "Unemployed Option" to unemployedOption
                )
            )
        }

        @JvmStatic
        fun trackChangeLanguage(user: User?, language: String?) {
            // A null language leaves an empty profile map to push.
            pushProfile(mutableMapOf("Language" to language))
        }

        //------------------------------ session ------------------------------//

        @JvmStatic
        fun trackAppLaunchViewed(eventName: String?) {
            // A null name sends nothing. Otherwise the event has no properties.
            if (eventName != null) push(eventName, emptyMap())
        }

        /**
         * Both maps are merged into one. Their keys ("User ID", "User Name", "Organization ID")
         * don't overlap, so none is overwritten.
         */
        @JvmStatic
        fun trackSwitchAccount(user: User?, organization: Organization?) =
            push(EVENT_ACCOUNT_SWITCHED, userProps(user) + orgProps(user, organization))

        /** Uses the instance for the user's host, making it if logout comes before any other call. */
        @JvmStatic
        fun trackLogoutUser(user: User?, context: Context?, hostName: String?, clearData: Boolean) {
            // Initializes only when no instance exists yet. An existing instance keeps its host
            // even when a different hostName is passed.
            if (cleverTapApi == null) initialize(context, hostName)
            // "Data Cleared" is a Boolean, so it is always present, even when the user is null.
            push(EVENT_LOGGED_OUT, userProps(user) + ("Data Cleared" to clearData))
        }

        /**
         * For example, ["a", "b"] is sent as "a,b". An empty list sends "", while a null list
         * drops the key.
         */
        @JvmStatic
        fun trackDeviceRooted(checks: List<String>?) =
            push(EVENT_DEVICE_ROOTED, mapOf("Error Codes" to checks?.joinToString(",")))

        /**
         * The fingerprint is sent unchanged; if it is null, the event goes with no properties.
         */
        @JvmStatic
        fun trackSignatureMissMatched(fingerprint: String?) =
            push(EVENT_SIGNATURE_MISMATCHED, mapOf("Fingerprint" to fingerprint))

        //------------------------------ cards ------------------------------//

        @JvmStatic
        fun trackCardViewed(card: Card?) = cardEvent(EVENT_CARD_VIEWED, card)

        /**
         * This and the other four view names all send "Card Viewed" with the same card properties.
         */
        @JvmStatic
        fun trackCardView(card: Card?) = cardEvent(EVENT_CARD_VIEWED, card)

        @JvmStatic
        fun trackCardVisit(card: Card?) = cardEvent(EVENT_CARD_VIEWED, card)

        @JvmStatic
        fun trackCardVisited(card: Card?) = cardEvent(EVENT_CARD_VIEWED, card)

        @JvmStatic
        fun logCardViewEvent(card: Card?) = cardEvent(EVENT_CARD_VIEWED, card)

        /**
         * Both creation names send "Card Created".
         */
        @JvmStatic
        fun trackCardCreated(card: Card?) = cardEvent(EVENT_CARD_CREATED, card)

        @JvmStatic
        fun trackCreateCard(card: Card?) = cardEvent(EVENT_CARD_CREATED, card)

        /**
         * Both names send "Card Started" and take no flag that could report completion.
         */
        @JvmStatic
        fun trackCardProgressStatus(card: Card?) = cardEvent(EVENT_CARD_STARTED, card)

        @JvmStatic
        fun trackCardStartFinish(card: Card?) = cardEvent(EVENT_CARD_STARTED, card)

        /** Completion and its undoing: true sends "Card Completed", false "Card Marked Incomplete". */
        @JvmStatic
        fun trackCardCompletion(card: Card?, completed: Boolean) = completion(card, completed)

        /**
         * Every completion alias forwards its flag unchanged, so false always means "Card Marked
         * Incomplete".
         */
        @JvmStatic
        fun trackCardCompleted(card: Card?, completed: Boolean) = completion(card, completed)

        @JvmStatic
        fun trackCardCompletionStatus(card: Card?, completed: Boolean) = completion(card, completed)

        @JvmStatic
        fun sendCardCompletionEvent(card: Card?, completed: Boolean) = completion(card, completed)

        @JvmStatic
        fun trackMarkAsComplete(card: Card?, completed: Boolean) = completion(card, completed)

        @JvmStatic
        fun trackMarkAsCompleteEvent(card: Card?, completed: Boolean) = completion(card, completed)

        @JvmStatic
        fun trackMarkAsCompleted(card: Card?, completed: Boolean) = completion(card, completed)

        @JvmStatic
        fun logCardStateEvent(card: Card?, completed: Boolean) = completion(card, completed)

        @JvmStatic
        fun trackCardStateChange(card: Card?, completed: Boolean) = completion(card, completed)

        /**
         * A quiz submit is reported as completion: completed true gives "Card Completed", false
         * gives "Card Marked Incomplete".
         */
        @JvmStatic
        fun logQuizSubmitEvent(card: Card?, completed: Boolean) = completion(card, completed)

        /** A like (upvote) or its removal. */
        @JvmStatic
        fun trackCardLike(card: Card?, liked: Boolean) = like(card, liked)

        /**
         * All like aliases share like(), so the flag alone picks "Card Liked" or "Card Unliked".
         */
        @JvmStatic
        fun trackCardLikeEvent(card: Card?, liked: Boolean) = like(card, liked)

        @JvmStatic
        fun trackCardLikeStatus(card: Card?, liked: Boolean) = like(card, liked)

        @JvmStatic
        fun trackCardLiked(card: Card?, liked: Boolean) = like(card, liked)

        @JvmStatic
        fun trackLikeEvent(card: Card?, liked: Boolean) = like(card, liked)

        @JvmStatic
        fun trackSmartBiteLike(card: Card?, liked: Boolean) = like(card, liked)

        @JvmStatic
        fun logCardLiked(card: Card?, liked: Boolean) = like(card, liked)

        @JvmStatic
        fun logCardLikeToggled(card: Card?, liked: Boolean) = like(card, liked)

        /**
         * Despite the name, a selection is reported as a like or an unlike.
         */
        @JvmStatic
        fun trackCardSelected(card: Card?, liked: Boolean) = like(card, liked)

        @JvmStatic
        fun trackCardSelection(card: Card?, liked: Boolean) = like(card, liked)

        /**
         * Every bookmark alias shares bookmark(), so the flag picks "Card Bookmarked" or "Card
         * Unbookmarked".
         */
        @JvmStatic
        fun trackBookmarkEvent(card: Card?, bookmarked: Boolean) = bookmark(card, bookmarked)

        @JvmStatic
        fun trackCardBookmark(card: Card?, bookmarked: Boolean) = bookmark(card, bookmarked)

        @JvmStatic
        fun trackCardBookmarked(card: Card?, bookmarked: Boolean) = bookmark(card, bookmarked)

        @JvmStatic
        fun logBookmarkEvent(card: Card?, bookmarked: Boolean) = bookmark(card, bookmarked)

        /** The card's source page or file was opened. */
        @JvmStatic
        fun trackInAppBrowserVisitUrl(card: Card?, url: String?) =
            push(EVENT_CARD_SOURCE_VISITED, cardProps(card) + ("URL" to url))

        /**
         * Same event and keys as trackInAppBrowserVisitUrl. A null url drops "URL" but keeps the
         * card keys.
         */
        @JvmStatic
        fun trackCardSourceVisited(card: Card?, url: String?) =
            push(EVENT_CARD_SOURCE_VISITED, cardProps(card) + ("URL" to url))

        /** A card that stands for something to follow (a person or a channel) was followed or not. */
        @JvmStatic
        fun trackCardFollowState(card: Card?, following: Boolean) =
            cardEvent(if (following) EVENT_CARD_FOLLOWED else EVENT_CARD_UNFOLLOWED, card)

        /**
         * All three live-stream names share liveStream(), so the flag picks started or ended.
         */
        @JvmStatic
        fun trackLiveStreamEvent(card: Card?, started: Boolean) = liveStream(card, started)

        @JvmStatic
        fun trackLiveStreamCard(card: Card?, started: Boolean) = liveStream(card, started)

        @JvmStatic
        fun logLiveStreamEvent(card: Card?, started: Boolean) = liveStream(card, started)

        /**
         * Joining and leaving are reported per card, apart from a stream starting or ending.
         */
        @JvmStatic
        fun trackVideoStreamJoined(card: Card?, joined: Boolean) =
            cardEvent(if (joined) EVENT_LIVE_STREAM_JOINED else EVENT_LIVE_STREAM_LEFT, card)

        /**
         * The badge title comes from the card's badging. With no badging, only the card keys are
         * sent.
         */
        @JvmStatic
        fun trackBadgeCompleted(card: Card?) =
            push(EVENT_BADGE_EARNED, cardProps(card) + ("Badge" to card?.badging?.title))

        /**
         * Both badge-share methods send "Badge Shared", one with "Badge ID" and the other with
         * "Comment", so that event can arrive with either key.
         */
        @JvmStatic
        fun trackPostBadgeTapped(card: Card?, badgeIdentifier: String?) =
            push(EVENT_BADGE_SHARED, cardProps(card) + ("Badge ID" to badgeIdentifier))

        @JvmStatic
        fun trackShareBadge(card: Card?, comment: String?) =
            push(EVENT_BADGE_SHARED, cardProps(card) + ("Comment" to comment))

        //------------------------------ media ------------------------------//

        /** A video or audio started (true) or ended (false). */
        @JvmStatic
        fun trackVideoEvent(id: String?, name: String?, url: String?, started: Boolean) = media(id, name, url, started)

        /**
         * Every media alias shares media(), so the flag alone picks "Video Started" or "Video
         * Ended".
         */
        @JvmStatic
        fun trackVideoPlayback(id: String?, name: String?, url: String?, started: Boolean) =
            media(id, name, url, started)

        @JvmStatic
        fun trackMediaPlayback(id: String?, name: String?, url: String?, started: Boolean) =
            media(id, name, url, started)

        @JvmStatic
        fun trackInlineVideoEvent(id: String?, name: String?, url: String?, started: Boolean) =
            media(id, name, url, started)

        //------------------------------ channels and people ------------------------------//

        @JvmStatic
        fun trackChannelFollow(channel: Channel?, user: User?, organization: Organization?, following: Boolean) =
            channelFollow(channel, user, organization, following)

        /**
         * Every channel alias shares channelFollow(); the organization is the one given, else the
         * user's.
         */
        @JvmStatic
        fun trackChannelFollowEvent(channel: Channel?, user: User?, organization: Organization?, following: Boolean) =
            channelFollow(channel, user, organization, following)

        @JvmStatic
        fun trackChannelFollowState(channel: Channel?, user: User?, organization: Organization?, following: Boolean) =
            channelFollow(channel, user, organization, following)

        @JvmStatic
        fun trackChannelFollowStatus(channel: Channel?, user: User?, organization: Organization?, following: Boolean) =
            channelFollow(channel, user, organization, following)

        @JvmStatic
        fun logChannelFollowEvent(channel: Channel?, user: User?, organization: Organization?, following: Boolean) =
            channelFollow(channel, user, organization, following)

        /**
         * Carries the channel's id and label plus the organization id.
         */
        @JvmStatic
        fun trackChannelDetailViewed(channel: Channel?, user: User?, organization: Organization?) =
            push(EVENT_CHANNEL_VIEWED, channelProps(channel) + orgProps(user, organization))

        /** The user given is the one followed or unfollowed; following is the new state. */
        @JvmStatic
        fun trackFollowUser(user: User?, following: Boolean) = userFollow(user, following)

        /**
         * Every follow alias shares userFollow(); the properties describe the followed user.
         */
        @JvmStatic
        fun trackFollowEvent(user: User?, following: Boolean) = userFollow(user, following)

        @JvmStatic
        fun trackUserFollow(user: User?, following: Boolean) = userFollow(user, following)

        @JvmStatic
        fun trackUserFollowUnFollow(user: User?, following: Boolean) = userFollow(user, following)

        @JvmStatic
        fun logUserFollowEvent(user: User?, following: Boolean) = userFollow(user, following)

        /** Another user's profile was opened. */
        @JvmStatic
        fun trackUserProfile(user: User?, flag: Boolean) = push(EVENT_PROFILE_VIEWED, userProps(user))

        /**
         * Both profile-view names send the same event whatever the Boolean is.
         */
        @JvmStatic
        fun trackProfileView(user: User?, flag: Boolean) = push(EVENT_PROFILE_VIEWED, userProps(user))

        //------------------------------ groups ------------------------------//

        /** An invitation to a group was accepted (true) or declined (false). */
        @JvmStatic
        fun trackGroupInviteResponse(team: TeamListItem?, user: User?, organization: Organization?, accepted: Boolean) =
            groupInvite(team, user, organization, accepted)

        /**
         * Both invite names share groupInvite(), so the flag picks accepted or declined.
         */
        @JvmStatic
        fun trackGroupInviteActionEvent(team: TeamListItem?, user: User?, organization: Organization?, accepted: Boolean) =
            groupInvite(team, user, organization, accepted)

        /** The user joined (true) or left (false) a group. */
        @JvmStatic
        fun trackJoinGroupEvent(team: TeamListItem?, user: User?, organization: Organization?, joined: Boolean) =
            groupMembership(team, user, organization, joined)

        /**
         * The event follows the flag, not the method name. These aliases all share
         * groupMembership().
         */
        @JvmStatic
        fun trackGroupJoinOrLeave(team: TeamListItem?, user: User?, organization: Organization?, joined: Boolean) =
            groupMembership(team, user, organization, joined)

        @JvmStatic
        fun trackTeamJoin(team: TeamListItem?, user: User?, organization: Organization?, joined: Boolean) =
            groupMembership(team, user, organization, joined)

        /**
         * For example, trackGroupLeft(team, user, org, true) sends "Group Joined".
         */
        @JvmStatic
        fun trackGroupLeft(team: TeamListItem?, user: User?, organization: Organization?, joined: Boolean) =
            groupMembership(team, user, organization, joined)

        @JvmStatic
        fun trackLeaveGroup(team: TeamListItem?, user: User?, organization: Organization?, joined: Boolean) =
            groupMembership(team, user, organization, joined)

        /**
         * Takes a TeamListItem, so it sends group keys. A true followRequest sends "Group Joined".
         */
        @JvmStatic
        fun trackCardFollowChange(card: TeamListItem?, user: User?, organization: Organization?, followRequest: Boolean) =
            groupMembership(card, user, organization, followRequest)

        /**
         * Sends the group's id and name plus the organization id.
         */
        @JvmStatic
        fun trackGroupScreenView(team: TeamListItem?, user: User?, organization: Organization?) =
            push(EVENT_GROUP_VIEWED, groupProps(team) + orgProps(user, organization))

        /** A group opened from a deep link; sent only when trackEnabled is set. */
        @JvmStatic
        fun trackTeamDetails(team: TeamListItem?, user: User?, organization: Organization?, trackEnabled: Boolean) {
            // When trackEnabled is false, nothing is sent.
            if (trackEnabled) trackGroupScreenView(team, user, organization)
        }

        //------------------------------ other actions ------------------------------//

        @JvmStatic
        fun trackSearch(searchTerm: String?) = push(EVENT_SEARCHED, mapOf("Search Term" to searchTerm))

        /** A search on a screen found nothing to pick, for example a pin code with no match. */
        @JvmStatic
        fun trackScreenError(searchText: String?, screen: String?) =
            push(EVENT_SCREEN_ERROR, mapOf("Search Text" to searchText, "Screen" to screen))

        /**
         * Sends "Screen Error" with the same two keys.
         */
        @JvmStatic
        fun trackEnteredPinCode(searchText: String?, screen: String?) = trackScreenError(searchText, screen)

        /**
         * Only the item is sent; no user properties are added.
         */
        @JvmStatic
        fun trackNavigationDrawerClick(user: User?, item: String?) =
            push(EVENT_DRAWER_CLICKED, mapOf("Item" to item))

        /**
         * Only the section name is sent.
         */
        @JvmStatic
        fun trackActivitySectionClicked(user: User?, section: String?) =
            push(EVENT_ACTIVITY_SECTION_CLICKED, mapOf("Section" to section))

        /**
         * Sends the event with no properties.
         */
        @JvmStatic
        fun trackNotificationListView(user: User?) = push(EVENT_NOTIFICATIONS_VIEWED, emptyMap())

        /**
         * An Int is never null, so the id (0 included) is always sent.
         */
        @JvmStatic
        fun trackNotificationTapped(user: User?, notificationId: Int) =
            push(EVENT_NOTIFICATION_TAPPED, mapOf("Notification ID" to notificationId))

        /**
         * Unlike trackOnboardingCompleted(context), this sends the event and does not initialize.
         */
        @JvmStatic
        fun trackOnBoardingComplete() = push(EVENT_ONBOARDING_COMPLETED, emptyMap())

        /**
         * Sends the same event as trackOnBoardingComplete.
         */
        @JvmStatic
        fun trackOnboardingCompletion() = push(EVENT_ONBOARDING_COMPLETED, emptyMap())

        /**
         * skillId is always sent. "Type" is dropped when null.
         */
        @JvmStatic
        fun trackSkillAdded(user: User?, skillId: Int, type: String?) =
            push(EVENT_SKILL_ADDED, mapOf("Skill ID" to skillId, "Type" to type))

        /**
         * A certificate is reported as "Skill Added".
         */
        @JvmStatic
        fun trackCertificateEvent(user: User?, skillId: Int, type: String?) = trackSkillAdded(user, skillId, type)

        //------------------------------ shared steps ------------------------------//

        private fun completion(card: Card?, completed: Boolean) =
            cardEvent(if (completed) EVENT_CARD_COMPLETED else EVENT_CARD_UNCOMPLETED, card)

        /**
         * Each of these private steps picks one of two event names from its flag and adds the
         * matching properties.
         */
        private fun like(card: Card?, liked: Boolean) =
            cardEvent(if (liked) EVENT_CARD_LIKED else EVENT_CARD_UNLIKED, card)

        private fun bookmark(card: Card?, bookmarked: Boolean) =
            cardEvent(if (bookmarked) EVENT_CARD_BOOKMARKED else EVENT_CARD_UNBOOKMARKED, card)

        private fun liveStream(card: Card?, started: Boolean) =
            cardEvent(if (started) EVENT_LIVE_STREAM_STARTED else EVENT_LIVE_STREAM_ENDED, card)

        /**
         * Media events carry no card or user keys, only what the caller passes.
         */
        private fun media(id: String?, name: String?, url: String?, started: Boolean) =
            push(
                if (started) EVENT_VIDEO_STARTED else EVENT_VIDEO_ENDED,
                mapOf("Media ID" to id, "Media Name" to name, "URL" to url)
            )

        /**
         * The channel keys and the organization key are merged into one map.
         */
        private fun channelFollow(channel: Channel?, user: User?, organization: Organization?, following: Boolean) =
            push(
                if (following) EVENT_CHANNEL_FOLLOWED else EVENT_CHANNEL_UNFOLLOWED,
                channelProps(channel) + orgProps(user, organization)
            )

        /**
         * The properties describe the user given, which is the one followed or unfollowed.
         */
        private fun userFollow(user: User?, following: Boolean) =
            push(if (following) EVENT_USER_FOLLOWED else EVENT_USER_UNFOLLOWED, userProps(user))

        /**
         * Group keys plus the organization; the flag picks accepted or declined.
         */
        private fun groupInvite(team: TeamListItem?, user: User?, organization: Organization?, accepted: Boolean) =
            push(
                if (accepted) EVENT_GROUP_INVITE_ACCEPTED else EVENT_GROUP_INVITE_DECLINED,
                groupProps(team) + orgProps(user, organization)
            )

        /**
         * Group keys plus the organization; the flag picks joined or left.
         */
        private fun groupMembership(team: TeamListItem?, user: User?, organization: Organization?, joined: Boolean) =
            push(if (joined) EVENT_GROUP_JOINED else EVENT_GROUP_LEFT, groupProps(team) + orgProps(user, organization))

        /**
         * Shared by every card event that needs no property beyond the card's own.
         */
        private fun cardEvent(event: String, card: Card?) = push(event, cardProps(card))

        /**
         * For a null card, all three values are null, so the event is sent with no properties. A
         * blank title falls back to the message: title " " with message "Hi" sends "Hi".
         */
        private fun cardProps(card: Card?): Map<String, Any?> = mapOf(
            "Card ID" to card?.id,
            "Card Type" to card?.cardType,
            "Card Title" to (card?.title?.takeIf { it.isNotBlank() } ?: card?.message)
        )

        /**
         * Uses the channel's label as its name.
         */
        private fun channelProps(channel: Channel?): Map<String, Any?> =
            mapOf("Channel ID" to channel?.id, "Channel Name" to channel?.label)

        /**
         * Returns an id and a name for the group.
         */
        private fun groupProps(team: TeamListItem?): Map<String, Any?> =
            mapOf("Group ID" to team?.id, "Group Name" to team?.name)

        /**
         * Identifies a user by id and name only.
         */
        private fun userProps(user: User?): Map<String, Any?> =
            mapOf("User ID" to user?.id, "User Name" to user?.name)

        /** The organization given, else the one of the user. */
        private fun orgProps(user: User?, organization: Organization?): Map<String, Any?> =
            mapOf("Organization ID" to (organization?.id ?: user?.organizationId))

        /**
         * The identity is the id as a string only when it is positive. For example, 42 gives "42",
         * while 0 gives null and the "Identity" key is dropped.
         */
        private fun profileOf(user: User, organization: Organization?): MutableMap<String, Any?> = mutableMapOf(
            "Identity" to user.id.takeIf { it > 0 }?.toString(),
            "Name" to user.name,
            "Email" to user.email,
            "Organization" to (organization?.name ?: user.organizationName),
            "Organization ID" to (organization?.id ?: user.organizationId),
            "Host" to hostName
        )

        private fun pushProfile(profile: Map<String, Any?>) {
            // A profile update without a login; a null instance drops it.
            cleverTapApi?.pushProfile(nonNull(profile))
        }

        private fun push(event: String, properties: Map<String, Any?>) {
            // Every event goes through here, so any null property is stripped before the SDK sees
            // it.
            cleverTapApi?.pushEvent(event, nonNull(properties))
        }

        /** CleverTap takes no null values, so properties without a value are left out. */
        private fun nonNull(properties: Map<String, Any?>): Map<String, Any> {
            // A new map is built, so the caller's map is never changed; HashMap does not keep the
            // key order.
            val result = HashMap<String, Any>()
            for ((key, value) in properties) {
                // An empty input, or one whose values are all null, yields an empty map, which is
                // still passed on.
                if (value != null) result[key] = value
            }
            return result
        }
    }
}
