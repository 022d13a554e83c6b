/*
 * Converts network-layer course models into domain models for the course feature. Most
 * single-object converters copy fields one by one and return null for null input;
 * toCourseCompleted and toVimeoUrls instead return an object with default values. Nested data is
 * built top-down: a course becomes its structure, then chapters, sequentials, verticals and
 * content items, alongside instructors, lectures, videos and statics. toCourseTypes is the main
 * aggregation path: it gathers the user's external and internal courses, then, when promotional
 * offerings exist, merges them by case-insensitive name into completed, enrolled and teaching
 * lists. flattenContentItems works on already converted domain verticals rather than network
 * models.
 */
package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.ExternalCourse;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.Instructor;
import com.galvatro.domain.model.Lecture;
import com.galvatro.domain.model.Video;
import com.galvatro.domain.model.VimeoUrls;
import com.galvatro.model.CourseSequential;
import com.galvatro.model.CourseVertical;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.Statics;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserEnrolledCourse;
import com.galvatro.model.UserEnrolledCourses;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stateless converters from network models (com.galvatro.model) to domain models. Every method is
 * static, so the injected instance only gives callers a handle to inject.
 */
@Singleton
public class CourseEntityDataMapper {

    @Inject
    public CourseEntityDataMapper() {
    }

    /**
     * Builds one entry for each promotional course, matched against internalCourses by
     * case-insensitive name. A match reuses and mutates the existing internal entry: it keeps its
     * id, name and isUserEnrolled, but overwrites the promotional id, description, instructors,
     * image, dates, duration and completed flag. No match creates a new entry whose id is the
     * promotional id. Internal courses with no promotional counterpart are left out of the result.
     * Example: internal ["Math"] with promotional ["math", "Art"] gives [the mutated Math entry, a
     * new Art entry].
     */
    private static List<CourseMetaData> mergePromotionalCourses(List<CourseMetaData> internalCourses, List<PromotionalCourse> promotionalCourses, boolean isCompleted) {
        List<CourseMetaData> completedCourses = new ArrayList<CourseMetaData>();
        // Both null and empty promotional lists skip the loop, giving an empty result, never null.
        if (promotionalCourses != null && promotionalCourses.size() > 0) {
            for (com.galvatro.model.PromotionalCourse promotionalCourse : promotionalCourses) {
                boolean isAlreadyEnrolled = false;
                for (CourseMetaData courseMetaData : internalCourses) {
                    // Only the first name match is used, because of the break below; a second
                    // internal course with the same name is never updated.
                    if (courseMetaData.name.equalsIgnoreCase(promotionalCourse.name)) {
                        isAlreadyEnrolled = true;
                        courseMetaData.savannahCourseId = promotionalCourse.id;
                        courseMetaData.savannahCourseDescription = promotionalCourse.description;
                        courseMetaData.instructors = toInstructors(promotionalCourse.instructors);
                        courseMetaData.image = promotionalCourse.imageUrl;
                        courseMetaData.startDate = promotionalCourse.startDate;
                        courseMetaData.endDate = promotionalCourse.endDate;
                        courseMetaData.isUserCourseCompleted = isCompleted;
                        courseMetaData.duration = promotionalCourse.duration;
                        // The same object stays in internalCourses, so later merges over that list
                        // see and overwrite these changes.
                        completedCourses.add(courseMetaData);
                        break;
                    }
                }

                // New entries are marked enrolled explicitly. Matched entries keep whatever
                // isUserEnrolled they had, which toCourseTypes has already set to true.
                if (!isAlreadyEnrolled) {
                    CourseMetaData courseMetaData = new CourseMetaData();
                    courseMetaData.id = promotionalCourse.id;
                    courseMetaData.name = promotionalCourse.name;
                    courseMetaData.savannahCourseId = promotionalCourse.id;
                    courseMetaData.savannahCourseDescription = promotionalCourse.description;
                    courseMetaData.instructors = toInstructors(promotionalCourse.instructors);
                    courseMetaData.image = promotionalCourse.imageUrl;
                    courseMetaData.startDate = promotionalCourse.startDate;
                    courseMetaData.endDate = promotionalCourse.endDate;
                    courseMetaData.isUserCourseCompleted = isCompleted;
                    courseMetaData.duration = promotionalCourse.duration;
                    courseMetaData.isUserEnrolled = true;
                    completedCourses.add(courseMetaData);
                }
            }
        }
        return completedCourses;
    }

