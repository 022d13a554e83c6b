/*
 * Static helpers that reshape lists of domain models and format data for display. Most
 * `removeDuplicate*` methods copy the input into a new `ArrayList`, walk it once with an iterator
 * and a `HashSet` of keys, keep the first item for each key, and return null for a null input.
 * Other methods filter cards, build id lists, update follower counts, format byte counts into a
 * text view, and draw random values. `parseTimeZoneList` and `parseDefaultLanguage` read a raw
 * resource through `readRawResourceAsString` and then run Gson. The catch blocks log only when
 * `EdDataConstant.hasLoadedSettings` is set.
 */
package com.galvatro.util;

import android.content.Context;
import android.text.Html;

import androidx.annotation.RawRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ConferencingTimeZoneList;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.domain.model.JourneySection;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.MeTabContentList;
import com.galvatro.domain.model.PackData;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.SearchV3Filter;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * The class keeps no state. Every member is static, so callers can use any method on its own
 * without creating an instance.
 */
@Instrumented
public class DataUtils {

    /**
     * A null list gives an empty array, not null. Each element is unboxed into the slot matching
     * its position, so `[4, 7]` becomes `{4, 7}`.
     */
    public static int[] toIntArray(List<Integer> integerArrayList) {
        int[] intArray = new int[0];
        if (integerArrayList != null) {
            intArray = new int[integerArrayList.size()];
            int index = 0;
            for (Integer i : integerArrayList) {
                intArray[index++] = i;
            }
        }
        return intArray;
    }

    /**
     * Gives true for any card, including null, because the parameter is never read.
     */
    public static boolean isCardEligible(Card card) {
        return true;
    }

    /**
     * Returns a new list and leaves the caller's list untouched. A card goes if an earlier card
     * already used its `id`, or if `CardTypeUtil.isKnownCardType` rejects it. Both checks run only
     * when the copy holds two or more cards, so a one-card list comes back as a plain copy.
     */
    public static List<Card> removeDuplicateCards(List<Card> cards) {
        HashSet<String> ids;
        List<Card> finalList = null;
        if (cards != null) {
            finalList = new ArrayList<>(cards);
            if (finalList.size() > 1) {
                ids = new HashSet<>(finalList.size(), 1f);
                for (Iterator<Card> iterator = finalList.iterator(); iterator.hasNext(); ) {
                    Card card = iterator.next();
                    String elementId = card.id;
                    // A null id never counts as a duplicate, so several cards without ids can all
                    // stay. Their null still goes into the set, which has no effect on later
                    // non-null ids.
                    if ((elementId != null && ids.contains(elementId))
                            || CardTypeUtil.isKnownCardType(card) == false) {
                        iterator.remove();
                    } else {
                        ids.add(elementId);
                    }
                }
            }
        }
        return finalList;
    }

    /**
     * Removes the Duplicate LeaderBoardItems from {@code List<LeaderBoardItem>}
     *
     * @param list List of LeaderBoardItems
     * @return Returns null if list is null, otherwise a copy without items of an already seen userId
     */
    public static List<LeaderBoardItem> removeDuplicateLeaderBoardItems(List<LeaderBoardItem> list) {
        HashSet<Integer> keyset;
        List<LeaderBoardItem> finalList = null;
        if (list != null) {
            finalList = new ArrayList<>(list);
            if (finalList.size() > 1) {
                keyset = new HashSet<>(finalList.size(), 1f);
                for (Iterator<LeaderBoardItem> iterator = finalList.iterator(); iterator.hasNext(); ) {
                    LeaderBoardItem item = iterator.next();
                    User user = item.user;
                    // An item with no user is keyed as 0. After the first such item, any later
                    // user-less item is dropped, and so is any user whose id is 0.
                    Integer userId = user != null ? user.id : 0;
                    if (keyset.contains(userId)) {
                        iterator.remove();
                    } else {
                        keyset.add(userId);
                    }
                }
            }
        }
        return finalList;
    }

