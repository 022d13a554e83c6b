/*
 * Turns one organization-settings record of the form id, name, value into an OrganizationConfig,
 * with Gson calling deserialize once per record. The name decides which field the value fills. A
 * primitive value is always kept as text and, for a set of known names, also read as a boolean or
 * a string. An object value is mapped by Gson into one of several model types. For the
 * customization record, deserialize collects discover and feed carousels, lets Gson build the
 * whole tree, and then reads the raw JSON again to attach per-language labels through
 * parseLanguages and parseEntryLanguages, while failures inside each name branch are logged with
 * Timber and leave the affected fields unset.
 */
package com.galvatro.adapter;

import com.galvatro.model.Languages;
import com.galvatro.model.ManagerDashboardValue;
import com.galvatro.model.OnBoardingMicroServiceConfig;
import com.galvatro.model.OnBoardingTopicLimit;
import com.galvatro.model.OrgCustomizationValue;
import com.galvatro.model.OrgLabelMenuConfig;
import com.galvatro.model.OrgPrivacyOptions;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.TaxonomyDomain;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The adapter keeps no fields: the tab lists and the result are locals of deserialize, and every
 * parse below uses a new Gson instance, so no state carries over from one record to the next.
 */
@SuppressWarnings("Duplicates")
public class OrganizationTypeAdapter implements JsonDeserializer<OrganizationConfig> {

    /**
     * Reads the languages child of the given object and returns one Languages per key, in the
     * object's key order. For example {"languages":{"en":"Home","fr":"Accueil"}} yields (en, Home)
     * and then (fr, Accueil). The result is never null: with no languages key it is empty, and any
     * exception, a null argument included, is logged and ends the loop early.
     */
    private List<Languages> parseLanguages(JsonObject labelJsonObject) {
        // Created outside the try so the catch path can still return the entries built so far
        // instead of null.
        List<Languages> languagesList = new ArrayList<>();
        try {
            if (labelJsonObject.has("languages")) {
                Languages languages;
                // getAsJsonObject returns null for a missing key and throws when languages holds a
                // string, array or JSON null; the has check above handles the first case and the
                // catch handles the rest.
                JsonObject languagesJsonObject = labelJsonObject.getAsJsonObject("languages");
                for (Map.Entry<String, JsonElement> entryLanguage : languagesJsonObject.entrySet()) {
                    // Each element starts from a Gson parse of the whole languages object, not of
                    // this one entry, and the two assignments below then write this entry's key
                    // and text into it.
                    languages = new Gson().fromJson(languagesJsonObject, Languages.class);
                    languages.defaultLanguage = entryLanguage.getKey();
                    // getAsString needs a primitive; a nested object or array here throws, and the
                    // catch then returns only the languages already added, in their original
                    // order.
                    languages.languageTranslation = entryLanguage.getValue().getAsString();
                    languagesList.add(languages);
                }
            }
        } catch (Exception e) {
            // Logging is the only reaction, so a caller gets a shorter list and cannot tell a
            // partial result from a complete one.
            Timber.e("Exception caught in getLanguages() :-"+e.getMessage());
        }
        return languagesList;
    }

    /**
     * Shortcut for map-entry loops. The entry's value must be a JSON object: getAsJsonObject runs
     * here, outside parseLanguages's own try, so a non-object throws straight to the caller's
     * catch. The entry key is not used.
     */
    private List<Languages> parseEntryLanguages(Map.Entry<String, JsonElement> entry) {
        return parseLanguages(entry.getValue().getAsJsonObject());
    }

    /**
     * Gson calls this for each element declared as OrganizationConfig. It returns a new config
     * whose fields are set only as far as this one record's name and value call for, so each call
     * fills at most one of the named branches below. The two tab lists are local to the call, so
     * only the customization branch of this same record can fill them.
     */
    @Override
    public OrganizationConfig deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject organizationJsonObject = null;
        OrganizationConfig organationConfig = null;
        // Carousel lists collected while the customization record is read and attached to
        // orgCustomizationValue at the very end, once Gson has created that object. For every
        // other record name they stay empty.
        List<OrgLabelMenuConfig> orgCustomizationDiscoverCustomTab = new ArrayList<>();
        List<OrgLabelMenuConfig> orgCustomizationFeedCustomTab = new ArrayList<>();

