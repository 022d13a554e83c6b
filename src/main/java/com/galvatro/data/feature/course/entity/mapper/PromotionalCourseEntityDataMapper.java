/*
 * Translates between cloud-layer course models and domain models in both directions, using static
 * methods that build new objects field by field. The list mappers start from an empty ArrayList
 * and drop entries whose element mapper returned null. Search results, enrolled courses and single
 * courses all pass through toPromotionalCourse, which hands fee conversion to mapFee and
 * instructor conversion to CourseEntityDataMapper. mapToMetaData and mapMetaDataToCourse convert
 * between domain courses and course metadata. CloudCourseDataStore calls these methods statically,
 * without an instance.
 */
package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Fee;
import com.galvatro.domain.model.PremiumContentSourceType;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.SearchPromotionalCourse;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.PremiumContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PromotionalCourseEntityDataMapper {
    @Inject
    public PromotionalCourseEntityDataMapper() {
    }

    /**
     * Returns null rather than an empty object when parameters is null; otherwise it copies email,
     * first name and last name into the cloud request model.
     */
    public static EnrollPromotionalCourseParameters mapEnrollParameters(com.galvatro.domain.model.EnrollPromotionalCourseParameters parameters) {
        EnrollPromotionalCourseParameters parameter = null;

        if (parameters != null) {
            parameter = new EnrollPromotionalCourseParameters();
            parameter.email = parameters.email;
            parameter.firstName = parameters.firstName;
            parameter.lastName = parameters.lastName;
        }

        return parameter;
    }

    /**
     * Yields an empty list when enrolledCourses or its currentCourses is null. Each course goes
     * through toPromotionalCourse, so null entries are skipped instead of added; for example [A,
     * null, B] maps to two domain courses.
     */
    public static List<PromotionalCourse> mapEnrolledCourses(EnrolledCourses enrolledCourses) {
        List<com.galvatro.domain.model.PromotionalCourse> enrolledCourseList = new ArrayList<>();

        List<com.galvatro.model.PromotionalCourse> courseList = enrolledCourses != null
                ? enrolledCourses.currentCourses
                : null;

        if (courseList != null) {
            for (com.galvatro.model.PromotionalCourse course : courseList) {
                PromotionalCourse promotionalCourse = toPromotionalCourse(course);
                if (promotionalCourse != null) {
                    enrolledCourseList.add(promotionalCourse);
                }
            }
        }

        return enrolledCourseList;
    }

    /**
     * A null list returns an empty list, but each element is dereferenced, so the elements must be
     * non-null. logo_url becomes logoUrl on the domain side. categories is assigned by reference,
     * so both objects share that same value.
     */
    public static List<com.galvatro.domain.model.PremiumContent> mapPremiumContents(List<PremiumContent> contents) {
        List<com.galvatro.domain.model.PremiumContent> domainPremiumContents = new ArrayList<>();

        if (contents == null) return domainPremiumContents;

        for (PremiumContent content : contents) {
            com.galvatro.domain.model.PremiumContent premiumContent = new com.galvatro.domain.model.PremiumContent();
            premiumContent.display_name = content.display_name;
            premiumContent.logoUrl = content.logo_url;
            premiumContent.id = content.id;
            premiumContent.organization_id = content.organization_id;
            premiumContent.source_type = mapSourceType(content.source_type);
            premiumContent.categories =  content.categories;
            domainPremiumContents.add(premiumContent);
        }

        return domainPremiumContents;
    }

    /**
     * Unlike mapFee, this never returns null: a null source type gives an empty
     * PremiumContentSourceType, so mapPremiumContents always sets source_type.
     */
    public static PremiumContentSourceType mapSourceType(com.galvatro.model.PremiumContentSourceType sourceType) {
        PremiumContentSourceType premiumContentSourceType = new PremiumContentSourceType();

        if (sourceType != null) {
            premiumContentSourceType.display_name = sourceType.display_name;
            premiumContentSourceType.id = sourceType.id;
            premiumContentSourceType.image_url = sourceType.image_url;
            premiumContentSourceType.name = sourceType.name;
        }
        return premiumContentSourceType;
    }

    /**
     * courses must not be null, because iterator() is called on it directly. Null results from
     * mapCourse are filtered out, so the output can be shorter than the input.
     */
    public static List<PromotionalCourse> mapCourses(List<com.galvatro.model.PromotionalCourse> courses) {
        Iterator<com.galvatro.model.PromotionalCourse> iterator = courses.iterator();
        List<PromotionalCourse> list = new ArrayList<>();

        while (iterator.hasNext()) {
            PromotionalCourse course = mapCourse(iterator.next());
            if (course != null) list.add(course);
        }
        return list;
    }

    public static PromotionalCourse mapCourse(com.galvatro.model.PromotionalCourse course) {
        return toPromotionalCourse(course);
    }

    /**
     * A null search result maps to null. Otherwise the paging counters are copied, with perpage
     * becoming perPage, and offerings go through mapCourses, which needs offerings to be non-null.
     */
    public static SearchPromotionalCourse mapSearchCourse(com.galvatro.model.SearchPromotionalCourse course) {

        SearchPromotionalCourse domain = null;


        if (course != null) {
            domain = new SearchPromotionalCourse();
            domain.total = course.total;
            domain.page = course.page;
            domain.perPage = course.perpage;
            domain.offerings = mapCourses(course.offerings);
        }
        return domain;
    }

    /**
     * Returns null for null input. fee may come out null through mapFee, and isUserEnrolled is
     * stored in the domain enroll flag.
     */
    public static PromotionalCourse toPromotionalCourse(com.galvatro.model.PromotionalCourse course) {

        PromotionalCourse domain = null;

        if (course != null) {
            domain = new PromotionalCourse();
            domain.id = course.id;
            domain.name = course.name;
            domain.description = course.description;
            domain.startDate = course.startDate;
            domain.endDate = course.endDate;
            domain.duration = course.duration;
            domain.imageUrl = course.imageUrl;
            domain.taughtBy = course.taughtBy;
            domain.feeRequired = course.feeRequired;
            domain.studentsCount = course.studentsCount;
            domain.fee = mapFee(course.fee);
            domain.enroll = course.isUserEnrolled;
            domain.instructors = CourseEntityDataMapper.toInstructors(course.instructors);
        }
        return domain;
    }

    /**
     * Returns null when the source fee is null, so a course without a fee carries fee == null
     * rather than a zero amount.
     */
    public static Fee mapFee(com.galvatro.model.Fee fee) {
        Fee domainFee = null;

        if (fee != null) {
            domainFee = new Fee();
            domainFee.amount = fee.amount;
            domainFee.currencyCode = fee.currencyCode;
        }
        return domainFee;
    }

    /**
     * parameter must not be null, since its fields are read without a check and copied into a new
     * cloud-layer request object.
     */
    public static CourseBlockStatusParameter mapBlockStatusParameter(com.galvatro.domain.model.CourseBlockStatusParameter parameter) {
        CourseBlockStatusParameter domain = new CourseBlockStatusParameter();
        domain.moduleId = parameter.moduleId;
        domain.moduleType = parameter.moduleType;
        domain.state = parameter.state;
        return domain;
    }


    /**
     * Takes the domain id from savannahCourseId rather than id. The description falls back in
     * order: savannahCourseDescription, then description, then name.
     */
    public static PromotionalCourse mapMetaDataToCourse(CourseMetaData metaData) {
        PromotionalCourse course = null;
        if (metaData != null) {
            course = new PromotionalCourse();
            course.id = metaData.savannahCourseId;
            course.name = metaData.name;
            // Example: with savannahCourseDescription and description both null and name "Intro",
            // the result is "Intro"; if description is "Basics", the result is "Basics".
            course.description = metaData.savannahCourseDescription != null ? metaData.savannahCourseDescription : (metaData.description != null ? metaData.description : metaData.name);
            course.imageUrl = metaData.logoUrl;
            course.startDate = metaData.startDate;
            course.endDate = metaData.endDate;
            course.instructors = metaData.instructors;
            course.enroll = metaData.isUserEnrolled;
        }
        return course;
    }

    public static CourseMetaData mapToMetaData(PromotionalCourse data) {
        CourseMetaData course = null;
        if (data != null) {
            course = new CourseMetaData();
            // The chained assignment stores data.id in both id and savannahCourseId, so passing
            // the result back through mapMetaDataToCourse recovers the same course id.
            course.id = course.savannahCourseId = data.id;
            course.name = data.name;
            course.description = data.description;
            course.logoUrl = data.imageUrl;
            course.startDate = data.startDate;
            course.endDate = data.endDate;
            course.instructors = data.instructors;
            course.isUserEnrolled = data.enroll;
        }
        return course;
    }
}
