package com.galvatro.data.feature.groupDetails.entity.mapper;

import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.domain.model.AssignCardItem;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.domain.model.GroupLinkable;
import com.galvatro.domain.model.GroupMember;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.TeamAggregation;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupFeedVotersList;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.LeaderAdminDeleteParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the group (team) models of the web API to the domain models and the domain request
 * parameters back to the web API models. Null input gives null.
 */
public class GroupListEntityDataMapper {

    public static TeamsAndIndividuals toDomainTeamsAndIndividuals(com.galvatro.model.TeamsAndIndividuals teamsAndIndividuals) {
        TeamsAndIndividuals domainModel = null;
        if (teamsAndIndividuals != null) {
            domainModel = new TeamsAndIndividuals();
            // The three totals are copied as sent; they are not counted from the mapped lists.
            domainModel.total = teamsAndIndividuals.total;
            domainModel.totalTeams = teamsAndIndividuals.totalTeams;
            domainModel.totalUsers = teamsAndIndividuals.totalUsers;
            // Null team entries are dropped here, so teams can be shorter than the server's list
            // while totalTeams still holds the server's count.
            domainModel.teams = toDomainTeamListItems(teamsAndIndividuals.teams);
            domainModel.users = UserEntityDataMapper.mapUsers(teamsAndIndividuals.users);
            // Without an aggregation in the reply, aggs is never assigned. With one, leaders go
            // through the curator mapper and admins through the collaborator mapper.
            if (teamsAndIndividuals.teamAggregation != null) {
                domainModel.aggs = new TeamAggregation();
                domainModel.aggs.leaders = ChannelEntityDataMapper.toChannelCurators(teamsAndIndividuals.teamAggregation.leaders);
                domainModel.aggs.admins = ChannelEntityDataMapper.toChannelCollaborators(teamsAndIndividuals.teamAggregation.admins);
            }
        }
        return domainModel;
    }

    public static TeamsAndIndividuals toDomainAssignableTeamAndIndividual(AssignableTeamAndIndividual assignableTeamAndIndividual) {
        return assignableTeamAndIndividual != null ? toDomainTeamsAndIndividuals(assignableTeamAndIndividual.assignable) : null;
    }

    /**
     * Null items are left out.
     */
    public static List<TeamListItem> toDomainTeamListItems(List<com.galvatro.model.TeamListItem> teamListItems) {
        // Example: an input of [a, null, b] gives a new list of two domain items, in the order of
        // a and b. A missing list stays missing rather than becoming an empty list.
        List<TeamListItem> domainItems = null;
        if (teamListItems != null) {
            domainItems = new ArrayList<>();
            for (com.galvatro.model.TeamListItem teamListItem : teamListItems) {
                TeamListItem domainItem = toDomainTeamListItem(teamListItem);
                if (domainItem != null) {
                    domainItems.add(domainItem);
                }
            }
        }
        return domainItems;
    }