    /**
     * Removes the Duplicate Users from {@code List<User>}
     *
     * @param users List of Users
     * @return Returns null if users is null, otherwise a copy without users of an already seen userId
     */
    public static List<User> removeDuplicateUsers(List<User> users) {
        HashSet<Integer> keyset;
        List<User> finalList = null;
        if (users != null) {
            finalList = new ArrayList<>(users);
            if (finalList.size() > 1) {
                keyset = new HashSet<>(finalList.size(), 1f);
                for (Iterator<User> iterator = finalList.iterator(); iterator.hasNext(); ) {
                    User user = iterator.next();
                    Integer userId = user.id;

                    if (keyset.contains(userId)) {
                        iterator.remove();
                    } else {
                        keyset.add(userId);
                    }
                }
            }
        }
        return finalList;
    }

    /**
     * Chooses a unit by comparing against 1024 at each step and rounds to a whole number. For
     * example, 1536 bytes is 1.5 KB, which rounds to 2 KB. At most 1024 bytes, including exactly
     * 1024, the raw byte count is shown with the bytes label.
     */
    public static void setFormattedFileSize(Context context, AppCompatTextView fileSizeTextView, long fileSize) {
        if (fileSize > 1024) {
            long fileSizeInKB;
            // The KB value is rounded before the MB threshold test, so the MB branch is entered
            // only when the rounded KB value exceeds 1024.
            fileSizeInKB = Math.round(fileSize / 1024.0);
            if (fileSizeInKB > 1024) {
                // The MB value comes from the already rounded KB count, not from the raw bytes.
                // For example, 5,000,000 bytes gives 4882.8 KB, rounded to 4883 KB, which is 4.77
                // MB and rounds to 5 MB.
                double fileSizeInMB = fileSizeInKB / 1024.0;
                long fileSizeInMB_long;
                fileSizeInMB_long = Math.round(fileSizeInMB);
                // The GB figure divides the unrounded MB double. This avoids adding a second
                // rounding on top of the one already applied to KB.
                if (fileSizeInMB_long > 1024) {
                    long fileSizeInGB;
                    double fileSizeInGB_double = fileSizeInMB / 1024.0;
                    fileSizeInGB = Math.round(fileSizeInGB_double);
                    fileSizeTextView.setText(String.format(context.getString(R.string.file_size_gb_label), fileSizeInGB));
                } else {
                    fileSizeTextView.setText(String.format(context.getString(R.string.file_size_mb_label), fileSizeInMB_long));
                }
            } else {
                fileSizeTextView.setText(String.format(context.getString(R.string.file_size_kb_label), fileSizeInKB));
            }
        } else {
            fileSizeTextView.setText(String.format(context.getString(R.string.file_size_bytes_label), fileSize));
        }
    }

    /**
     * Keeps only the bookmarked cards
     *
     * @param bookmarkedCards list of cards
     * @return the bookmarked cards, or null if the list is null
     */
    public static List<Card> filterBookmarkedCards(List<Card> bookmarkedCards) {
        List<Card> filteredList = null;

        if (bookmarkedCards != null) {
            filteredList = new ArrayList<>();

            for (Card card : bookmarkedCards) {
                if (card.isBookmarked)
                    filteredList.add(card);
            }
        }

        return filteredList;
    }

    /**
     * Nothing is written when `context` is null. In every other case a value is written, falling
     * back to the default when no language matches.
     */
    public static void saveChannelIdForLanguage(Context context, String serverLanguageCode, ArrayList<LanguageListItemsEntity> languageList) {
        if (context != null) {
            // This is the fallback value stored when the code is null, the list is null or empty,
            // or no entry matches.
            int channelId = 10203;
            if (serverLanguageCode != null && languageList != null && languageList.size() > 0) {
                for (LanguageListItemsEntity itemsEntity : languageList) {
                    if (itemsEntity != null) {
                        if (serverLanguageCode.equalsIgnoreCase(itemsEntity.serverLanguageCode)) {
                            // The loop does not stop at the first match, so the last entry whose
                            // server language code matches case-insensitively sets the id.
                            channelId = itemsEntity.id;
                        }
                    }
                }
            }
            // The id is stored as a string under the key `"hp.channel.id"` in the shared
            // preferences wrapper.
            PreferenceUtil.getInstance(context).putString("hp.channel.id", String.valueOf(channelId));
        }
    }