    /**
     * Returns null for null input. Otherwise it copies the flat fields and converts instructors,
     * structure and lectures; each of these is itself null when its source is null.
     */
    public static Course toCourse(com.galvatro.model.Course course) {
        Course course1 = null;
        if (course != null) {
            course1 = new Course();
            course1.id = course.id;
            course1.courseTitle = course.courseTitle;
            course1.courseDescription = course.courseDescription;
            course1.courseOrganization = course.courseOrganization;
            course1.courseWebsiteUrl = course.courseWebsiteUrl;
            course1.courseImage = course.courseImage;
            course1.startDate = course.startDate;
            course1.instructors = toInstructors(course.instructors);
            course1.courseStructure = toCourseStructure(course.courseStructure);
            course1.lectures = toLectures(course.lectures);
        }

        return course1;
    }

    /**
     * Plain field copy with no nested conversion, unlike toCourse; null in gives null out.
     */
    public static ExternalCourse toExternalCourse(com.galvatro.model.ExternalCourse externalCourse) {
        ExternalCourse externalCourse1 = null;
        if (externalCourse != null) {
            externalCourse1 = new ExternalCourse();
            externalCourse1.id = externalCourse.id;
            externalCourse1.name = externalCourse.name;
            externalCourse1.description = externalCourse.description;
            externalCourse1.images = externalCourse.images;
            externalCourse1.url = externalCourse.url;
            externalCourse1.startDate = externalCourse.startDate;
            externalCourse1.endDate = externalCourse.endDate;
        }

        return externalCourse1;
    }

    /**
     * Null sequentials inside the chapter are dropped rather than kept as null entries, because
     * toSequential returns null for them and only non-null results are added.
     */
    private static CourseChapter toChapter(com.galvatro.model.CourseChapter chapter) {
        CourseChapter chapter1 = null;
        if (chapter != null) {
            chapter1 = new CourseChapter();
            chapter1.id = chapter.id;
            chapter1.name = chapter.name;
            chapter1.graded = chapter.graded;
            chapter1.studentViewUrl = chapter.studentViewUrl;
            chapter1.sequentials = new ArrayList<com.galvatro.domain.model.CourseSequential>();

            // chapter.sequentials is iterated directly, so it must be non-null here.
            for (CourseSequential sequential : chapter.sequentials) {
                com.galvatro.domain.model.CourseSequential courseSequential = toSequential(sequential);
                if (courseSequential != null) {
                    chapter1.sequentials.add(courseSequential);
                }
            }
        }
        return chapter1;
    }

    /**
     * Null input gives null and an empty list gives an empty list. Null chapters inside are
     * skipped, so the result can be shorter than the input.
     */
    public static List<CourseChapter> toChapters(List<com.galvatro.model.CourseChapter> chapterList) {
        List<CourseChapter> courseChapters = null;
        if (chapterList != null) {
            courseChapters = new ArrayList<CourseChapter>();

            for (com.galvatro.model.CourseChapter courseChapter : chapterList) {
                CourseChapter chapter = toChapter(courseChapter);
                if (chapter != null) {
                    courseChapters.add(chapter);
                }
            }

        }
        return courseChapters;
    }

    /**
     * Unlike most converters this never returns null: a null input yields a CourseCompleted with
     * default field values.
     */
    public static CourseCompleted toCourseCompleted(com.galvatro.model.CourseCompleted courseCompleted) {
        CourseCompleted courseCompleted1 = new CourseCompleted();
        if (courseCompleted != null) {
            courseCompleted1.completedModule = courseCompleted.completedModule;
        }
        return courseCompleted1;
    }

    /**
     * urls is always non-null on the result, because toVimeoUrls builds an object even from null;
     * pdfs is assigned straight from the source.
     */
    private static CourseContentItem toContentItem(com.galvatro.model.CourseContentItem item) {
        CourseContentItem contentItem = null;
        if (item != null) {
            contentItem = new CourseContentItem();
            contentItem.id = item.id;
            contentItem.name = item.name;
            contentItem.graded = item.graded;
            contentItem.studentViewUrl = item.studentViewUrl;
            contentItem.type = item.type;
            contentItem.videoUrl = item.videoUrl;
            contentItem.videoId = item.videoId;
            contentItem.videoThumbnail = item.videoThumbnail;
            contentItem.pdfs = item.pdfs;
            contentItem.urls = toVimeoUrls(item.urls);
            contentItem.status = item.status;
        }
        return contentItem;
    }