    public static TeamListItem toDomainTeamListItem(com.galvatro.model.TeamListItem teamListItem) {
        TeamListItem domainItem = null;
        if (teamListItem != null) {
            domainItem = new TeamListItem();
            domainItem.id = teamListItem.id;
            domainItem.name = teamListItem.name;
            domainItem.description = teamListItem.description;
            domainItem.imageUrls = ImageUrlEntityDataMapper.toDomainImageUrls(teamListItem.imageUrls);
            domainItem.membersCount = teamListItem.membersCount;
            domainItem.isDynamic = teamListItem.isDynamic;
            domainItem.isMandatory = teamListItem.isMandatory;
            domainItem.isDynamicSelected = teamListItem.isDynamicSelected;
            domainItem.isMember = teamListItem.isMember;
            domainItem.isPending = teamListItem.isPending;
            domainItem.isPrivate = teamListItem.isPrivate;
            domainItem.role = teamListItem.role;
            domainItem.createdBy = teamListItem.createdBy;
            domainItem.isTeamAdmin = teamListItem.isTeamAdmin;
            domainItem.isTeamSubAdmin = teamListItem.isTeamSubAdmin;
            domainItem.pendingMembersCount = teamListItem.pendingMembersCount;
            domainItem.followingChannels = ChannelEntityDataMapper.toDomainChannelList(teamListItem.followingChannels);
            domainItem.owners = UserEntityDataMapper.mapUsers(teamListItem.owners);
            domainItem.subAdmins = UserEntityDataMapper.mapUsers(teamListItem.subAdmins);
            domainItem.onlyAdminCanPost = teamListItem.onlyAdminCanPost;
            domainItem.slug = teamListItem.slug;
            domainItem.createdAt = teamListItem.createdAt;
            domainItem.organizationId = teamListItem.organizationId;
            domainItem.isEveryoneTeam = teamListItem.isEveryoneTeam;
            // The server's assigned flag becomes isAlreadySharedOrAssigned; this is the only field
            // whose name changes here.
            domainItem.isAlreadySharedOrAssigned = teamListItem.assigned;
            // Carousels go through the private converter below, which drops null tabs and renames
            // the snake_case fields.
            domainItem.carousels = toDomainCarousels(teamListItem.carousels);
            domainItem.autoAssignContent = teamListItem.autoAssignContent;
            domainItem.org = teamListItem.org;
        }
        return domainItem;
    }

    private static List<GroupCarouselsTab> toDomainCarousels(List<com.galvatro.model.GroupCarouselsTab> carousels) {
        List<GroupCarouselsTab> domainCarousels = null;
        if (carousels != null) {
            domainCarousels = new ArrayList<>();
            for (com.galvatro.model.GroupCarouselsTab carousel : carousels) {
                // Null tabs are skipped, so the result can be shorter than the input.
                if (carousel != null) {
                    GroupCarouselsTab domainCarousel = new GroupCarouselsTab();
                    domainCarousel.id = carousel.id;
                    domainCarousel.type = carousel.type;
                    domainCarousel.defaultLabel = carousel.default_label;
                    domainCarousel.visible = carousel.visible;
                    domainCarousel.index = carousel.index;
                    domainCarousel.customCarousel = carousel.custom_carousel;
                    domainCarousels.add(domainCarousel);
                }
            }
        }
        return domainCarousels;
    }

    public static GroupMemberList toDomainGroupMemberList(com.galvatro.model.GroupMemberList groupMemberList) {
        GroupMemberList domainList = null;
        if (groupMemberList != null) {
            domainList = new GroupMemberList();
            // members and pending are mapped independently, so either one can be null while the
            // other is filled.
            domainList.groupMember = toDomainGroupMember(groupMemberList.members);
            domainList.pendingMember = toDomainGroupMember(groupMemberList.pending);
        }
        return domainList;
    }

    private static GroupMember toDomainGroupMember(com.galvatro.model.GroupMember groupMember) {
        GroupMember domainMember = null;
        if (groupMember != null) {
            domainMember = new GroupMember();
            // total is copied as sent and is not recomputed from the mapped users.
            domainMember.total = groupMember.total;
            domainMember.users = UserEntityDataMapper.mapUsers(groupMember.users);
        }
        return domainMember;
    }

    /**
     * Maps the team feed (activity streams) to comments. A stream counts as up-voted by the user
     * with the given id when the server says so or when that user is among its voters.
     */
    public static List<Comment> toComments(List<GroupActivityStreams> activityStreams, int userId) {
        List<Comment> comments = new ArrayList<>();
        // Unlike the other list mappers here, a null input gives an empty list, and null streams
        // are skipped rather than kept.
        if (activityStreams != null) {
            for (GroupActivityStreams activityStream : activityStreams) {
                if (activityStream != null) {
                    comments.add(toComment(activityStream, userId));
                }
            }
        }
        return comments;
    }