    /**
     * A card counts as having packs if its `packData` list is non-empty or if `packCount` is
     * positive. Either one is enough, so a count sent without pack items still returns true.
     */
    public static boolean hasPacks(Card card) {
        boolean hasPacks = false;
        if (card != null) {
            if ((card.packData != null && card.packData.size() > 0) || card.packCount > 0) {
                hasPacks = true;
            }
        }
        return hasPacks;
    }

    /**
     * The method stops at the first journey section that has a non-empty `packData` list. A null
     * card or a null section list returns false.
     */
    public static boolean hasJourneyPacks(Card journeyCard) {
        boolean journeyContainsPacks = false;
        if (journeyCard != null) {
            List<JourneySection> journeySections = journeyCard.journeySection;
            if (journeySections != null) {
                for (JourneySection journeySection : journeySections) {
                    List<PackData> packData = journeySection.packData;
                    if (packData != null && packData.size() > 0) {
                        journeyContainsPacks = true;
                        break;
                    }
                }
            }
        }
        return journeyContainsPacks;
    }

    /**
     * A new `SecureRandom` is created on every call in these helpers, so the calls share no
     * generator state.
     */
    public static boolean randomBoolean() {
        return new SecureRandom().nextBoolean();
    }

    public static Double randomDouble() {
        return new SecureRandom().nextDouble();
    }

    public static float randomFloat() {
        return new SecureRandom().nextFloat();
    }

    /**
     * returns a random integer as integer = SecureRandom().nextInt(bound)
     */
    public static int randomInt(int bound) {
        // The result lies between 0 inclusive and `bound` exclusive. `SecureRandom.nextInt` throws
        // `IllegalArgumentException` when `bound` is zero or negative.
        return new SecureRandom().nextInt(bound);
    }