    /**
     * Maps the network courseId into savannahCourseId and also fills savannahCourseDescription
     * from description, so both description fields start equal. Instructors are converted and may
     * be null.
     */
    public static CourseMetaData toCourseMetaData(com.galvatro.model.CourseMetaData courseMetaData) {
        CourseMetaData metaData = null;
        if (courseMetaData != null) {
            metaData = new CourseMetaData();
            metaData.id = courseMetaData.id;
            metaData.name = courseMetaData.name;
            metaData.image = courseMetaData.image;
            metaData.description = courseMetaData.description;
            metaData.courseUrl = courseMetaData.courseUrl;
            metaData.status = courseMetaData.status;
            metaData.duration = courseMetaData.duration;
            metaData.startDate = courseMetaData.startDate;
            metaData.endDate = courseMetaData.endDate;
            metaData.savannahCourseId = courseMetaData.courseId;
            metaData.isUserEnrolled = courseMetaData.isUserEnrolled;
            metaData.savannahCourseDescription = courseMetaData.description;
            metaData.logoUrl = courseMetaData.logoUrl;
            metaData.instructors = toInstructors(courseMetaData.instructors);
        }

        return metaData;
    }

    /**
     * Turns merged metadata back into a Course; name fills both name and courseTitle.
     */
    public static Course toCourseFromMetaData(CourseMetaData courseMetaData) {
        Course enrolledCourse = null;
        if (courseMetaData != null) {
            enrolledCourse = new Course();
            enrolledCourse.savannahCourseDescription = courseMetaData.savannahCourseDescription;
            enrolledCourse.savannahCourseId = courseMetaData.savannahCourseId;
            // A positive id wins, otherwise the promotional id is used. For example, id 0 with
            // savannahCourseId 42 gives 42, while id 7 keeps 7.
            enrolledCourse.id = courseMetaData.id > 0 ? courseMetaData.id : courseMetaData.savannahCourseId;
            enrolledCourse.name = courseMetaData.name;
            enrolledCourse.courseTitle = courseMetaData.name;
            // The instructor list object is shared with the metadata, not rebuilt.
            enrolledCourse.instructors = courseMetaData.instructors;
            enrolledCourse.courseImage = courseMetaData.image;
            enrolledCourse.courseDescription = courseMetaData.description;
            enrolledCourse.courseWebsiteUrl = courseMetaData.courseUrl;
        }

        return enrolledCourse;
    }

    /**
     * Same pattern as toChapter one level down: null verticals are skipped.
     */
    private static com.galvatro.domain.model.CourseSequential toSequential(CourseSequential sequential) {
        com.galvatro.domain.model.CourseSequential courseSequential = null;
        if (sequential != null) {
            courseSequential = new com.galvatro.domain.model.CourseSequential();
            courseSequential.id = sequential.id;
            courseSequential.name = sequential.name;
            courseSequential.graded = sequential.graded;
            courseSequential.studentViewUrl = sequential.studentViewUrl;
            courseSequential.verticals = new ArrayList<com.galvatro.domain.model.CourseVertical>();

            for (CourseVertical vertical : sequential.verticals) {
                com.galvatro.domain.model.CourseVertical courseVertical = toVertical(vertical);
                if (courseVertical != null) {
                    courseSequential.verticals.add(courseVertical);
                }
            }
        }

        return courseSequential;
    }

    /**
     * Returns null for null input; chapters comes from toChapters and is null when the source has
     * no chapter list.
     */
    public static CourseStructure toCourseStructure(com.galvatro.model.CourseStructure courseStructure) {
        CourseStructure courseStructure1 = null;
        if (courseStructure != null) {
            courseStructure1 = new CourseStructure();
            courseStructure1.id = courseStructure.id;
            courseStructure1.name = courseStructure.name;
            courseStructure1.graded = courseStructure.graded;
            courseStructure1.studentViewUrl = courseStructure.studentViewUrl;
            courseStructure1.chapters = toChapters(courseStructure.chapters);
        }
        return courseStructure1;
    }

