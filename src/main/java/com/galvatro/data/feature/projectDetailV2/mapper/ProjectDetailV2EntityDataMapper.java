/*
 * Converts network models from com.galvatro.model into domain models for the project detail
 * screen, and builds the request bodies for submitting and grading a project. Every method is
 * static and returns null for a null input rather than an empty object. The list mapper feeds each
 * element through toProjectSubmissions, which uses toUser for the submitter and the assigner, so
 * one payload converts in a single nested pass.
 */
package com.galvatro.data.feature.projectDetailV2.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.ProjectCardMetricInfo;
import com.galvatro.domain.model.ProjectSubmissionDetail;
import com.galvatro.domain.model.ProjectSubmissionDetails;
import com.galvatro.domain.model.ProjectSubmissions;
import com.galvatro.domain.model.User;
import com.galvatro.model.GroupMember;
import com.galvatro.model.ProjectGradeData;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.ProjectSubmissionSubmittedBy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProjectDetailV2EntityDataMapper {
    @Inject
    public ProjectDetailV2EntityDataMapper(){}

    /**
     * Returns null when submission is null, so no request is built; otherwise the numeric card id
     * is sent as text, e.g. cardId 42 becomes projectId "42".
     */
    public static ProjectSubmissionRequest toSubmissionRequest(int cardId,String submission){
        ProjectSubmissionRequest projectSubmissionRequest=null;
        if(submission!=null){
            projectSubmissionRequest = new ProjectSubmissionRequest();
            projectSubmissionRequest.projectId=String.valueOf(cardId);
            projectSubmissionRequest.submission=submission;
        }
        return projectSubmissionRequest;
    }

    /**
     * Wraps the grade string unchanged; a null grade gives a null body instead of an object with
     * an empty grade.
     */
    public static ProjectGradeData toProjectGradeData(String grade){
        ProjectGradeData projectSubmissionGrade=null;
        if(grade!=null){
            projectSubmissionGrade = new ProjectGradeData();
            projectSubmissionGrade.grade=grade;
        }
        return projectSubmissionGrade;
    }

    /**
     * Delegates the member list to UserEntityDataMapper.mapUsers; only a null wrapper is handled
     * here, and the users field itself is passed on as is.
     */
    public static List<User> toUsers(GroupMember entityData) {
        List<User> users;
        if (entityData != null)
            users = UserEntityDataMapper.mapUsers(entityData.users);
        else users = null;

        return users;
    }

    public static ProjectSubmissionDetail toProjectSubmissionDetail(com.galvatro.model.ProjectSubmissionDetail entityDataData) {
        ProjectSubmissionDetail projectSubmissionDetail;
        if (entityDataData != null) {
            // The submissions go through toProjectSubmissionsList, so a null or empty list arrives
            // as null, while total is copied unchanged.
            projectSubmissionDetail = new ProjectSubmissionDetail(entityDataData.total,toProjectSubmissionsList(entityDataData.submissions));

        } else {
            projectSubmissionDetail = null;
        }
        return projectSubmissionDetail;
    }

    public static ProjectCardMetricInfo toCardMetricInfo(com.galvatro.model.ProjectCardMetricInfo data){
        ProjectCardMetricInfo projectCardMetricInof;
        if(data!=null){
            projectCardMetricInof=new ProjectCardMetricInfo(data.projectAssignedCount,data.projectSubmissionCount,data.projectSubmissionGradeCount);
        }else {
            projectCardMetricInof=null;
        }
        return projectCardMetricInof;
    }

    public static ProjectSubmissions toProjectSubmissions(com.galvatro.model.ProjectSubmissions entityDataData) {
        ProjectSubmissions projectSubmissions;
        if (entityDataData != null) {
            // The eighth constructor argument is always null here; submittedBy and assigner are
            // each converted by toUser and may be null.
            projectSubmissions = new ProjectSubmissions(entityDataData.assignDate,entityDataData.dueDate,
                    entityDataData.grade,entityDataData.id,entityDataData.submission,entityDataData.submittedOn,
                    toUser(entityDataData.submittedBy),null,toUser(entityDataData.assigner));

        } else {
            projectSubmissions = null;
        }
        return projectSubmissions;
    }

    public static ProjectSubmissionDetails toSubmissionDetails(com.galvatro.model.ProjectSubmission entityDataData) {
        ProjectSubmissionDetails details;
        if (entityDataData != null) {
            // Unwraps the nested projectSubmissionDetails object and maps it, so a non-null outer
            // submission can still yield null.
            details = mapSubmissionDetails(entityDataData.projectSubmissionDetails);
        } else {
            details = null;
        }
        return details;
    }

    public static ProjectSubmissionDetails mapSubmissionDetails(com.galvatro.model.ProjectSubmissionDetails entityDataData) {
        ProjectSubmissionDetails details=null;
        // A missing submission text discards the whole record, even when id and grade are present.
        if(entityDataData!=null && entityDataData.submission!=null){
            details=new ProjectSubmissionDetails(entityDataData.id,entityDataData.grade,entityDataData.submission);
        }
        return details;
    }

    /**
     * Copies fullName into name, together with handle and id; other User fields keep their
     * defaults.
     */
    public static User toUser(ProjectSubmissionSubmittedBy projectSubmissionSubmittedBy) {
        User user;
        if (projectSubmissionSubmittedBy != null) {
            user = new User();
            user.name = projectSubmissionSubmittedBy.fullName;
            user.handle = projectSubmissionSubmittedBy.handle;
            user.id = projectSubmissionSubmittedBy.id;
        } else {
            user = null;
        }
        return user;
    }

    public static List<ProjectSubmissions> toProjectSubmissionsList(List<com.galvatro.model.ProjectSubmissions> cardResponseList) {
        List<ProjectSubmissions> list = null;
        // Returns null, not an empty list, for a null or empty input; null elements stay as null
        // entries, so three items with one null give a list of three with one null.
        if (cardResponseList != null && cardResponseList.size() > 0) {
            list = new ArrayList<>();
            for (com.galvatro.model.ProjectSubmissions iterator : cardResponseList)
                list.add(toProjectSubmissions(iterator));
        }
        return list;
    }

}
