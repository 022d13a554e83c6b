/*
 * Builds tab lists and resolves labels and visibility flags for the app's screens from an
 * Organization's customization config. The tab builders for discover, feed, learn and me turn
 * config entries into CustomTabConfig objects. They fill each label through getMenuLabel or a
 * string resource, then sort the list in place by index through sortCustomTabs; discover tabs can
 * also be windowed with subListByOffsetAndLimit. Label helpers prefer a translation whose language
 * matches the name from OrganizationUtil.getLanguageName, else a configured label or default
 * label, and map it through GetStringIdForDefaultLabel. Visibility predicates walk nested config
 * objects; some treat a missing entry as visible and others as hidden. Every method is static, and
 * only getLearnTabs writes anything, a boolean preference.
 */
package com.galvatro.util;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.Languages;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Has no fields; each call reads the Organization or config passed in, so results follow whatever
 * config object the caller holds at that moment.
 */
public class CustomTabConfigUtil {
    /**
     * Defaults to visible: a null config, a null create block, a null entry for the action, or an
     * action string not in the switch all return true. Only an existing entry with visible false
     * hides the option. For example, "ama_type" with create.ama.visible false gives false, and
     * "other_type" gives true. When config and create are non-null, createAction must be non-null,
     * since a switch on a null String throws NullPointerException.
     */
    public static boolean isCreateOptionVisible(OrgCustomizationMobileConfig config, String createAction) {
        if (config != null && config.create != null) {
            switch (createAction) {
                case "create_smart_bite_type":
                    if (config.create.createSmartbite == null || config.create.createSmartbite.visible) {
                        return true;
                    }
                    return false;
                case "live_stream_type":
                    if (config.create.livestream == null || config.create.livestream.visible) {
                        return true;
                    }
                    return false;
                case "perfect_your_pitch_type":
                    if (config.create.perfectYourPitch == null || config.create.perfectYourPitch.visible) {
                        return true;
                    }
                    return false;
                case "ama_type":
                    if (config.create.ama == null || config.create.ama.visible) {
                        return true;
                    }
                    return false;
            }
        }
        return true;
    }