    /**
     * Null content items are filtered out; the items kept are new domain objects built by
     * toContentItem.
     */
    private static com.galvatro.domain.model.CourseVertical toVertical(CourseVertical vertical) {
        com.galvatro.domain.model.CourseVertical courseVertical = null;
        if (vertical != null) {
            courseVertical = new com.galvatro.domain.model.CourseVertical();
            courseVertical.id = vertical.id;
            courseVertical.name = vertical.name;
            courseVertical.graded = vertical.graded;
            courseVertical.studentViewUrl = vertical.studentViewUrl;
            courseVertical.contentItems = new ArrayList<CourseContentItem>();

            for (com.galvatro.model.CourseContentItem courseContentItem : vertical.contentItems) {
                CourseContentItem item = toContentItem(courseContentItem);
                if (item != null) {
                    courseVertical.contentItems.add(item);
                }
            }
        }
        return courseVertical;
    }

    /**
     * Returns null unless both the wrapper and its inner course are present. Course fields come
     * from the inner course. The promotional part, when present, supplies savannahCourseId, its
     * description and the instructor list, which then replaces the inner course's instructors.
     */
    public static Course toEnrolledCourse(UserEnrolledCourse userEnrolledCourse) {
        Course enrolledCourse = null;
        if (userEnrolledCourse != null && userEnrolledCourse.course != null) {
            enrolledCourse = new Course();
            enrolledCourse.id = userEnrolledCourse.course.id;
            // -1 marks a missing promotional course, and the description stays null in that case.
            enrolledCourse.savannahCourseId = userEnrolledCourse.savannahCourse != null ? userEnrolledCourse.savannahCourse.id : -1;
            enrolledCourse.savannahCourseDescription = userEnrolledCourse.savannahCourse != null ? userEnrolledCourse.savannahCourse.description : null;
            enrolledCourse.courseTitle = userEnrolledCourse.course.courseTitle;
            enrolledCourse.courseDescription = userEnrolledCourse.course.courseDescription;
            enrolledCourse.courseOrganization = userEnrolledCourse.course.courseOrganization;
            enrolledCourse.courseWebsiteUrl = userEnrolledCourse.course.courseWebsiteUrl;
            enrolledCourse.courseImage = userEnrolledCourse.course.courseImage;
            enrolledCourse.startDate = userEnrolledCourse.course.startDate;
            enrolledCourse.instructors = toInstructors(userEnrolledCourse.savannahCourse != null ? userEnrolledCourse.savannahCourse.instructors : userEnrolledCourse.course.instructors);
            enrolledCourse.courseStructure = toCourseStructure(userEnrolledCourse.course.courseStructure);
            enrolledCourse.lectures = toLectures(userEnrolledCourse.course.lectures);
        }

        return enrolledCourse;
    }

    /**
     * Always returns a CourseTypes object; with null input it comes back with no lists assigned
     * here. External courses are collected before internal ones, all flagged enrolled, into one
     * list. That list is then either split by the promotional merges or used directly as the
     * enrolled list.
     */
    public static CourseTypes toCourseTypes(UserEnrolledCourses userEnrolledCourses) {
        CourseTypes courseTypes = new CourseTypes();
        List<CourseMetaData> internalCourses = new ArrayList<CourseMetaData>();
        if (userEnrolledCourses != null) {
            // userCourse is dereferenced below without a check, so callers must supply it whenever
            // the wrapper itself is non-null.
            UserCourseModel userCourseModel = userEnrolledCourses.userCourse;
            EnrolledCourses savannahEnrolledCourses = userEnrolledCourses.savannahEnrolledCourses;

            // By default we will add all external courses in all with flag isUserEnrolled = true.
            if (userCourseModel.externalCourses != null && userCourseModel.externalCourses.size() > 0) {
                for (com.galvatro.model.CourseMetaData courseMetaData : userCourseModel.externalCourses) {
                    // toCourseMetaData returns null only for a null element, so this check drops
                    // null entries from the response list.
                    CourseMetaData metaData = toCourseMetaData(courseMetaData);
                    if (metaData != null) {
                        metaData.isUserEnrolled = true;
                        internalCourses.add(metaData);
                    }
                }
            }

            // By default we will add all internal courses in all with flag isUserEnrolled = true.
            if (userCourseModel.internalCourses != null && userCourseModel.internalCourses.size() > 0) {
                for (com.galvatro.model.CourseMetaData courseMetaData : userCourseModel.internalCourses) {
                    CourseMetaData metaData = toCourseMetaData(courseMetaData);
                    if (metaData != null) {
                        metaData.isUserEnrolled = true;
                        internalCourses.add(metaData);
                    }
                }
            }

            // If we don't have savannah course list than we have internal courses (of backend) as enrolled.
            if (savannahEnrolledCourses != null) {
                // Set promotional data to all the internal course list depending upon the availability of savannah course (Matched by course name)
                List<CourseMetaData> completedSavannahCourseList = mergePromotionalCourses(internalCourses, savannahEnrolledCourses.offerings.completedCourses, true);
                courseTypes.completedCoursesList = completedSavannahCourseList;
                // The merges run in the order completed, enrolled, teaching, all over the same
                // internalCourses objects. A course named in more than one offering list is
                // therefore the same object in each result list, and it keeps the completed flag
                // and promotional fields from the last merge that matched it.
                List<CourseMetaData> enrolledSavannahCourseList = mergePromotionalCourses(internalCourses, savannahEnrolledCourses.offerings.enrolledCourses, false);
                courseTypes.enrolledCoursesList = enrolledSavannahCourseList;
                List<CourseMetaData> teachingSavannahCourseList = mergePromotionalCourses(internalCourses, savannahEnrolledCourses.offerings.teachingCourses, false);
                courseTypes.teachingCoursesList = teachingSavannahCourseList;
            } else {
                // Without promotional data the completed and teaching lists are not assigned here,
                // and every collected course counts as enrolled.
                courseTypes.enrolledCoursesList = internalCourses;
            }
        }
        return courseTypes;
    }