    /**
     * Strings are compared with `equals`, and the first copy of each keeps its place. For example,
     * `["a", "b", "a"]` becomes `["a", "b"]`. A `HashSet` accepts null, so repeated nulls are
     * reduced to one.
     */
    public static ArrayList<String> removeDuplicateStrings(List<String> input) {
        ArrayList<String> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<String> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<String> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    String nextStr = iterator.next();
                    if (validSet.contains(nextStr)) {
                        iterator.remove();
                    } else {
                        validSet.add(nextStr);
                    }
                }
            }
        }
        return uniqueInput;
    }

    public static ArrayList<Integer> removeDuplicateIntegers(List<Integer> input) {
        ArrayList<Integer> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<Integer> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<Integer> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    Integer nextInt = iterator.next();
                    if (validSet.contains(nextInt)) {
                        iterator.remove();
                    } else {
                        validSet.add(nextInt);
                    }
                }
            }
        }
        return uniqueInput;
    }

    /**
     * Channels are compared only by their `id` value, so two channel objects with the same id but
     * different fields count as duplicates, and the earlier one stays.
     */
    public static List<Channel> removeDuplicateChannels(List<Channel> input) {
        List<Channel> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<Integer> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<Channel> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    Channel nextItem = iterator.next();
                    int itemId = nextItem.id;
                    if (validSet.contains(itemId)) {
                        iterator.remove();
                    } else {
                        validSet.add(itemId);
                    }
                }
            }
        }
        return uniqueInput;
    }

    /**
     * Topics are keyed by `topicId`. As with cards, topics whose id is null are never removed.
     */
    public static ArrayList<Topic> removeDuplicateTopics(List<Topic> input) {
        ArrayList<Topic> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<String> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<Topic> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    Topic nextItem = iterator.next();
                    String topicId = nextItem.topicId;
                    if (topicId != null && validSet.contains(topicId)) {
                        iterator.remove();
                    } else {
                        validSet.add(topicId);
                    }
                }
            }
        }
        return uniqueInput;
    }

    /**
     * Builds the list of options to show as the user's answers. It marks each attempted option by
     * setting `isOptionAttempted` on the card's own objects, so the card itself changes. A null
     * card gives an empty list, not null.
     */
    public static List<PollOption> collectAttemptedOptions(Card card) {
        List<PollOption> userOptions = new ArrayList<>();
        if (card != null) {
            if (card.canBeReanswered) {
                for (PollOption po : card.attemptedOptions) {
                    po.isOptionAttempted = true;
                    userOptions.add(po);
                }
            } else {
                for (PollOption po : card.attemptedOptions) {
                    po.isOptionAttempted = true;
                    userOptions.add(po);
                }
                // When the card cannot be re-answered, correct options the user did not pick are
                // added after the attempted ones. For example, attempted option 2 plus correct
                // option 3 gives `[2, 3]`. Added correct options are not marked as attempted, and
                // a correct option already chosen is not repeated because the check compares ids.
                for (PollOption option : card.options) {
                    if (option.isCorrect) {
                        boolean isPresent = false;
                        for (PollOption po : userOptions) {
                            if (po.id == option.id) {
                                isPresent = true;
                                break;
                            }
                        }
                        if (!isPresent) {
                            userOptions.add(option);
                        }
                    }
                }
            }
        }
        return userOptions;
    }

    /**
     * Comments are keyed by their `createdAt` value, not by an id. Two comments with the same
     * timestamp count as duplicates, while comments with a null timestamp are all kept.
     */
    public static List<Comment> removeDuplicateComments(List<Comment> input) {
        ArrayList<Comment> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<String> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<Comment> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    Comment nextItem = iterator.next();
                    String elementId = nextItem.createdAt;
                    if (elementId != null && validSet.contains(elementId)) {
                        iterator.remove();
                    } else {
                        validSet.add(elementId);
                    }
                }
            }
        }
        return uniqueInput;
    }

    /**
     * A null or empty card list both give null rather than an empty list. Ids keep the card order
     * and may include nulls and repeats.
     */
    public static ArrayList<String> extractCardIds(List<Card> cardList) {
        ArrayList<String> cardIds = null;
        if (cardList != null && cardList.size() > 0) {
            cardIds = new ArrayList<>();
            for (Card c : cardList) {
                cardIds.add(c.id);
            }
        }
        return cardIds;
    }

    /**
     * Any failure, including a resource that cannot be read or JSON that does not fit the model,
     * is caught, and the method returns null.
     */
    public static ConferencingTimeZoneList parseTimeZoneList(Context context, @RawRes int resId) {
        ConferencingTimeZoneList timeZoneList = null;
        try {
            String timezoneJson = readRawResourceAsString(resId, context);
            // The anonymous `TypeToken` subclass captures the full target type for Gson. The call
            // goes through the `GsonInstrumentation` wrapper instead of calling `Gson.fromJson`
            // directly.
            timeZoneList = GsonInstrumentation.fromJson(new Gson(), timezoneJson, new TypeToken<ConferencingTimeZoneList>() {
            }.getType());
        } catch (Exception e) {
            // The error is logged only once settings have loaded. Before that, the failure is
            // silent and only the null return reports it.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTimeZoneItems : %s", e.getMessage());
            }
        }
        return timeZoneList;
    }

    /**
     * Works the same way as `parseTimeZoneList`, but parses into a `LanguageListEntity`. It
     * returns null on any exception.
     */
    public static LanguageListEntity parseDefaultLanguage(Context context, @RawRes int resId) {
        LanguageListEntity defaultLanguage = null;
        try {
            String defaultLanguageJson = readRawResourceAsString(resId, context);
            defaultLanguage = GsonInstrumentation.fromJson(new Gson(), defaultLanguageJson, new TypeToken<LanguageListEntity>() {
            }.getType());
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getDefaultLanguage : " + e.getMessage());
            }
        }
        return defaultLanguage;
    }

    /**
     * find the index of element if present, otherwise returns -1.
     */
    public static int indexOfCard(ArrayList<Card> feedList, Card currentCard) {
        // Ids are compared case-insensitively, and the first match wins. Cards with a null id
        // never match, and neither does a `currentCard` with a null id, so both cases give -1.
        int foundCardIndex = -1;
        if (feedList != null && feedList.size() > 0 && currentCard != null) {
            boolean found = false;
            int index = -1;
            for (Card card : feedList) {
                index++;
                String gotCardId = card.id;
                // `index` is incremented before this test, so when the loop breaks it holds the
                // position of the matching card.
                if (gotCardId != null && currentCard.id != null && gotCardId.equalsIgnoreCase(currentCard.id)) {
                    found = true;
                    break;
                }
            }
            if (found)
                foundCardIndex = index;
        }
        return foundCardIndex;
    }

    /**
     * this method will replace each tagged user handle in the comment with the user's name
     */
    public static String replaceHandlesWithNames(String commentDescription, List<User> users) {
        String comment = null;
        if (commentDescription != null) {
            // The HTML is converted to plain text first, so handle replacement works on the
            // displayed text. A null description returns null, while a null or empty user list
            // returns the converted text unchanged.
            comment = Html.fromHtml(commentDescription).toString();
            if (users != null && users.size() > 0) {
                for (User user : users) {
                    // `String.replace` swaps every occurrence of the handle. Users are applied in
                    // list order, so a later user's handle can also match text that an earlier
                    // name inserted.
                    comment = comment.replace(user.handle, user.name);
                }
            }
        }
        return comment;
    }

    /**
     * this method will update number of followers after user did unfollow or become fan/mentor
     *
     * @param followers : follower object from response
     * @param isFan     : true if the user became mentor/fan (follower count increases), false if the user unfollowed (count decreases)
     * @param user      : user instance object
     * @return the updated followers, or null if followers is null
     */
    public static Followers updateFollowers(Followers followers, boolean isFan, User user) {
        // A null `followers` gives null. Otherwise a new `Followers` object is returned, but its
        // list is the same list object as the input's, which is changed in place.
        Followers mFollowers = null;
        if (followers != null) {
            mFollowers = new Followers();
            if (isFan) {
                mFollowers.setTotal(followers.getTotal() + 1);
                if (followers.getFollowers() != null) {
                    // The new fan is inserted at the front of the existing list, so the caller's
                    // `followers` object sees the change too.
                    followers.getFollowers().add(0, user);
                    mFollowers.setFollowers(followers.getFollowers());
                }
            } else {
                if (followers.getFollowers() != null) {
                    int deleteIndex = -1;
                    for (User fan : followers.getFollowers()) {
                        if (fan != null && user != null) {
                            if (fan.id == user.id) {
                                deleteIndex = followers.getFollowers().indexOf(fan);
                                break;
                            }
                        }
                    }
                    if (deleteIndex != -1) {
                        followers.getFollowers().remove(deleteIndex);
                        mFollowers.setFollowers(followers.getFollowers());
                    }
                }
                // The total is reduced by one even when the user was not found in the list or the
                // list was null. The list is set on the result only when a removal happened.
                mFollowers.setTotal(followers.getTotal() - 1);
            }
        }
        return mFollowers;
    }

    /**
     * this method checks whether a Topic with the same label is present in the List or not
     */
    public static Boolean containsTopicLabel(Topic topic, List<Topic> topicList) {
        // Labels are compared case-insensitively. A null topic or an empty or null list gives
        // false. The result is boxed into a `Boolean` on return.
        boolean containCheck = false;
        if (topic != null) {
            if (topicList != null && topicList.size() > 0) {
                for (Topic nextTopic : topicList) {
                    if (nextTopic.topicLabel.equalsIgnoreCase(topic.topicLabel)) {
                        containCheck = true;
                        break;
                    }
                }
            }
        }
        return containCheck;
    }

    /**
     * This method will read raw resources as String
     */
    public static String readRawResourceAsString(@RawRes int resourceId, Context context) {
        // The resource is read in chunks of up to 1024 characters decoded as UTF-8, and each chunk
        // is appended to a `StringWriter` until `read` reports end of stream with -1.
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            inputStream.close();
        } catch (Exception e) {
            // On a read error the method logs and returns whatever text was collected before the
            // failure, which may be empty. No exception reaches the caller.
            Timber.e("Exception inside provideJsonFromFile() ==>> Error : " + e.getMessage());
        }
        return writer.toString();
    }

    /**
     * Returns null when the collection or its list is null. Assignments with no assignable card
     * are skipped.
     */
    public static List<Card> mapAssignmentsToCards(AssignmentCollection assignments) {
        List<Card> assignmentCards = null;
        try {
            if (assignments != null && assignments.assignments != null) {
                assignmentCards = new ArrayList<>();
                for (Assignment assignment : assignments.assignments) {
                    Card card = assignment.assignable;
                    if (card != null) {
                        // The assignor and due date are written onto the card object held by the
                        // assignment itself, so the assignment collection sees the same change.
                        card.assigner = assignment.assignor;
                        card.dueAt = assignment.dueAt;
                        assignmentCards.add(card);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in mapAssignmentIntoCardList: %s", e.getMessage());
            }
        }
        return assignmentCards;
    }

    /**
     * This method will check if two lists contain the same strings, regardless of order.
     * Both lists are sorted in place.
     */
    public static boolean haveSameStrings(List<String> list1, List<String> list2) {
        // Two null lists count as equal. A single null list, or lists of different sizes, give
        // false.
        boolean haveSame = false;
        if ((list1 == null && list2 == null)) {
            return true;
        }
        if (list1 != null && list2 != null && list1.size() == list2.size()) {
            // Sorting makes the comparison ignore order but still count duplicates. For example,
            // `["a", "a", "b"]` against `["a", "b", "b"]` is false. The sort reorders the caller's
            // lists.
            Collections.sort(list1);
            Collections.sort(list2);
            haveSame = list1.equals(list2);
        }
        return haveSame;
    }

    /**
     * Builds a new instance of the runtime class of `fst` through its no-argument constructor. It
     * copies only the fields declared directly on that class, not inherited ones.
     * `IllegalAccessException` and `InstantiationException` from reflection reach the caller.
     */
    public static <T> T mergeObjectFields(T fst, T snd) throws IllegalAccessException, InstantiationException {

        Class clazz = fst.getClass();

        Field[] fields = clazz.getDeclaredFields();

        Object returnValue = clazz.newInstance();

        for (Field field : fields) {
            field.setAccessible(true);

            Object value1 = field.get(fst);
            Object value2 = field.get(snd);

            // The value from `fst` wins whenever it is non-null, and `snd` fills in only the gaps.
            // A primitive field is boxed by `Field.get` and so is never null, which means `fst`'s
            // value is always kept for such fields.
            Object value = (value1 != null) ? value1 : value2;

            field.set(returnValue, value);
        }

        return (T) returnValue;
    }

    /**
     * this method will sort the group Carousels tab according to their index
     */
    public static List<GroupCarouselsTab> sortGroupCarouselsTabs(List<GroupCarouselsTab> carouselsTabs) {
        // Sorts the given list in place by ascending `index` and returns the same list object.
        // Lists that are null or have one element are returned untouched, and any exception during
        // the sort is swallowed.
        try {
            if (carouselsTabs != null && carouselsTabs.size() > 1) {
                Collections.sort(carouselsTabs, new Comparator<GroupCarouselsTab>() {
                    @Override
                    public int compare(GroupCarouselsTab tab1, GroupCarouselsTab tab2) {
                        // A negative result places `tab1` first. For example, indexes 2 and 5 give
                        // -3, so the tab with index 2 comes earlier.
                        return tab1.index - (tab2.index);
                    }
                });
            }
        } catch (Exception e) {
        }
        return carouselsTabs;
    }

    /**
     * Filters are keyed by `contentType`, so only the first filter of each content type survives.
     * Null content types are reduced to one as well.
     */
    public static List<SearchV3Filter> removeDuplicateSearchV3Filters(List<SearchV3Filter> input) {
        ArrayList<SearchV3Filter> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<String> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<SearchV3Filter> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    SearchV3Filter nextItem = iterator.next();
                    String elementId = nextItem.contentType;
                    if (validSet.contains(elementId)) {
                        iterator.remove();
                    } else {
                        validSet.add(elementId);
                    }
                }
            }
        }
        return uniqueInput;
    }

    /**
     * Works the same way as the previous method, but reads the `ContentType` field of
     * `SmartSearchFilter`.
     */
    public static List<SmartSearchFilter> removeDuplicateSmartSearchFilters(List<SmartSearchFilter> input) {
        ArrayList<SmartSearchFilter> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<String> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<SmartSearchFilter> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    SmartSearchFilter nextItem = iterator.next();
                    String elementId = nextItem.ContentType;
                    if (validSet.contains(elementId)) {
                        iterator.remove();
                    } else {
                        validSet.add(elementId);
                    }
                }
            }
        }
        return uniqueInput;
    }

    /**
     * Entries are keyed by their `type` string, so the first entry of each type is kept.
     */
    public static List<MeTabContentList> removeDuplicateMeTabContents(List<MeTabContentList> input) {
        ArrayList<MeTabContentList> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<String> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<MeTabContentList> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    MeTabContentList nextItem = iterator.next();
                    String elementId = nextItem.type;
                    if (validSet.contains(elementId)) {
                        iterator.remove();
                    } else {
                        validSet.add(elementId);
                    }
                }
            }
        }
        return uniqueInput;
    }

    /**
     * Premium contents are keyed by their string `id`. Unlike cards and topics, a null id is
     * treated like any other key, so only one null-id item is kept.
     */
    public static List<PremiumContent> removeDuplicatePremiumContents(List<PremiumContent> input) {
        ArrayList<PremiumContent> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<String> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<PremiumContent> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    PremiumContent nextItem = iterator.next();
                    String elementId = nextItem.id;
                    if (validSet.contains(elementId)) {
                        iterator.remove();
                    } else {
                        validSet.add(elementId);
                    }
                }
            }
        }
        return uniqueInput;
    }

    public static List<Discover> removeDuplicateDiscovers(List<Discover> input) {
        ArrayList<Discover> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<String> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<Discover> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    Discover nextItem = iterator.next();
                    String elementId = nextItem.carouselId;
                    // The key falls back from `carouselId` to `subType` to `type`. For example, an
                    // item with no carousel id and no sub-type is keyed by its type, so it clashes
                    // with another item whose carousel id equals that type string.
                    if (nextItem.carouselId == null) {
                        if (nextItem.subType == null) {
                            elementId = nextItem.type;
                        } else {
                            elementId = nextItem.subType;
                        }
                    }
                    if (validSet.contains(elementId)) {
                        iterator.remove();
                    } else {
                        validSet.add(elementId);
                    }
                }
            }
        }
        return uniqueInput;
    }

    /**
     * Team items are keyed by their `Integer` id, compared by value through the `HashSet`, and the
     * first item for each id is kept.
     */
    public static List<TeamListItem> removeDuplicateTeamListItems(List<TeamListItem> input) {
        ArrayList<TeamListItem> uniqueInput = null;
        if (input != null) {
            uniqueInput = new ArrayList<>(input);
            if (uniqueInput.size() > 1) {
                HashSet<Integer> validSet = new HashSet<>(uniqueInput.size(), 1f);
                for (Iterator<TeamListItem> iterator = uniqueInput.iterator(); iterator.hasNext(); ) {
                    TeamListItem nextItem = iterator.next();
                    Integer elementId = nextItem.id;
                    if (validSet.contains(elementId)) {
                        iterator.remove();
                    } else {
                        validSet.add(elementId);
                    }
                }
            }
        }
        return uniqueInput;
    }
}