    /**
     * Uses the opposite default from isCreateOptionVisible for the containers. A null
     * organization, mobile block or settings block, or an unrecognised action, gives false. For a
     * recognised action, a null entry still counts as visible. An entry with visible false breaks
     * out of the switch and reaches the final false.
     */
    public static boolean isSettingVisible(Organization organization, String action) {
        if (organization != null && organization.mobile != null && organization.mobile.settings != null) {
            switch (action) {
                case "forums":
                    if (organization.mobile.settings.forums == null || organization.mobile.settings.forums.visible) {
                        return true;
                    }
                    break;
                case "search":
                    if (organization.mobile.settings.search == null || organization.mobile.settings.search.visible) {
                        return true;
                    }
                    break;
                case "share":
                    if (organization.mobile.settings.share == null || organization.mobile.settings.share.visible) {
                        return true;
                    }
                    break;
                case "shouldUseBrowser":
                    if (organization.mobile.settings.shouldUseBrowser == null || organization.mobile.settings.shouldUseBrowser.visible) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Orders create options by ascending mIndex through the sign of the difference. For example,
     * mIndex 2 against 5 gives -3, so the first option sorts ahead.
     */
    private static int compareCreateOptionIndex(CardCreateOption lhs, CardCreateOption rhs) {
        return lhs.mIndex - rhs.mIndex;
    }

    /**
     * Sorts the caller's list in place by ascending index and returns the same reference rather
     * than a copy. Null lists and lists with zero or one entry skip sorting. Any exception raised
     * by the sort is discarded without logging, and the list is returned as it stands.
     */
    public static List<OrgLabelMenuConfig> sortMenuConfigsByIndex(List<OrgLabelMenuConfig> labelMenuConfigs) {
        try {
            if (labelMenuConfigs != null && labelMenuConfigs.size() > 1) {
                Collections.sort(labelMenuConfigs, new Comparator<OrgLabelMenuConfig>() {
                    @Override
                    public int compare(OrgLabelMenuConfig lhs, OrgLabelMenuConfig rhs) {
                        // A negative result puts lhs first, so an entry with index 1 precedes one
                        // with index 4.
                        return lhs.index - rhs.index;
                    }
                });
            }
        } catch (Exception ignored) {
        }
        return labelMenuConfigs;
    }

    /**
     * Sorts in place and returns the same list, like sortMenuConfigsByIndex, but reports a failure
     * through Timber instead of dropping it silently.
     */
    public static List<CardCreateOption> sortCreateOptions(List<CardCreateOption> options) {

        try {
            if (options != null && options.size() > 1) {
                Collections.sort(options, (o1, o2) -> compareCreateOptionIndex(o1, o2));
            }
        } catch (Exception e) {
            // Logging happens only once EdDataConstant.hasLoadedSettings is true; before that, a
            // sort failure passes without a trace.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught while Re-order create options " + e.getMessage());
        }
        return options;
    }

    /**
     * Shared by every tab builder in this class. It sorts in place and hands back the same list,
     * which is why getMeTabs can append to the returned list after sorting. Collections.sort is
     * stable, so tabs with equal index keep their config order; two tabs with index 0 stay in the
     * order they were added.
     */
    private static List<CustomTabConfig> sortCustomTabs(List<CustomTabConfig> list) {

        try {
            if (list != null && list.size() > 1) {
                Collections.sort(list, new Comparator<CustomTabConfig>() {
                    @Override
                    public int compare(CustomTabConfig lhs, CustomTabConfig rhs) {
                        return lhs.index - rhs.index;
                    }
                });
            }
        } catch (Exception e) {
            // The error is logged only when EdDataConstant.hasLoadedSettings is set; either way,
            // the list is still returned to the caller.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught while Re-order tabs " + e.getMessage());
        }
        return list;
    }

    /**
     * Returns -1 when org, mobile or create is missing, and also for an action outside the four
     * handled strings. Otherwise it returns the index stored on the matching create entry.
     */
    public static int getCreateOptionIndex(Organization org, String action) {
        if (org == null || org.mobile == null || org.mobile.create == null)
            return -1;

        switch (action) {
            case "live_stream_type":
                return org.mobile.create.livestream.index;
            case "create_smart_bite_type":
                return org.mobile.create.createSmartbite.index;
            case "perfect_your_pitch_type":
                return org.mobile.create.perfectYourPitch.index;
            case "ama_type":
                return org.mobile.create.ama.index;
        }

        return -1;
    }


    /**
     * Returns null, not an empty list, when the org has no discover custom tabs. Otherwise it
     * keeps only visible entries whose key lies under the custom channel carousel path, and it can
     * return an empty list when none match. The result is sorted by index.
     */
    public static List<CustomTabConfig> getDiscoverCarouselTabs(Organization org, Context context) {
        if (org == null || org.orgDiscoverCustomTab == null || org.orgDiscoverCustomTab.size() <= 0)
            return null;

        List<CustomTabConfig> tabConfigs = new ArrayList<>();
        for (OrgLabelMenuConfig labelMenuConfig : org.orgDiscoverCustomTab) {
            if (!labelMenuConfig.visible)
                continue;
            // The "discover" prefix check runs first; the inner contains check then narrows the
            // entries to channel carousels only, skipping every other discover entry.
            if (labelMenuConfig.carouselsKey != null && labelMenuConfig.carouselsKey.startsWith("discover")) {
                if (!labelMenuConfig.carouselsKey.contains("discover/carousel/customCarousel/channel"))
                    continue;
                String label = getMenuLabel(context, labelMenuConfig);
                CustomTabConfig customTabConfig = new CustomTabConfig();
                // The id is the last path segment; "discover/carousel/customCarousel/channel/42"
                // yields id "42".
                String[] keys = labelMenuConfig.carouselsKey.split("/");
                customTabConfig.id = keys[keys.length - 1];
                customTabConfig.type = "carouselchannel";
                // A null or empty label falls back to the type upper-cased with the default
                // locale, giving "CAROUSELCHANNEL".
                if (label == null || label.isEmpty())
                    label = customTabConfig.type.toUpperCase();
                customTabConfig.label = label;
                customTabConfig.index = labelMenuConfig.index;
                customTabConfig.languages = labelMenuConfig.languages;
                tabConfigs.add(customTabConfig);

            }
        }
        return sortCustomTabs(tabConfigs);
    }

    /**
     * There are three outcomes. A null org gets the built-in default tabs. A non-null org without
     * discover custom tabs leaves tabConfigs null, and the paging helper passes null through.
     * Otherwise tabs are built from the visible entries whose key starts with "discover", sorted,
     * and then windowed by offset and limit.
     */
    public static List<CustomTabConfig> getDiscoverTabsPaged(Organization org, Context context, int offset, int limit) {
        List<CustomTabConfig> tabConfigs = null;
        if (org != null) {
            if (org.orgDiscoverCustomTab != null && org.orgDiscoverCustomTab.size() > 0) {
                tabConfigs = new ArrayList<>();

                for (OrgLabelMenuConfig labelMenuConfig : org.orgDiscoverCustomTab) {
                    if (!labelMenuConfig.visible)
                        continue;
                    if (labelMenuConfig.carouselsKey != null && labelMenuConfig.carouselsKey.startsWith("discover")) {
                        String label = getMenuLabel(context, labelMenuConfig);
                        CustomTabConfig customTabConfig = new CustomTabConfig();
                        // The type comes from the first substring that matches in the lower-cased
                        // key, so the order of these checks decides ties. For example,
                        // "discover/carousel/customCarousel/card/5" matches none of them and
                        // reaches the carousel branch below, while a key such as
                        // "discover/channels" becomes "channels".
                        if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("users")) {
                            customTabConfig.type = "users";
                        } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("channels")) {
                            customTabConfig.type = "channels";
                        } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("videos")) {
                            customTabConfig.type = "videos";
                        } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("pathways")) {
                            customTabConfig.type = "pathways";
                        } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("journeys")) {
                            customTabConfig.type = "journeys";
                        } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("courses")) {
                            customTabConfig.type = "courses";
                        } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("featuredproviders")) {
                            customTabConfig.type = "featuredproviders";
                        } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("virtuallabproviders")) {
                            customTabConfig.type = "virtuallabproviders";
                        } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("trending")) {
                            customTabConfig.type = "trending";
                        } else {
                            // This branch compares case-sensitively, unlike the lower-cased checks
                            // above. A key without "discover/carousel" gets neither an id nor a
                            // type here.
                            if (labelMenuConfig.carouselsKey.contains("discover/carousel")) {
                                String[] keys = labelMenuConfig.carouselsKey.split("/");
                                customTabConfig.id = keys[keys.length - 1];
                                // Channel is tested before card and user, so the first matching
                                // custom path segment sets the subtype. Any other carousel key
                                // becomes plain "carousel"; every key in this branch takes its id
                                // from its last segment.
                                if (labelMenuConfig.carouselsKey.contains("discover/carousel/customCarousel/channel"))
                                    customTabConfig.type = "carouselchannel";
                                else if (labelMenuConfig.carouselsKey.contains("discover/carousel/customCarousel/card"))
                                    customTabConfig.type = "carouselcard";
                                else if (labelMenuConfig.carouselsKey.contains("discover/carousel/customCarousel/user"))
                                    customTabConfig.type = "carouselUser";
                                else
                                    customTabConfig.type = "carousel";
                            }
                        }
                        // The fallback label is the upper-cased type, so a type such as "videos"
                        // shows as "VIDEOS" when no label is configured.
                        if (label == null || label.isEmpty())
                            label = customTabConfig.type.toUpperCase();
                        customTabConfig.label = label;
                        customTabConfig.index = labelMenuConfig.index;
                        customTabConfig.languages = labelMenuConfig.languages;
                        tabConfigs.add(customTabConfig);

                    }
                }
                // Sorting happens before paging, so offset and limit count tabs in index order
                // rather than config order.
                tabConfigs = sortCustomTabs(tabConfigs);
            }
        } else {
            tabConfigs = getDefaultDiscoverTabs(context);
        }
        // The paging applies to the default tabs too. The helper returns subList views, so the
        // result shares storage with the list built above.
        return subListByOffsetAndLimit(tabConfigs, offset, limit);
    }

    /**
     * Uses two sources. When orgFeedCustomTab is non-empty, it alone defines the tabs, and the
     * method returns that sorted list even if it ends up empty and mobile.feed is set. Only
     * otherwise does it fall back to the todaysLearning and teamLearning entries under
     * mobile.feed. It returns null when the org is null or neither source exists.
     */
    public static List<CustomTabConfig> getFeedTabs(Organization org, Context context) {
        if (org != null) {
            if (org.orgFeedCustomTab != null && org.orgFeedCustomTab.size() > 0) {
                List<CustomTabConfig> tabConfigs = new ArrayList<>();

                for (OrgLabelMenuConfig labelMenuConfig : org.orgFeedCustomTab) {
                    // Entries without a key are skipped, because the tab type is derived from that
                    // key below.
                    if (!labelMenuConfig.visible || labelMenuConfig.carouselsKey == null)
                        continue;

                    // The label and url are copied before the type is known; entries that match no
                    // type are built and then dropped.
                    String label = getMenuLabel(context, labelMenuConfig);
                    CustomTabConfig customTabConfig = new CustomTabConfig();
                    customTabConfig.label = label;
                    customTabConfig.index = labelMenuConfig.index;
                    customTabConfig.url = labelMenuConfig.url;
                    customTabConfig.languages = labelMenuConfig.languages;
                    boolean shouldAdd = true;
                    // "todayslearningsearch" must be tested before "todayslearning", since the
                    // latter is a substring of the former; swapping them would classify search
                    // tabs as plain today's learning.
                    if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("todayslearningsearch")) {
                        customTabConfig.type = "todayslearningsearch";
                    } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("todayslearning")) {
                        customTabConfig.type = "todayslearning";
                    } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("teamlearning")) {
                        customTabConfig.type = "teamlearning";
                    } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("featured")) {
                        customTabConfig.type = "featured";
                    } else if (customTabConfig.url != null && customTabConfig.url.toLowerCase(Locale.US).contains("courses")) {
                        customTabConfig.type = "courses";
                    } else if (labelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("myassignments")) {
                        customTabConfig.type = "myassignments";
                    }else if (customTabConfig.url != null && customTabConfig.url.toLowerCase(Locale.US).contains("api")) {
                        // A url containing "api" becomes a custom tab, with its url given a
                        // leading slash; "api/feed" becomes "/api/feed".
                        customTabConfig.type = "customtab";
                        if (!customTabConfig.url.startsWith("/"))
                            customTabConfig.url = "/" + customTabConfig.url;
                    } else {
                        // An entry that matches no rule is left out of the result entirely.
                        shouldAdd = false;
                    }

                    if (shouldAdd) {
                        tabConfigs.add(customTabConfig);
                    }
                }

                return sortCustomTabs(tabConfigs);
            }
        }

        // Fallback used when no custom feed tabs exist. It builds at most two tabs and returns a
        // sorted, possibly empty list whenever mobile.feed is present.
        if (org != null && org.mobile != null && org.mobile.feed != null) {
            List<CustomTabConfig> tabConfigs = new ArrayList<>();
            if (org.mobile.feed.todaysLearning != null && org.mobile.feed.todaysLearning.visible) {
                String label = getMenuLabel(context, org.mobile.feed.todaysLearning);
                CustomTabConfig customTabConfig = new CustomTabConfig();
                // The string resource is used only when getMenuLabel returns null. An entry whose
                // label and defaultLabel are both empty yields "", which is not null, so the tab
                // label stays empty.
                customTabConfig.label = label != null ? label : context.getString(R.string.screen_label_today_learning);
                customTabConfig.type = "todayslearning";
                customTabConfig.index = org.mobile.feed.todaysLearning.index;
                customTabConfig.languages = org.mobile.feed.todaysLearning.languages;
                tabConfigs.add(customTabConfig);
            }

            if (org.mobile.feed.teamLearning != null && org.mobile.feed.teamLearning.visible) {
                String label = getMenuLabel(context, org.mobile.feed.teamLearning);
                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = label != null ? label : context.getString(R.string.screen_label_recommended);
                customTabConfig.type = "teamlearning";
                customTabConfig.index = org.mobile.feed.teamLearning.index;
                customTabConfig.languages = org.mobile.feed.teamLearning.languages;
                tabConfigs.add(customTabConfig);
            }
            return sortCustomTabs(tabConfigs);
        }
        return null;
    }

    /**
     * Returns null when the learn block is missing. Otherwise it builds up to three tabs, courses,
     * bookmarks and assignments, and sorts them by index. Unlike the other builders, these tabs
     * carry no languages list. The position value only shapes the preference key below.
     */
    public static List<CustomTabConfig> getLearnTabs(Organization org, Context context, int position) {
        if (org == null || org.mobile == null || org.mobile.learn == null)
            return null;
        List<CustomTabConfig> tabConfigs = new ArrayList<>();

        if (org.mobile.learn.courses != null && org.mobile.learn.courses.visible) {
            String label = getMenuLabel(context, org.mobile.learn.courses);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.screen_label_courses);
            customTabConfig.type = "courses";
            customTabConfig.index = org.mobile.learn.courses.index;
            tabConfigs.add(customTabConfig);
        }

        if (org.mobile.learn.bookmarks != null && org.mobile.learn.bookmarks.visible) {
            String label = getMenuLabel(context, org.mobile.learn.bookmarks);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.screen_label_mybookmarks);
            customTabConfig.type = "bookmarks";
            customTabConfig.index = org.mobile.learn.bookmarks.index;
            tabConfigs.add(customTabConfig);
        }

        // Whenever the assignments entry exists, its visibility is written to the preference
        // "is_my_assignment_enable_learn_" plus position, such as
        // "is_my_assignment_enable_learn_2". A false value overwrites an earlier true. A null
        // entry leaves any stored value untouched.
        if (org.mobile.learn.assignments != null) {
            PresentationUtility.saveBooleanPref(context,
                    "is_my_assignment_enable_learn_" + position,
                    org.mobile.learn.assignments.visible);
            if (org.mobile.learn.assignments.visible) {
                String label = getMenuLabel(context, org.mobile.learn.assignments);
                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = label != null ? label : context.getString(R.string.screen_label_myassignments);
                customTabConfig.type = "assignments";
                customTabConfig.index = org.mobile.learn.assignments.index;
                tabConfigs.add(customTabConfig);
            }

        }

        return sortCustomTabs(tabConfigs);
    }

    /**
     * Returns null when any container from mobile down to myContent is missing. Otherwise it adds
     * each visible content entry in a fixed check order, up to eight, then sorts them by index. A
     * dismissed tab may be appended after the sort.
     */
    public static List<CustomTabConfig> getMeTabs(Organization org, Context context, User user) {
        if (org == null || org.mobile == null || org.mobile.meTabV2 == null ||
                org.mobile.meTabV2.meTabContent == null ||
                org.mobile.meTabV2.meTabContent.myContent == null)
            return null;
        List<CustomTabConfig> tabConfigs = new ArrayList<>();

        if (org.mobile.meTabV2.meTabContent.myContent.mySmartbites != null && org.mobile.meTabV2.meTabContent.myContent.mySmartbites.visible) {
            String label = getMenuLabel(context, org.mobile.meTabV2.meTabContent.myContent.mySmartbites);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.profile_my_contents_smartbites);
            customTabConfig.type = "smartbite";
            customTabConfig.index = org.mobile.meTabV2.meTabContent.myContent.mySmartbites.index;
            customTabConfig.languages = org.mobile.meTabV2.meTabContent.myContent.mySmartbites.languages;
            tabConfigs.add(customTabConfig);
        }

        if (org.mobile.meTabV2.meTabContent.myContent.myPathways != null && org.mobile.meTabV2.meTabContent.myContent.myPathways.visible) {
            String label = getMenuLabel(context, org.mobile.meTabV2.meTabContent.myContent.myPathways);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.profile_my_contents_pathways);
            customTabConfig.type = "pathways";
            customTabConfig.index = org.mobile.meTabV2.meTabContent.myContent.myPathways.index;
            customTabConfig.languages = org.mobile.meTabV2.meTabContent.myContent.myPathways.languages;
            tabConfigs.add(customTabConfig);
        }

        if (org.mobile.meTabV2.meTabContent.myContent.myLivestreams != null && org.mobile.meTabV2.meTabContent.myContent.myLivestreams.visible) {
            String label = getMenuLabel(context, org.mobile.meTabV2.meTabContent.myContent.myLivestreams);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.profile_my_contents_livestreams);
            customTabConfig.type = "videos";
            customTabConfig.index = org.mobile.meTabV2.meTabContent.myContent.myLivestreams.index;
            customTabConfig.languages = org.mobile.meTabV2.meTabContent.myContent.myLivestreams.languages;
            tabConfigs.add(customTabConfig);
        }

        if (org.mobile.meTabV2.meTabContent.myContent.myPitches != null && org.mobile.meTabV2.meTabContent.myContent.myPitches.visible) {
            String label = getMenuLabel(context, org.mobile.meTabV2.meTabContent.myContent.myPitches);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.home_tab_title_my_pitch);
            customTabConfig.type = "pitches";
            customTabConfig.index = org.mobile.meTabV2.meTabContent.myContent.myPitches.index;
            customTabConfig.languages = org.mobile.meTabV2.meTabContent.myContent.myPitches.languages;
            tabConfigs.add(customTabConfig);
        }

        if (org.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard != null && org.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.visible) {
            String label = getMenuLabel(context, org.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.profile_my_contents_shared_with_me);
            customTabConfig.type = "shared";
            customTabConfig.index = org.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.index;
            customTabConfig.languages = org.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.languages;
            tabConfigs.add(customTabConfig);
        }

        if (org.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard != null && org.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.visible) {
            String label = getMenuLabel(context, org.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.profile_my_contents_shared_with_team);
            customTabConfig.type = "team_shared";
            customTabConfig.index = org.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.index;
            customTabConfig.languages = org.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.languages;
            tabConfigs.add(customTabConfig);
        }

        if (org.mobile.meTabV2.meTabContent.myContent.myCompletedCard != null && org.mobile.meTabV2.meTabContent.myContent.myCompletedCard.visible) {
            String label = getMenuLabel(context, org.mobile.meTabV2.meTabContent.myContent.myCompletedCard);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.profile_my_contents_completed_by_me);
            customTabConfig.type = "completed";
            customTabConfig.index = org.mobile.meTabV2.meTabContent.myContent.myCompletedCard.index;
            customTabConfig.languages = org.mobile.meTabV2.meTabContent.myContent.myCompletedCard.languages;
            tabConfigs.add(customTabConfig);
        }

        if (org.mobile.meTabV2.meTabContent.myContent.myPrivateCard != null && org.mobile.meTabV2.meTabContent.myContent.myPrivateCard.visible) {
            String label = getMenuLabel(context, org.mobile.meTabV2.meTabContent.myContent.myPrivateCard);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.profile_my_contents_private_cards);
            customTabConfig.type = "private";
            customTabConfig.index = org.mobile.meTabV2.meTabContent.myContent.myPrivateCard.index;
            customTabConfig.languages = org.mobile.meTabV2.meTabContent.myContent.myPrivateCard.languages;
            tabConfigs.add(customTabConfig);
        }

        if (org.mobile.meTabV2.meTabContent.myContent.myJourneys != null && org.mobile.meTabV2.meTabContent.myContent.myJourneys.visible) {
            String label = getMenuLabel(context, org.mobile.meTabV2.meTabContent.myContent.myJourneys);
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = label != null ? label : context.getString(R.string.profile_my_contents_journey);
            customTabConfig.type = "journey";
            customTabConfig.index = org.mobile.meTabV2.meTabContent.myContent.myJourneys.index;
            customTabConfig.languages = org.mobile.meTabV2.meTabContent.myContent.myJourneys.languages;
            tabConfigs.add(customTabConfig);
        }

        // The returned reference is the same list that was sorted, so the dismissed tab added next
        // always lands last, whatever index it holds.
        List<CustomTabConfig> result = sortCustomTabs(tabConfigs);

        // The dismissed tab depends on the user's permission from UserPermissionUtil rather than
        // on org config. Its label always comes from the string resource, and its index is never
        // assigned.
        if (UserPermissionUtil.hasDismissAssignmentPermission(user)) {
            CustomTabConfig dismisstab = new CustomTabConfig();
            dismisstab.label = context.getString(R.string.dismissed_label);
            dismisstab.type = "dismissed";
            result.add(dismisstab);
        }

        return result;
    }

    /**
     * Returns a new list on each call with seven fixed tabs whose indexes run 0 to 6 in insertion
     * order. It therefore needs no sorting. Callers that page it get views of a list no one else
     * holds.
     */
    public static List<CustomTabConfig> getDefaultDiscoverTabs(Context context) {
        List<CustomTabConfig> tabConfigs = new ArrayList<>();

        CustomTabConfig customTabConfig0 = new CustomTabConfig();
        customTabConfig0.label = context.getString(R.string.channels);
        customTabConfig0.type = "channels";
        customTabConfig0.index = 0;
        tabConfigs.add(customTabConfig0);

        CustomTabConfig customTabConfig1 = new CustomTabConfig();
        customTabConfig1.label = context.getString(R.string.streams);
        customTabConfig1.type = "videos";
        customTabConfig1.index = 1;
        tabConfigs.add(customTabConfig1);

        CustomTabConfig customTabConfig2 = new CustomTabConfig();
        customTabConfig2.label = context.getString(R.string.influencers_and_experts);
        customTabConfig2.type = "users";
        customTabConfig2.index = 2;
        tabConfigs.add(customTabConfig2);

        CustomTabConfig customTabConfig3 = new CustomTabConfig();
        customTabConfig3.label = context.getString(R.string.pathways);
        customTabConfig3.type = "pathways";
        customTabConfig3.index = 3;
        tabConfigs.add(customTabConfig3);

        CustomTabConfig customTabConfig4 = new CustomTabConfig();
        customTabConfig4.label = context.getString(R.string.courses_header);
        customTabConfig4.type = "courses";
        customTabConfig4.index = 4;
        tabConfigs.add(customTabConfig4);

        CustomTabConfig customTabConfig5 = new CustomTabConfig();
        customTabConfig5.label = context.getString(R.string.discover_premium_content);
        customTabConfig5.type = "featuredproviders";
        customTabConfig5.index = 5;
        tabConfigs.add(customTabConfig5);

        CustomTabConfig customTabConfig6 = new CustomTabConfig();
        customTabConfig6.label = context.getString(R.string.discover_trending_content);
        customTabConfig6.type = "trending";
        customTabConfig6.index = 6;
        tabConfigs.add(customTabConfig6);

        return tabConfigs;
    }

    /**
     * Returns the org's own list reference, or null when org is null.
     */
    public static List<Topic> getDefaultTopics(Organization org) {
        return org != null ? org.defaultTopics : null;
    }

    /**
     * Returns null when the discover block is missing or the type is not one of the six handled
     * strings, so "trending" and "journeys" get null. It goes through getMenuLabel, so the entry's
     * languages list is not consulted.
     */
    public static String getDiscoverLabel(Context context, Organization org, String type) {
        if (org == null || org.mobile == null || org.mobile.discover == null)
            return null;

        switch (type) {
            case "courses":
                return getMenuLabel(context, org.mobile.discover.courses);
            case "pathways":
                return getMenuLabel(context, org.mobile.discover.pathways);
            case "users":
                return getMenuLabel(context, org.mobile.discover.users);
            case "videos":
                return getMenuLabel(context, org.mobile.discover.videos);
            case "channels":
                return getMenuLabel(context, org.mobile.discover.channels);
            case "featuredproviders":
                return getMenuLabel(context, org.mobile.discover.featuredProviders);
        }
        return null;
    }

    /**
     * Prefers a non-empty label and otherwise takes defaultLabel even when that is empty. A
     * non-empty choice is mapped through GetStringIdForDefaultLabel. A null config, or null label
     * and defaultLabel, gives null; an empty defaultLabel with an empty label gives "". For
     * example, label "" and defaultLabel "Courses" returns getLabel(context, "Courses").
     */
    public static String getMenuLabel(Context context, OrgLabelMenuConfig labelMenuConfig) {
        String label = null;
        if (labelMenuConfig != null) {
            if (labelMenuConfig.label != null && labelMenuConfig.label.length() > 0) {
                label = labelMenuConfig.label;

            } else if (labelMenuConfig.defaultLabel != null) {
                label = labelMenuConfig.defaultLabel;
            }
        }

        if (label != null && label.length() > 0) {
            return GetStringIdForDefaultLabel.getInstance().getLabel(context, label);
        }
        return label;
    }

    /**
     * Returns null when any container down to myContent is missing, or when the type is not
     * handled. It resolves through getLocalizedLabel, so a translation for the current language
     * wins over the configured label.
     */
    public static String getMeTabLabel(Organization org, String type, Context context) {
        if (org == null || org.mobile == null || org.mobile.meTabV2 == null ||
                org.mobile.meTabV2.meTabContent == null || org.mobile.meTabV2.meTabContent.myContent == null)
            return null;

        switch (type) {
            case "smartbite":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.mySmartbites.languages,
                        org.mobile.meTabV2.meTabContent.myContent.mySmartbites.label,
                        org.mobile.meTabV2.meTabContent.myContent.mySmartbites.defaultLabel);
            case "pathways":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.myPathways.languages,
                        org.mobile.meTabV2.meTabContent.myContent.myPathways.label,
                        org.mobile.meTabV2.meTabContent.myContent.myPathways.defaultLabel);
            case "videos":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.myLivestreams.languages,
                        org.mobile.meTabV2.meTabContent.myContent.myLivestreams.label,
                        org.mobile.meTabV2.meTabContent.myContent.myLivestreams.defaultLabel);
            case "pitches":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.myPitches.languages,
                        org.mobile.meTabV2.meTabContent.myContent.myPitches.label,
                        org.mobile.meTabV2.meTabContent.myContent.myPitches.defaultLabel);
            case "shared":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.languages,
                        org.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.label,
                        org.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.defaultLabel);
            case "team_shared":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.languages,
                        org.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.label,
                        org.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.defaultLabel);
            case "completed":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.myCompletedCard.languages,
                        org.mobile.meTabV2.meTabContent.myContent.myCompletedCard.label,
                        org.mobile.meTabV2.meTabContent.myContent.myCompletedCard.defaultLabel);
            case "private":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.myPrivateCard.languages,
                        org.mobile.meTabV2.meTabContent.myContent.myPrivateCard.label,
                        org.mobile.meTabV2.meTabContent.myContent.myPrivateCard.defaultLabel);
            case "journey":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.myJourneys.languages,
                        org.mobile.meTabV2.meTabContent.myContent.myJourneys.label,
                        org.mobile.meTabV2.meTabContent.myContent.myJourneys.defaultLabel);
            case "channel":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.myContent.myChannels.languages,
                        org.mobile.meTabV2.meTabContent.myContent.myChannels.label,
                        org.mobile.meTabV2.meTabContent.myContent.myChannels.defaultLabel);

            // The "group" case reads from meTabContent.groups rather than myContent, so the
            // myContent null check above does not cover it.
            case "group":
                return getLocalizedLabel(context, org.mobile.meTabV2.meTabContent.groups.myGroups.languages,
                        org.mobile.meTabV2.meTabContent.groups.myGroups.label,
                        org.mobile.meTabV2.meTabContent.groups.myGroups.defaultLabel);
        }
        return null;
    }

    /**
     * Returns "" rather than null when the create block is missing or the action is unknown. Smart
     * bite resolves through getMenuLabel, with no language lookup, and can return null. The other
     * three resolve through getLocalizedLabel.
     */
    public static String getCreateLabel(Context context, Organization org, String action) {
        if (org == null || org.mobile == null || org.mobile.create == null) {
            return "";
        }

        switch (action) {
            case "live_stream_type":
                return getLocalizedLabel(context, org.mobile.create.livestream.languages,
                        org.mobile.create.livestream.label,
                        org.mobile.create.livestream.defaultLabel);
            case "create_smart_bite_type":
                return getMenuLabel(context, org.mobile.create.createSmartbite);
            case "perfect_your_pitch_type":
                return getLocalizedLabel(context, org.mobile.create.perfectYourPitch.languages,
                        org.mobile.create.perfectYourPitch.label,
                        org.mobile.create.perfectYourPitch.defaultLabel);
            case "ama_type":
                return getLocalizedLabel(context, org.mobile.create.ama.languages,
                        org.mobile.create.ama.label,
                        org.mobile.create.ama.defaultLabel);

        }
        return "";
    }

    /**
     * Returns a window of the list as subList views that share storage with the source. A limit of
     * -1 means no limit. For example, with seven tabs, offset 5 and limit 4 give subList(5, min(9,
     * 7)), which is two tabs. Offset 7 or more gives an empty view, and offset 0 with limit -1
     * gives a view of the whole list.
     */
    private static <T> List<T> subListByOffsetAndLimit(List<T> list, int offset, int limit) {
        //defensive check
        if (offset < 0 || limit < -1)
            return list;

        if (list == null)
            return null;

        try {
            // Offsets past the end are handled first, so the subList calls below always receive a
            // start index within bounds.
            if (offset > 0) {
                if (offset >= list.size()) {
                    // A zero-length view at the start is valid even for an empty list, so any
                    // offset beyond the size yields an empty result rather than an exception.
                    return list.subList(0, 0);//return empty list
                }

                if (limit > -1)
                    return list.subList(offset, Math.min(limit + offset, list.size()));
                return list.subList(offset, list.size());
            }

            // With offset 0 only the limit applies; Math.min keeps the end index at or below the
            // size, so limit 10 on seven tabs returns all seven.
            if (limit > -1)
                return list.subList(0, Math.min(limit, list.size()));
            return list.subList(0, list.size());
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSubListBasedOnOffsetAndLimit ==>> " + e.getMessage());
        }
        return list;
    }

    /**
     * Returns the languageTranslation of the first entry whose defaultLanguage equals the current
     * language name, ignoring case, and otherwise strFromConstants. Unlike getLocalizedLabel, the
     * result is not mapped through GetStringIdForDefaultLabel. For example, language "English"
     * with an entry for "english" and translation "Learn" returns "Learn".
     */
    public static String getLanguageTranslation(Context context,List<Languages> languages,String strFromConstants){
        String localLanguageDefault = OrganizationUtil.getLanguageName(context);
        String label = strFromConstants;
        if(languages!=null && languages.size()>0){
            for(int i=0;i<languages.size();i++){
                if(localLanguageDefault.equalsIgnoreCase(languages.get(i).defaultLanguage)){
                    label=languages.get(i).languageTranslation;
                    break;
                }
            }
        }
        return label;

    }

    /**
     * A matching language entry returns its translation at once, skipping the
     * GetStringIdForDefaultLabel mapping. Otherwise the label is localizedText when
     * PresentationUtility.isNonBlank accepts it, else defaultLabel when accepted, else "", and
     * that value is mapped. For example, with no language match, a blank localizedText and
     * defaultLabel "My Pitches", the result is getLabel(context, "My Pitches").
     */
    public static String getLocalizedLabel(Context context, List<Languages> languages, String localizedText, String defaultLabel) {
        String label = null;
        String localLanguageDefault = OrganizationUtil.getLanguageName(context);
        if (languages != null && languages.size() > 0) {
            for (int i = 0; i < languages.size(); i++) {
                if (localLanguageDefault.equalsIgnoreCase(languages.get(i).defaultLanguage)) {
                    return languages.get(i).languageTranslation;
                }
            }
        }

        if (label == null) {
            if (PresentationUtility.isNonBlank(localizedText))
                label = localizedText;
            else if (PresentationUtility.isNonBlank(defaultLabel))
                label = defaultLabel;
            else
                label = "";
        }

        return GetStringIdForDefaultLabel.getInstance().getLabel(context, label);
    }

    /**
     * A missing org or announcements config counts as hidden; otherwise the config's getVisible
     * value decides.
     */
    public static boolean isAnnouncementsVisible(Organization org) {
        return org != null && org.announcementsConfig != null && org.announcementsConfig.getVisible();
    }

    /**
     * Every link in the chain must be present and the channels entry visible; any missing level
     * gives false.
     */
    public static boolean isChannelsTopMenuVisible(Organization organization) {
        return organization != null && organization.mobile != null
                && organization.mobile.topMenu != null
                && organization.mobile.topMenu.channels != null
                && organization.mobile.topMenu.channels.visible;
    }

    /**
     * Scans visible entries whose key starts with the custom channel carousel path. The first one
     * that has a design and whose numeric id equals the parsed discover.carouselId decides the
     * result. It returns true unless that design is "default", compared ignoring case. For
     * example, design "grid" with id 12 and carouselId "12" gives true. Entries without a design,
     * or a null carouselId, are skipped.
     */
    public static boolean isChannelCarouselCustomDesign(Organization org, Discover discover) {
        if (org == null || discover == null || org.orgDiscoverCustomTab == null || org.orgDiscoverCustomTab.size() <= 0)
            return false;

        for (OrgLabelMenuConfig labelMenuConfig : org.orgDiscoverCustomTab) {
            if (!labelMenuConfig.visible)
                continue;

            if (labelMenuConfig.carouselsKey != null &&
                    labelMenuConfig.carouselsKey.startsWith("discover/carousel/customCarousel/channel")) {
                if (labelMenuConfig.design == null || discover.carouselId == null)
                    continue;

                if (Integer.parseInt(discover.carouselId) != labelMenuConfig.id)
                    continue;

                return !"default".equalsIgnoreCase(labelMenuConfig.design);
            }
        }

        return false;
    }

    /**
     * Requires the top-menu create entry to be visible and at least one create option to pass
     * isCreateOptionVisible. That check treats missing entries as visible, so with no create block
     * at all the option clause is true.
     */
    public static boolean isCreateMenuVisible(Organization organization) {
        return organization != null &&
                organization.mobile.topMenu.create.visible && //Top Menu should be visible
                (isCreateOptionVisible(organization.mobile, "create_smart_bite_type") || //One these options visible
                                isCreateOptionVisible(organization.mobile, "live_stream_type") ||
                                isCreateOptionVisible(organization.mobile, "perfect_your_pitch_type") ||
                                isCreateOptionVisible(organization.mobile, "ama_type")
                );
    }

    /**
     * A missing entry at any level gives false, so course instructors stay shown unless the flag
     * is explicitly visible.
     */
    public static boolean isHideCourseInstructor(Organization organization) {
        return organization != null && organization.mobile != null && organization.mobile.settings != null && organization.mobile.settings.hideCourseInstructor != null && organization.mobile.settings.hideCourseInstructor.visible;
    }

    /**
     * The context is only checked for null. Visibility itself comes from the org's learning queue
     * config through getVisible.
     */
    public static boolean isLearningQueueVisible(Organization organization, Context context) {
        return organization != null && context != null && organization.learningQueueConfig != null && organization.learningQueueConfig.getVisible();
    }

    /**
     * Every missing container, missing entry or unknown action gives false; only an explicit
     * visible flag shows a profile section.
     */
    public static boolean isProfileSectionVisible(Organization org, String action) {
        if (org == null || org.mobile == null || org.mobile.meTabV2 == null ||
                org.mobile.meTabV2.meTabContent == null || org.mobile.meTabV2.meTabContent.profile == null)
            return false;

        switch (action) {
            case "clcOverview":
                return org.mobile.meTabV2.meTabContent.profile.clcOverview != null && org.mobile.meTabV2.meTabContent.profile.clcOverview.visible;
            case "clcBadges":
                return org.mobile.meTabV2.meTabContent.profile.clcBadges != null && org.mobile.meTabV2.meTabContent.profile.clcBadges.visible;
            case "pathwayBadges":
                return org.mobile.meTabV2.meTabContent.profile.pathwayBadges != null && org.mobile.meTabV2.meTabContent.profile.pathwayBadges.visible;
            case "profileScore":
                return org.mobile.meTabV2.meTabContent.profile.profileScore != null && org.mobile.meTabV2.meTabContent.profile.profileScore.visible;
        }
        return false;
    }

    /**
     * Each case null-checks its own stats entry and returns false when anything is missing or the
     * action is unknown.
     */
    public static boolean isMeTabStatVisible(Organization org, String action) {
        if (org == null || org.mobile == null || org.mobile.meTabV2 == null)
            return false;

        switch (action) {
            case "smartbiteScore":
                return org.mobile.meTabV2.meTabStats != null && org.mobile.meTabV2.meTabStats.meTabStatsSmartbiteScore != null &&
                        org.mobile.meTabV2.meTabStats.meTabStatsSmartbiteScore.visible;
            case "followers":
                return org.mobile.meTabV2.meTabStats != null && org.mobile.meTabV2.meTabStats.meTabStatsFollowers != null &&
                        org.mobile.meTabV2.meTabStats.meTabStatsFollowers.visible;
            case "following":
                return org.mobile.meTabV2.meTabStats != null && org.mobile.meTabV2.meTabStats.meTabStatsFollowing != null &&
                        org.mobile.meTabV2.meTabStats.meTabStatsFollowing.visible;
            case "careerAdvisor":
                return org.mobile.meTabV2.meTabStats != null && org.mobile.meTabV2.meTabStats.meCareerAdvisor != null &&
                        org.mobile.meTabV2.meTabStats.meCareerAdvisor.visible;
            case "leaderboard":
                return org.mobile.meTabV2.meTabStats != null && org.mobile.meTabV2.meTabStats.meLeaderboard != null &&
                        org.mobile.meTabV2.meTabStats.meLeaderboard.visible;
            case "expertise":
                return org.mobile.meTabV2.meTabStats != null && org.mobile.meTabV2.meTabStats.meExpertise != null &&
                        org.mobile.meTabV2.meTabStats.meExpertise.visible;
            case "interest":
                return org.mobile.meTabV2.meTabStats != null && org.mobile.meTabV2.meTabStats.meInterest != null &&
                        org.mobile.meTabV2.meTabStats.meInterest.visible;
            // The "group" case reads meTabSections instead of meTabStats, so it is checked
            // separately from the stats block.
            case "group":
                return org.mobile.meTabV2.meTabSections != null && org.mobile.meTabV2.meTabSections.meTabSectionsMyGroups != null &&
                        org.mobile.meTabV2.meTabSections.meTabSectionsMyGroups.visible;
        }
        return false;
    }


    /**
     * Reads the same visible flag that getLearnTabs stores in preferences, but returns false when
     * any container is missing.
     */
    public static boolean isAssignmentsVisible(Organization org) {
        if (org == null || org.mobile == null || org.mobile.learn == null || org.mobile.learn.assignments == null)
            return false;

        return org.mobile.learn.assignments.visible;
    }

    /**
     * Every level down to myChannels must be present and visible; otherwise it gives false.
     */
    public static boolean isMyChannelsVisible(Organization org) {
        return org != null && org.mobile != null && org.mobile.meTabV2 != null && org.mobile.meTabV2.meTabContent != null && org.mobile.meTabV2.meTabContent.myContent != null && org.mobile.meTabV2.meTabContent.myContent.myChannels != null && org.mobile.meTabV2.meTabContent.myContent.myChannels.visible;
    }
}