    /**
     * Returns null, not an empty list, when the wrapper or its data list is null or the list is
     * empty. Each element is copied field by field with its nested course converted, and type is
     * fixed to "card" for every item regardless of courseType.
     */
    public static List<ExternalLMSCourseItem> toExternalLmsCourseItems(ExternalLMSCourseList externalLMSCourseList) {
        List<ExternalLMSCourseItem> externalLMSCourseItems = null;
        if (externalLMSCourseList != null && externalLMSCourseList.data != null && externalLMSCourseList.data.size() > 0) {
            externalLMSCourseItems = new ArrayList<ExternalLMSCourseItem>();
            for (com.galvatro.model.ExternalLMSCourseItem lmsCourseItem : externalLMSCourseList.data) {
                ExternalLMSCourseItem item = new ExternalLMSCourseItem();
                item.courseId = lmsCourseItem.course_id;
                item.name = lmsCourseItem.name;
                item.status = lmsCourseItem.status;
                item.startDate = lmsCourseItem.startDate;
                item.endDate = lmsCourseItem.endDate;
                item.sourceTypeName = lmsCourseItem.sourceTypeName;
                item.deeplinkUrl = lmsCourseItem.deeplinkUrl;
                item.course = toExternalCourse(lmsCourseItem.course);
                item.type = "card";
                item.courseType = lmsCourseItem.courseType;
                item.duration = lmsCourseItem.duration;
                externalLMSCourseItems.add(item);
            }
        }

        return externalLMSCourseItems;
    }

    /**
     * Copies only name and image; null in gives null out.
     */
    public static Instructor toInstructor(com.galvatro.model.Instructor instructor) {
        Instructor instructor1 = null;
        if (instructor != null) {
            instructor1 = new Instructor();
            instructor1.name = instructor.name;
            instructor1.image = instructor.image;
        }

        return instructor1;
    }

    /**
     * Null input gives null. Null instructors are not filtered: toInstructor returns null for them
     * and that null is added, so the result keeps the input's size and order.
     */
    public static List<Instructor> toInstructors(List<com.galvatro.model.Instructor> instructorList) {
        List<Instructor> instructors = null;
        if (instructorList != null) {
            instructors = new ArrayList<Instructor>();

            for (com.galvatro.model.Instructor instructor : instructorList) {
                instructors.add(toInstructor(instructor));
            }
        }

        return instructors;
    }

    /**
     * The videos and statics lists follow the same rule as instructors: null sublists stay null
     * and null elements stay as null entries.
     */
    private static Lecture toLecture(com.galvatro.model.Lecture lecture) {
        Lecture lecture1 = null;
        if (lecture != null) {
            lecture1 = new Lecture();
            lecture1.lectureTitle = lecture.lectureTitle;
            lecture1.videos = toVideos(lecture.videos);
            lecture1.statics = toStaticsList(lecture.statics);
        }

        return lecture1;
    }

