/*
 * Turns a stream of tab configurations into content loads for the "me" section of a profile
 * screen. Each emitted tab is matched on its type, and the matching presenter request is started
 * with the profile user's ids and the fragment's paging state. A counter and a flag held in
 * caller-supplied arrays are updated on every emission, before any load decision is made.
 * Completion and errors trigger nothing, and the "dismissed" type is handed to the fragment rather
 * than the presenter.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.domain.model.CustomTabConfig

import rx.Subscriber

/**
 * counts and flags are one-element arrays used as mutable cells shared with whoever builds this
 * subscriber, and only index 0 of each is touched here. tabs is used only for its size, while
 * tabFragment supplies the users, paging values and presenter for every load.
 */
class LoadMeTabContentSubscriber(
    private val counts: IntArray,
    private val flags: BooleanArray,
    private val tabs: List<CustomTabConfig>,
    private val tabFragment: ProfileV5Fragment
) : Subscriber<CustomTabConfig>() {

    /**
     * Completion starts no final step, because each load has already been started per emission in
     * onNext.
     */
    override fun onCompleted() {
        // Nothing to do.
    }

    /**
     * The error is swallowed without logging. Under RxJava rules no onNext follows it, so tabs not
     * yet emitted are never loaded.
     */
    override fun onError(e: Throwable) {
        // Nothing to do.
    }

    override fun onNext(customTabConfig: CustomTabConfig) {
        // The counter rises on every emission, even when the tab is later skipped. With four tabs
        // and a counter starting at 0, emissions make it 1, 2, 3 and 4, so flags[0] reads false,
        // false, true and then false again, because it is recomputed each time rather than
        // latched.
        counts[0] = counts[0] + 1
        // Set once the counter reaches the last tab index.
        flags[0] = counts[0] == (tabs.size - 1)
        // Loading happens only if the tab has a type and both the logged-in user and the profile
        // user are non-null. The logged-in user's value itself is not used.
        customTabConfig.type?.let { type ->
            tabFragment.loggedInUser?.let { _ ->
                tabFragment.profileUser?.let {
                    val user = it
                    // A type not listed below matches no branch and loads nothing, although it was
                    // still counted above.
                    when (type) {
                        "shared" -> {
                            // "shared" and "team_shared" call the same presenter method and differ
                            // only in the last two string arguments.
                            tabFragment.profileV5Presenter.getSharedCards(
                                user.id,
                                user.uid,
                                tabFragment.pageSize,
                                tabFragment.badgeCount,
                                tabFragment.isLoading,
                                "me",
                                "shared",
                                "user_share",
                                customTabConfig
                            )
                        }
                        "team_shared" -> {
                            tabFragment.profileV5Presenter.getSharedCards(
                                user.id,
                                user.uid,
                                tabFragment.pageSize,
                                tabFragment.badgeCount,
                                tabFragment.isLoading,
                                "me",
                                "team_shared",
                                "team_share",
                                customTabConfig
                            )
                        }
                        "completed" -> {
                            // Completed cards use their own presenter method, which takes one
                            // fewer string argument than the shared tabs.
                            tabFragment.profileV5Presenter.getCompletedCards(
                                user.id,
                                user.uid,
                                tabFragment.pageSize,
                                tabFragment.badgeCount,
                                tabFragment.isLoading,
                                "me",
                                "completed",
                                customTabConfig
                            )
                        }
                        "smartbite" -> {
                            // "smartbite", "journey" and "pathways" send identical insight
                            // requests apart from the tab string. Each passes null for the
                            // card-type list, where pitches and videos pass one entry.
                            tabFragment.profileV5Presenter.getUserInsights(
                                user.id,
                                user.uid,
                                tabFragment.pageSize,
                                tabFragment.badgeCount,
                                tabFragment.isLoading,
                                "me",
                                "smartbite",
                                null,
                                tabFragment.isOwnProfile,
                                false,
                                customTabConfig
                            )
                        }
                        "dismissed" -> {
                            // The "dismissed" tab loads the dismissed assignments.
                            tabFragment.loadDismissedContent()
                        }
                        "journey" -> {
                            tabFragment.profileV5Presenter.getUserInsights(
                                user.id,
                                user.uid,
                                tabFragment.pageSize,
                                tabFragment.badgeCount,
                                tabFragment.isLoading,
                                "me",
                                "journey",
                                null,
                                tabFragment.isOwnProfile,
                                false,
                                customTabConfig
                            )
                        }
                        "pathways" -> {
                            tabFragment.profileV5Presenter.getUserInsights(
                                user.id,
                                user.uid,
                                tabFragment.pageSize,
                                tabFragment.badgeCount,
                                tabFragment.isLoading,
                                "me",
                                "pathways",
                                null,
                                tabFragment.isOwnProfile,
                                false,
                                customTabConfig
                            )
                        }
                        "pitches" -> {
                            // Pitches narrow the insight request to the single card type
                            // "role_play", and videos do the same with "simple".
                            val cardTypes = ArrayList<String>()
                            cardTypes.add("role_play")
                            tabFragment.profileV5Presenter.getUserInsights(
                                user.id,
                                user.uid,
                                tabFragment.pageSize,
                                tabFragment.badgeCount,
                                tabFragment.isLoading,
                                "me",
                                "pitches",
                                cardTypes,
                                tabFragment.isOwnProfile,
                                false,
                                customTabConfig
                            )
                        }
                        "videos" -> {
                            val cardTypes = ArrayList<String>()
                            cardTypes.add("simple")
                            tabFragment.profileV5Presenter.getUserInsights(
                                user.id,
                                user.uid,
                                tabFragment.pageSize,
                                tabFragment.badgeCount,
                                tabFragment.isLoading,
                                "me",
                                "videos",
                                cardTypes,
                                tabFragment.isOwnProfile,
                                false,
                                customTabConfig
                            )
                        }
                        "private" -> {
                            // The private request passes an empty leading string, a fixed true
                            // flag and the current time in milliseconds, read when this tab is
                            // emitted.
                            tabFragment.profileV5Presenter.getPrivateCards(
                                "",
                                user.id,
                                user.uid,
                                tabFragment.pageSize,
                                tabFragment.badgeCount,
                                tabFragment.isLoading,
                                true,
                                "me",
                                "private",
                                System.currentTimeMillis(),
                                customTabConfig
                            )
                        }
                    }
                }
            }
        }
    }
}