        // A null element gives a null result rather than an empty config. An element that is not a
        // JSON object makes getAsJsonObject throw, and nothing in this method catches that.
        if (jsonElement != null) {
            organizationJsonObject = jsonElement.getAsJsonObject();
        }

        if (organizationJsonObject != null) {
            organationConfig = new OrganizationConfig();
            // All three keys are optional: get returns null for a missing key, and each later use
            // is guarded by a null check.
            JsonElement idJsonElement = organizationJsonObject.get("id");
            JsonElement nameJsonElement = organizationJsonObject.get("name");
            JsonElement valueJsonElement = organizationJsonObject.get("value");

            // getAsInt and getAsString run outside any try, so a non-numeric id or a non-primitive
            // name fails the whole call. A JSON null also throws here, because get returns
            // JsonNull rather than null for a key that is present with a null value.
            if (idJsonElement != null) {
                organationConfig.id = idJsonElement.getAsInt();
            }
            if (nameJsonElement != null) {
                organationConfig.name = nameJsonElement.getAsString();
            }
            // A value that is a JSON array or a JSON null matches neither the primitive nor the
            // object branch, and the config keeps only id and name.
            if (valueJsonElement != null) {
                if (valueJsonElement.isJsonPrimitive()) {
                    // The raw text is stored for every primitive value, whatever the name: a
                    // boolean true becomes "true" and the number 5 becomes "5". The name checks
                    // below only add a typed copy in one extra field.
                    organationConfig.value = valueJsonElement.getAsString();
                    // The chain compares the name case-insensitively against each constant in
                    // turn, and only the first match is applied. A name that matches none keeps
                    // just the text above.
                    if (nameJsonElement != null && nameJsonElement.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.IS_NOTIFICATION_SETTINGS_ALLOW)) {
                        try {
                            // Stored as the negation of the payload: a value of true gives
                            // isNotificationSettingsAllow false, and false gives true.
                            organationConfig.isNotificationSettingsAllow = !valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isEmailAndNotificationAllow in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && nameJsonElement.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.REPORTING_CONTENT)) {
                        try {
                            // getAsBoolean on a primitive that is not a JSON boolean parses its
                            // text with Boolean.parseBoolean. So "TRUE" gives true, while 1 or
                            // "yes" give false without reaching the catch. The same holds for
                            // every flag branch below.
                            organationConfig.isContentReportingEnabled = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isContentReportingEnabled in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && nameJsonElement.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.SHOW_CREATOR_IN_CARD)) {
                        try {
                            organationConfig.showCreatorInCard = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting showCreatorInCard in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && nameJsonElement.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.SHOW_CURATOR_IN_CHANNEL)) {
                        try {
                            // The field set here is the curated-view flag for channels, chosen by
                            // the SHOW_CURATOR_IN_CHANNEL name.
                            organationConfig.isCuratedViewEnableForChannel = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting showCreatorInCard in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && nameJsonElement.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.CREATE_PRIVATE_CARD_BY_DEFAULT)) {
                        try {
                            organationConfig.isCreatePrivateCardByDefault = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isCreatePrivateCardByDefault in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && nameJsonElement.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.ENABLE_SKILL_PASSPORT)) {
                        try {
                            organationConfig.isEnableSkillPassport = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isEnableSkillPassport in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && OrgLabelMenuConfig.ENABLE_VIDEO_AUTO_PLAY.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        // From here the constant is the receiver of equalsIgnoreCase. With a
                        // non-null name, which the guard ensures, the result is the same as in the
                        // earlier form.
                        try {
                            organationConfig.isVideoAutoPlayEnabled = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isVideoAutoPlayEnabled in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && OrgLabelMenuConfig.ORG_DUPLICATE_CARD_CREATION_DISABLED.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            // As with the other flags, a failed read leaves this field as the new
                            // OrganizationConfig set it.
                            organationConfig.duplicateCardCreationDisabled = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting duplicateCardCreationDisabled in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && OrgLabelMenuConfig.ENABLE_SELF_SIGN_UP.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            organationConfig.isEnableSelfSignUp = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isEnableSelfSignUp in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && OrgLabelMenuConfig.HIDE_PROVIDER.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            organationConfig.hideProvider = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting hideProvider in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && OrgLabelMenuConfig.CONTENT_TYPE_STANDARDIZATION.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            organationConfig.isContentTypeStandardizationEnable = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting contentTypeStandardization in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && OrgLabelMenuConfig.ENABLE_FORCE_SSO.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            organationConfig.isEnableForceSSO = valueJsonElement.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isEnableForceSSO in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (nameJsonElement != null && OrgLabelMenuConfig.LIVESTREAM_PROVIDER.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            // Unlike the flags this copies the primitive's text, so
                            // liveStreamProvider ends up holding the same text already stored in
                            // value.
                            organationConfig.liveStreamProvider = valueJsonElement.getAsJsonPrimitive().getAsString();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting liveStreamProvider in OrganizationTypeAdapter", e.getMessage());
                        }
                    }
                } else if (nameJsonElement != null && valueJsonElement.isJsonObject()) {
                    // The customization record is read in three stages inside one try. First come
                    // the carousel lists from discover and feed, then a Gson parse of the whole
                    // object, and last the language lists patched from the raw JSON into that
                    // parsed tree.
                    if (OrgLabelMenuConfig.orgCustomizationConfigString.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            // Each entry under discover becomes one OrgLabelMenuConfig. The entry
                            // key is not part of the parsed value, so it is copied into
                            // carouselsKey, and the entry's languages are read separately. For
                            // example, discover {"k1":{...},"k2":{...}} yields two carousels keyed
                            // k1 and k2, in that order.
                            if (valueJsonElement.getAsJsonObject().has("discover")) {
                                JsonObject discoverJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("discover");
                                OrgLabelMenuConfig orgCustomizationDiscoverCarousel;
                                for (Map.Entry<String, JsonElement> entry : discoverJsonObject.entrySet()) {
                                    // Every entry value must be a JSON object. A string or array
                                    // here throws into the shared catch and skips every later
                                    // stage, the Gson parse of the whole object included.
                                    orgCustomizationDiscoverCarousel = new Gson().fromJson(entry.getValue().getAsJsonObject(), OrgLabelMenuConfig.class);
                                    orgCustomizationDiscoverCarousel.carouselsKey = entry.getKey();
                                    orgCustomizationDiscoverCarousel.languagesList = parseEntryLanguages(entry);
                                    orgCustomizationDiscoverCustomTab.add(orgCustomizationDiscoverCarousel);
                                }
                            }

                            // Feed carousels are collected the same way and every feed entry is
                            // included, feed/myAssignments among them, which is also handled on
                            // its own further down.
                            if (valueJsonElement.getAsJsonObject().has("feed")) {
                                JsonObject feedJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("feed");
                                OrgLabelMenuConfig orgCustomizationFeedCarousel;
                                for (Map.Entry<String, JsonElement> entry : feedJsonObject.entrySet()) {
                                    orgCustomizationFeedCarousel = new Gson().fromJson(entry.getValue().getAsJsonObject(), OrgLabelMenuConfig.class);
                                    orgCustomizationFeedCarousel.carouselsKey = entry.getKey();
                                    orgCustomizationFeedCarousel.languagesList = parseEntryLanguages(entry);
                                    orgCustomizationFeedCustomTab.add(orgCustomizationFeedCarousel);
                                }
                            }

                            // This builds the whole customization tree in one Gson pass. It must
                            // run before the language-list steps below, because those steps write
                            // into objects this call creates. If this call fails, the shared catch
                            // below skips every later step in this branch, and the two tab lists
                            // already collected are attached only if another record sets
                            // orgCustomizationValue.
                            OrgCustomizationValue orgCustomizationValue = new Gson().fromJson(valueJsonElement.getAsJsonObject(), OrgCustomizationValue.class);
                            organationConfig.orgCustomizationValue = orgCustomizationValue;

                            // Language lists for the labels below are read from the raw JSON with
                            // parseLanguages and written into the Gson-built tree. The raw layout
                            // nests objects by group and names each leaf with its full slash path,
                            // for example value.feed["feed/myAssignments"].
                            if(valueJsonElement.getAsJsonObject().has("feed")) {
                                JsonObject feedJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("feed");
                                if (feedJsonObject.has("feed/myAssignments")) {
                                    // Each write is guarded by null checks along the Gson-built
                                    // path, so a leaf the model did not fill is skipped without
                                    // failing the branch.
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.feed != null &&
                                            organationConfig.orgCustomizationValue.feed.myAssignments != null) {
                                        // This list is separate from the one the same entry
                                        // already received as a feed carousel above;
                                        // parseLanguages builds a new list on each call.
                                        organationConfig.orgCustomizationValue.feed.myAssignments.languagesList = parseLanguages(feedJsonObject.getAsJsonObject("feed/myAssignments"));
                                    }
                                }
                            }

                            // Each web group requires that web exists and holds the group key, and
                            // the leaves are then looked up by full path, such as
                            // web/labels/interests inside web.labels. If web or labels is not an
                            // object, getAsJsonObject throws and the shared catch ends the branch.
                            if(valueJsonElement.getAsJsonObject().has("web") && valueJsonElement.getAsJsonObject().getAsJsonObject("web").has("labels")) {
                                JsonObject labelJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("web").getAsJsonObject("labels");
                                if (labelJsonObject.has("web/labels/interests")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.web != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelInterest != null) {
                                        organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelInterest.languagesList = parseLanguages(labelJsonObject.getAsJsonObject("web/labels/interests"));
                                    }
                                }

                                // Interests, expertise and the three level labels are each
                                // optional and independent, so a missing leaf skips only its own
                                // write.
                                if (labelJsonObject.has("web/labels/expertise")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.web != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelExpertise != null) {
                                        organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelExpertise.languagesList = parseLanguages(labelJsonObject.getAsJsonObject("web/labels/expertise"));
                                    }
                                }

                                if (labelJsonObject.has("web/labels/beginner")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.web != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelBeginner != null) {
                                        organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelBeginner.languagesList = parseLanguages(labelJsonObject.getAsJsonObject("web/labels/beginner"));
                                    }
                                }

                                if (labelJsonObject.has("web/labels/intermediate")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.web != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelIntermediate != null) {
                                        organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelIntermediate.languagesList = parseLanguages(labelJsonObject.getAsJsonObject("web/labels/intermediate"));
                                    }
                                }

                                if (labelJsonObject.has("web/labels/advanced")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.web != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                            organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelAdvanced != null) {
                                        organationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelAdvanced.languagesList = parseLanguages(labelJsonObject.getAsJsonObject("web/labels/advanced"));
                                    }
                                }
                            }

                            if(valueJsonElement.getAsJsonObject().has("web") && valueJsonElement.getAsJsonObject().getAsJsonObject("web").has("profile")) {
                                JsonObject profileJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("web").getAsJsonObject("profile");
                                // The JSON leaf and the model field differ in name here: teams
                                // feeds orgPeopleFieldsValues and learningQueue feeds
                                // orgLearningQueueValues.
                                if (profileJsonObject.has("web/profile/teams")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.web != null &&
                                            organationConfig.orgCustomizationValue.web.profile != null &&
                                            organationConfig.orgCustomizationValue.web.profile.orgPeopleFieldsValues != null) {
                                        organationConfig.orgCustomizationValue.web.profile.orgPeopleFieldsValues.languagesList = parseLanguages(profileJsonObject.getAsJsonObject("web/profile/teams"));
                                    }
                                }

                                if (profileJsonObject.has("web/profile/learningQueue")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.web != null &&
                                            organationConfig.orgCustomizationValue.web.profile != null &&
                                            organationConfig.orgCustomizationValue.web.profile.orgLearningQueueValues != null) {
                                        organationConfig.orgCustomizationValue.web.profile.orgLearningQueueValues.languagesList = parseLanguages(profileJsonObject.getAsJsonObject("web/profile/learningQueue"));
                                    }
                                }
                            }

                            if(valueJsonElement.getAsJsonObject().has("web") && valueJsonElement.getAsJsonObject().getAsJsonObject("web").has("leftRail")) {
                                JsonObject leftRailJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("web").getAsJsonObject("leftRail");
                                // Announcements is the only leftRail leaf that gets a language
                                // list.
                                if (leftRailJsonObject.has("web/leftRail/announcements")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.web != null &&
                                            organationConfig.orgCustomizationValue.web.leftRail != null && organationConfig.orgCustomizationValue.web.leftRail.leftRailAnnouncements != null) {
                                        organationConfig.orgCustomizationValue.web.leftRail.leftRailAnnouncements.languagesList = parseLanguages(leftRailJsonObject.getAsJsonObject("web/leftRail/announcements"));
                                    }
                                }
                            }

                            if(valueJsonElement.getAsJsonObject().has("mobile") && valueJsonElement.getAsJsonObject().getAsJsonObject("mobile").has("topMenu")) {
                                JsonObject topMenuJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("mobile").getAsJsonObject("topMenu");
                                // The home and discover leaves of mobile.topMenu are handled, and
                                // each assignment replaces whatever list Gson had left in that
                                // field.
                                if (topMenuJsonObject.has("mobile/topMenu/home")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                            organationConfig.orgCustomizationValue.mobile.topMenu != null && organationConfig.orgCustomizationValue.mobile.topMenu.home != null) {
                                        organationConfig.orgCustomizationValue.mobile.topMenu.home.languagesList = parseLanguages(topMenuJsonObject.getAsJsonObject("mobile/topMenu/home"));
                                    }
                                }

                                if (topMenuJsonObject.has("mobile/topMenu/discover")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                            organationConfig.orgCustomizationValue.mobile.topMenu != null && organationConfig.orgCustomizationValue.mobile.topMenu.discover != null) {
                                        organationConfig.orgCustomizationValue.mobile.topMenu.discover.languagesList = parseLanguages(topMenuJsonObject.getAsJsonObject("mobile/topMenu/discover"));
                                    }
                                }
                            }

                            if(valueJsonElement.getAsJsonObject().has("mobile") && valueJsonElement.getAsJsonObject().getAsJsonObject("mobile").has("create")) {
                                JsonObject createJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("mobile").getAsJsonObject("create");
                                // The three create leaves are livestream, perfectYourPitch and
                                // AMA, each checked and written on its own.
                                if (createJsonObject.has("mobile/create/livestream")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                            organationConfig.orgCustomizationValue.mobile.create != null && organationConfig.orgCustomizationValue.mobile.create.livestream != null) {
                                        organationConfig.orgCustomizationValue.mobile.create.livestream.languagesList = parseLanguages(createJsonObject.getAsJsonObject("mobile/create/livestream"));
                                    }
                                }

                                if (createJsonObject.has("mobile/create/perfectYourPitch")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                            organationConfig.orgCustomizationValue.mobile.create != null && organationConfig.orgCustomizationValue.mobile.create.perfectYourPitch != null) {
                                        organationConfig.orgCustomizationValue.mobile.create.perfectYourPitch.languagesList = parseLanguages(createJsonObject.getAsJsonObject("mobile/create/perfectYourPitch"));
                                    }
                                }

                                // The JSON key is spelled AMA while the model field is ama. The
                                // lookup must use the exact key, because JsonObject.has is
                                // case-sensitive.
                                if (createJsonObject.has("mobile/create/AMA")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                            organationConfig.orgCustomizationValue.mobile.create != null && organationConfig.orgCustomizationValue.mobile.create.ama != null) {
                                        organationConfig.orgCustomizationValue.mobile.create.ama.languagesList = parseLanguages(createJsonObject.getAsJsonObject("mobile/create/AMA"));
                                    }
                                }
                            }

                            if(valueJsonElement.getAsJsonObject().has("mobile") && valueJsonElement.getAsJsonObject().getAsJsonObject("mobile").has("learn")) {
                                JsonObject learnJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("mobile").getAsJsonObject("learn");
                                // The learn leaves are assignments, courses and bookmarks. Each is
                                // optional and is written only when both the raw key and the
                                // Gson-built leaf exist.
                                if (learnJsonObject.has("mobile/learn/assignments")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                            organationConfig.orgCustomizationValue.mobile.learn != null && organationConfig.orgCustomizationValue.mobile.learn.assignments != null) {
                                        organationConfig.orgCustomizationValue.mobile.learn.assignments.languagesList = parseLanguages(learnJsonObject.getAsJsonObject("mobile/learn/assignments"));
                                    }
                                }

                                if (learnJsonObject.has("mobile/learn/courses")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                            organationConfig.orgCustomizationValue.mobile.learn != null && organationConfig.orgCustomizationValue.mobile.learn.courses != null) {
                                        organationConfig.orgCustomizationValue.mobile.learn.courses.languagesList = parseLanguages(learnJsonObject.getAsJsonObject("mobile/learn/courses"));
                                    }
                                }

                                if(learnJsonObject.has("mobile/learn/bookmarks")) {
                                    if(organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                            organationConfig.orgCustomizationValue.mobile.learn != null && organationConfig.orgCustomizationValue.mobile.learn.bookmarks != null) {
                                        organationConfig.orgCustomizationValue.mobile.learn.bookmarks.languagesList = parseLanguages(learnJsonObject.getAsJsonObject("mobile/learn/bookmarks"));
                                    }
                                }

                                // The meTabV2 steps sit inside the learn check, so they run only
                                // when mobile.learn exists. meTabV2 is fetched without a has check
                                // and must be present as an object, or the next call throws into
                                // the shared catch.
                                JsonObject meTabV2JsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject("mobile").getAsJsonObject("meTabV2");
                                if (meTabV2JsonObject.has("meTabContent")) {
                                    JsonObject meTabContentJsonObject = meTabV2JsonObject.getAsJsonObject("meTabContent");
                                    if (meTabContentJsonObject.has("myContent")) {
                                        JsonObject myContentJsonObject = meTabContentJsonObject.getAsJsonObject("myContent");
                                        if (organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                                organationConfig.orgCustomizationValue.mobile.meTabV2 != null &&
                                                organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent != null &&
                                                organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent != null) {
                                            OrgLabelMenuConfig orgLabelMenuConfig;
                                            // Unlike the other leaves, each myContent entry is
                                            // rebuilt. Gson parses the entry into a new
                                            // OrgLabelMenuConfig, its languages are attached, and
                                            // the result replaces the matching field of the
                                            // Gson-built myContent. carouselsKey is not set on
                                            // these objects.
                                            for (Map.Entry<String, JsonElement> entry : myContentJsonObject.entrySet()) {
                                                orgLabelMenuConfig = new Gson().fromJson(entry.getValue().getAsJsonObject(), OrgLabelMenuConfig.class);
                                                orgLabelMenuConfig.languagesList = parseEntryLanguages(entry);
                                                // Keys are compared case-insensitively against ten
                                                // full paths. For example, an entry keyed
                                                // mobile/meTabV2/meTabContent/myContent/myPitches,
                                                // in any letter case, lands in
                                                // meTabMyContentMyPitches. An entry whose key
                                                // matches none of the ten is built and then dropped.
                                                if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/mySmartbites")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMySmartbites = orgLabelMenuConfig;
                                                } else if(entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myLivestreams")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyLivestreams = orgLabelMenuConfig;
                                                } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myPathways")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyPathways = orgLabelMenuConfig;
                                                } else if(entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myJourneys")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyJourneys = orgLabelMenuConfig;
                                                } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myPitches")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyPitches = orgLabelMenuConfig;
                                                } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/sharedWithMe")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentSharedWithMe = orgLabelMenuConfig;
                                                } else if(entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/sharedWithTeam")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentSharedWithTeam = orgLabelMenuConfig;
                                                } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myPrivate")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyPrivate = orgLabelMenuConfig;
                                                } else if(entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myCompleted")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyCompleted = orgLabelMenuConfig;
                                                } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myChannels")) {
                                                    organationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyChannels = orgLabelMenuConfig;
                                                }
                                            }
                                        }
                                    }
                                }

                                // meTabSections has one handled leaf, myGroups, which is read into
                                // the Gson-built meTabSectionsMyGroups like the other leaves.
                                if (meTabV2JsonObject.has("meTabSections")) {
                                    JsonObject meTabContentJsonObject = meTabV2JsonObject.getAsJsonObject("meTabSections");
                                    if (meTabContentJsonObject.has("mobile/meTabV2/meTabSections/myGroups")) {
                                        if (organationConfig.orgCustomizationValue != null && organationConfig.orgCustomizationValue.mobile != null &&
                                                organationConfig.orgCustomizationValue.mobile.meTabV2 != null && organationConfig.orgCustomizationValue.mobile.meTabV2.meTabSections != null &&
                                                organationConfig.orgCustomizationValue.mobile.meTabV2.meTabSections.meTabSectionsMyGroups != null) {
                                            organationConfig.orgCustomizationValue.mobile.meTabV2.meTabSections.meTabSectionsMyGroups.languagesList = parseLanguages(meTabContentJsonObject.getAsJsonObject("mobile/meTabV2/meTabSections/myGroups"));
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // One catch covers all three stages, so the first exception ends the
                            // branch. Fields already written, such as orgCustomizationValue or
                            // earlier language lists, are kept, and deserialize still returns the
                            // config.
                            Timber.e("Error :-"+e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.ORG_LIMIT_OPTIONS.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            // The topic-limit object is mapped whole by Gson. A shape Gson cannot
                            // map is logged, and onBoardingTopicLimit stays as the new config left
                            // it.
                            OnBoardingTopicLimit onBoardingTopicLimit = new Gson().fromJson(valueJsonElement.getAsJsonObject(), OnBoardingTopicLimit.class);
                            organationConfig.onBoardingTopicLimit = onBoardingTopicLimit;
                        } catch (Exception e) {
                            Timber.e("Error :-"+e.getMessage());
                        }
                    } else if (nameJsonElement.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.DEFAULT_INTEREST_TOPICS)) {
                        try {
                            OrgCustomizationValue orgCustomizationValue = new Gson().fromJson(valueJsonElement.getAsJsonObject(), OrgCustomizationValue.class);
                            organationConfig.orgCustomizationValue = orgCustomizationValue;
                        } catch (Exception e) {
                            Timber.e("Error :-"+e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.TAXONOMY_DOMAIN.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            // Mapped whole into TaxonomyDomain, and a failure is logged while the
                            // rest of the config is still returned.
                            TaxonomyDomain taxonomyDomain = new Gson().fromJson(valueJsonElement.getAsJsonObject(), TaxonomyDomain.class);
                            organationConfig.taxonomyDomain = taxonomyDomain;
                        } catch (Exception e) {
                            Timber.e("Error :-"+e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.ON_BOARDING_MICRO_SERVICE_CONFIG.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            // Mapped whole into OnBoardingMicroServiceConfig, with the same
                            // log-and-continue handling as the other object branches.
                            OnBoardingMicroServiceConfig onBoardingMicroServiceConfig = new Gson().fromJson(valueJsonElement.getAsJsonObject(), OnBoardingMicroServiceConfig.class);
                            organationConfig.onBoardingMicroServiceConfig = onBoardingMicroServiceConfig;
                        } catch (Exception e) {
                            Timber.e("Error :-"+e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.ORG_CUSTOM_CSS_STYLE.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        // Reads up to three colors as strings. It walks value, then
                        // ORG_KEY_CONFIG, then ORG_KEY_HEADER. The header background color comes
                        // from ORG_KEY_HEADER_BACKGROUND_COLOR, then ORG_KEY_STYLES, then
                        // ORG_KEY_BACKGROUND_COLOR. The search-box colors come from
                        // ORG_KEY_SEARCH_BOX_COLOR, then ORG_KEY_STYLES.
                        try {
                            if (!valueJsonElement.isJsonNull()) {
                                // getAsJsonObject returns null for a missing key, and the
                                // isJsonNull call that follows then throws into the catch. So the
                                // config, header, search-box and styles objects must be present,
                                // or the walk stops with only the colors read so far.
                                JsonObject configJsonObject = valueJsonElement.getAsJsonObject().getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_CONFIG);
                                if (!configJsonObject.isJsonNull()) {
                                    JsonObject headerJsonObject = configJsonObject.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_HEADER);
                                    if (!headerJsonObject.isJsonNull()) {
                                        JsonObject headerBackgroundColorJsonObject = headerJsonObject.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_HEADER_BACKGROUND_COLOR);
                                        // This is the one level tested for absence, so a header
                                        // without a background-color entry still lets the
                                        // search-box colors be read. If the entry is present but
                                        // lacks its styles object, the walk stops before the
                                        // search box.
                                        if (headerBackgroundColorJsonObject != null && !headerBackgroundColorJsonObject.isJsonNull()) {
                                            JsonObject stylesJsonObject = headerBackgroundColorJsonObject.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_STYLES);
                                            if (!stylesJsonObject.isJsonNull()) {
                                                JsonElement backgroundColorJsonElement = stylesJsonObject.get(OrgLabelMenuConfig.ORG_KEY_BACKGROUND_COLOR);
                                                if (backgroundColorJsonElement != null) {
                                                    organationConfig.headerBackgroundColor = backgroundColorJsonElement.getAsString();
                                                }
                                            }
                                        }

                                        // The search box is read after the header background, so a
                                        // failure in that earlier part leaves both search-box
                                        // colors unset.
                                        JsonObject searchBoxColorJsonObject = headerJsonObject.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_SEARCH_BOX_COLOR);
                                        if (!searchBoxColorJsonObject.isJsonNull()) {
                                            JsonObject searchBoxStylesJsonObject = searchBoxColorJsonObject.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_STYLES);
                                            if (!searchBoxStylesJsonObject.isJsonNull()) {
                                                JsonElement searchBoxBackgroundColorJsonElement = searchBoxStylesJsonObject.get(OrgLabelMenuConfig.ORG_KEY_BACKGROUND_COLOR);
                                                if (searchBoxBackgroundColorJsonElement != null) {
                                                    organationConfig.searchBoxBackgroundColor = searchBoxBackgroundColorJsonElement.getAsString();
                                                }

                                                // The text color comes from the same styles object
                                                // as the search-box background, under
                                                // ORG_KEY_SEARCH_BOX_TEXT_COLOR, and either color
                                                // may be missing without affecting the other.
                                                JsonElement searchBoxBackTextColorJsonElement = searchBoxStylesJsonObject.get(OrgLabelMenuConfig.ORG_KEY_SEARCH_BOX_TEXT_COLOR);
                                                if (searchBoxBackTextColorJsonElement != null) {
                                                    organationConfig.searchBoxTextColor = searchBoxBackTextColorJsonElement.getAsString();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Timber.e("Error :-"+e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.FOOTER_OPTIONS.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            // Footer options are mapped whole into OrgPrivacyOptions, and a
                            // failure leaves orgPrivacyOptions unset while the rest of the config
                            // is still returned.
                            OrgPrivacyOptions orgPrivacyOptions = new Gson().fromJson(valueJsonElement.getAsJsonObject(), OrgPrivacyOptions.class);
                            organationConfig.orgPrivacyOptions = orgPrivacyOptions;
                        } catch (Exception e) {
                            Timber.e("Error :-"+e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.MICRO_ORG_SSO_URL.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            OrgCustomizationValue orgCustomizationValue = new Gson().fromJson(valueJsonElement.getAsJsonObject(), OrgCustomizationValue.class);
                            organationConfig.orgCustomizationValue = orgCustomizationValue;
                        } catch (Exception e) {
                            Timber.e("Error :-"+e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.MANAGER_DASHBOARD_CONFIGURATION.equalsIgnoreCase(nameJsonElement.getAsString())) {
                        try {
                            // Mapped whole into ManagerDashboardValue, with the same
                            // log-and-continue handling as the branches above.
                            ManagerDashboardValue managerDashboardValue = new Gson().fromJson(valueJsonElement.getAsJsonObject(), ManagerDashboardValue.class);
                            organationConfig.managerDashboardValue = managerDashboardValue;
                        } catch (Exception e) {
                            Timber.e("Error :-"+e.getMessage());
                        }
                    }
                }
            }
        }

        // The tabs are attached only at the end, after line 183 has created orgCustomizationValue,
        // and only when at least one carousel was found and orgCustomizationValue exists. An
        // empty list leaves whatever Gson produced in place.
        if(orgCustomizationDiscoverCustomTab.size() > 0 && organationConfig != null && organationConfig.orgCustomizationValue != null) {
            organationConfig.orgCustomizationValue.orgDiscoverCustomTab = orgCustomizationDiscoverCustomTab;
        }

        // The feed carousels follow the same rule. The two lists are attached independently, so an
        // empty discover list does not hold back a non-empty feed list.
        if(orgCustomizationFeedCustomTab.size() > 0 && organationConfig != null && organationConfig.orgCustomizationValue != null) {
            organationConfig.orgCustomizationValue.orgFeedCustomTab = orgCustomizationFeedCustomTab;
        }
        // The config is returned even when a branch logged an error, so unset fields do not signal
        // a failure to Gson or to the caller.
        return organationConfig;
    }
}