    /**
     * Keeps one entry per input lecture, including a null entry for each null lecture.
     */
    public static List<Lecture> toLectures(List<com.galvatro.model.Lecture> lectureList) {
        List<Lecture> lectures = null;
        if (lectureList != null) {
            lectures = new ArrayList<Lecture>();

            for (com.galvatro.model.Lecture lecture : lectureList) {
                lectures.add(toLecture(lecture));
            }
        }

        return lectures;
    }

    /**
     * Same size-preserving mapping as toInstructors, with null elements kept as null.
     */
    private static List<com.galvatro.domain.model.Statics> toStaticsList(List<Statics> staticsList) {
        List<com.galvatro.domain.model.Statics> statics = null;
        if (staticsList != null) {
            statics = new ArrayList<com.galvatro.domain.model.Statics>();

            for (Statics statics1 : staticsList) {
                statics.add(toStatics(statics1));
            }
        }
        return statics;
    }

    private static com.galvatro.domain.model.Statics toStatics(Statics statics) {
        com.galvatro.domain.model.Statics statics1 = null;
        if (statics != null) {
            statics1 = new com.galvatro.domain.model.Statics();
            statics1.staticTitle = statics.staticTitle;
            statics1.staticUrl = statics.staticUrl;
        }
        return statics1;
    }


    /**
     * Produces a flat list of content items from domain verticals and never returns null. With
     * isVerticalClicked true, each non-null vertical becomes one new item carrying only id, name,
     * studentViewUrl and graded. Otherwise the verticals' own content items are concatenated in
     * order, skipping nulls and reusing the same objects. Example: verticals A with items a1, a2
     * and B with b1 give new items [A, B] when true and [a1, a2, b1] when false. Null or empty
     * input gives an empty list.
     */
    public static List<CourseContentItem> flattenContentItems(List<com.galvatro.domain.model.CourseVertical> verticals, boolean isVerticalClicked) {
        List<CourseContentItem> courseContentItems = new ArrayList<CourseContentItem>();
        if (verticals != null && verticals.size() > 0) {
            for (com.galvatro.domain.model.CourseVertical vertical : verticals) {
                if (isVerticalClicked) {
                    if (vertical != null) {
                        CourseContentItem courseContentItem = new CourseContentItem();
                        courseContentItem.id = vertical.id;
                        courseContentItem.name = vertical.name;
                        courseContentItem.studentViewUrl = vertical.studentViewUrl;
                        courseContentItem.graded = vertical.graded;
                        courseContentItems.add(courseContentItem);
                    }
                } else {
                    // This branch reads vertical without the null check used above, so the list
                    // must not contain null verticals when isVerticalClicked is false.
                    if (vertical.contentItems != null && vertical.contentItems.size() > 0) {
                        for (CourseContentItem courseContentItem : vertical.contentItems) {
                            if (courseContentItem != null) {
                                courseContentItems.add(courseContentItem);
                            }
                        }
                    }
                }
            }
        }
        return courseContentItems;
    }

    private static Video toVideo(com.galvatro.model.Video video) {
        Video video1 = null;
        if (video != null) {
            video1 = new Video();
            video1.id = video.id;
            video1.title = video.title;
            video1.source = video.source;
            video1.thumbnail = video.thumbnail;
            video1.youtubeId = video.youtubeId;
            video1.youtubeTitle = video.youtubeTitle;
            video1.videoUrl = video.videoUrl;
            video1.imageUrl = video.imageUrl;
        }
        return video1;
    }

    /**
     * Like toInstructors: null input gives null and null elements become null entries.
     */
    private static List<Video> toVideos(List<com.galvatro.model.Video> videoList) {
        List<Video> videos = null;
        if (videoList != null) {
            videos = new ArrayList<Video>();

            for (com.galvatro.model.Video video : videoList) {
                videos.add(toVideo(video));
            }
        }

        return videos;
    }

    /**
     * Always returns a VimeoUrls. A null input leaves hd, sd and hls at their defaults, so callers
     * such as toContentItem never see null urls.
     */
    public static VimeoUrls toVimeoUrls(com.galvatro.model.VimeoUrls vimeoUrls) {
        VimeoUrls urls = new VimeoUrls();
        if (vimeoUrls != null) {
            urls.hd = vimeoUrls.hd;
            urls.sd = vimeoUrls.sd;
            urls.hls = vimeoUrls.hls;
        }
        return urls;
    }
}