    /**
     * The caller must pass a non-null stream; toComments filters out nulls before calling this.
     */
    private static Comment toComment(GroupActivityStreams activityStream, int userId) {
        Comment comment = new Comment();
        comment.id = activityStream.id;
        comment.action = activityStream.action;
        comment.snippet = activityStream.snippet;
        comment.createdAt = activityStream.createdAt;
        comment.userId = activityStream.userId;
        comment.votesCount = activityStream.votesCount;
        comment.commentsCount = activityStream.commentsCount;
        // Example: upVoted false with voters 3 and 9 and userId 9 gives true, while userId 4 gives
        // false. The server flag alone also gives true.
        comment.upVoted = activityStream.upVoted || isVoter(activityStream.voters, userId);
        comment.user = UserEntityDataMapper.mapUser(activityStream.user);
        comment.mentions = UserEntityDataMapper.mapUsers(activityStream.mentions);
        if (activityStream.message != null) {
            comment.message = activityStream.message.text;
            // The message's own mentions are used only when mapping the top-level mentions gave
            // null, so top-level mentions win when both exist. Without a message object, message
            // is never set.
            if (comment.mentions == null) {
                comment.mentions = UserEntityDataMapper.mapUsers(activityStream.message.mentions);
            }
        }
        // linkable is built only when the stream has one, and only its id and type are copied.
        if (activityStream.linkable != null) {
            comment.linkable = new GroupLinkable();
            comment.linkable.id = activityStream.linkable.id;
            comment.linkable.type = activityStream.linkable.type;
        }
        comment.fileResources = CommentEntityDataMapper.mapFileResources(activityStream.fileResources);
        // Nested comments are mapped only when present, so comments stays unassigned for a stream
        // without any, while fileResources is always passed to its mapper.
        if (activityStream.comments != null) {
            comment.comments = CommentEntityDataMapper.mapComments(activityStream.comments);
        }
        return comment;
    }

    private static boolean isVoter(List<GroupFeedVotersList> voters, int userId) {
        // Linear scan over the voters: null entries are skipped, and the first id equal to userId
        // returns true. A null or empty list gives false.
        if (voters != null) {
            for (GroupFeedVotersList voter : voters) {
                if (voter != null && voter.id == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    public static LeaderAdminDeleteParam toModelLeaderAdminDeleteParam(com.galvatro.domain.model.LeaderAdminDeleteParam param) {
        LeaderAdminDeleteParam modelParam = null;
        // Request body for removing leaders or admins: role and userIds are copied as given, with
        // no checks on them.
        if (param != null) {
            modelParam = new LeaderAdminDeleteParam();
            modelParam.role = param.role;
            modelParam.userIds = param.userIds;
        }
        return modelParam;
    }

    public static AssignCardParameter toModelAssignCardParameter(com.galvatro.domain.model.AssignCardParameter parameter) {
        AssignCardParameter modelParameter = null;
        if (parameter != null) {
            modelParameter = new AssignCardParameter();
            AssignCardItem item = parameter.assignment;
            // A parameter whose assignment is null still gives a model parameter, with assignment
            // never assigned.
            if (item != null) {
                modelParameter.assignment = new com.galvatro.model.AssignCardItem();
                modelParameter.assignment.selfAssign = item.selfAssign;
                modelParameter.assignment.message = item.message;
                modelParameter.assignment.dueAt = item.dueAt;
                modelParameter.assignment.skipNotifications = item.skipNotifications;
                modelParameter.assignment.assignmentType = item.assignmentType;
                modelParameter.assignment.contentId = item.contentId;
                modelParameter.assignment.contentType = item.contentType;
                modelParameter.assignment.assigneeIds = item.assigneeIds;
                modelParameter.assignment.teamIds = item.teamIds;
            }
        }
        return modelParameter;
    }

    public static InviteUserGroup toModelInviteUserGroup(com.galvatro.domain.model.InviteUserGroup inviteUserGroup) {
        InviteUserGroup modelInvite = null;
        // All three fields are copied as given; none is checked or filled in.
        if (inviteUserGroup != null) {
            modelInvite = new InviteUserGroup();
            modelInvite.roles = inviteUserGroup.roles;
            modelInvite.userIds = inviteUserGroup.userIds;
            modelInvite.emails = inviteUserGroup.emails;
        }
        return modelInvite;
    }
}
