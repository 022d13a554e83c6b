/*
 * Builds a model poll-card creation request from its domain counterpart. Title, url, file ids,
 * channel ids and topics are assigned directly. Options are rebuilt as new objects through
 * `toPollOptionList`, which calls `toPollOption` for each entry. A null argument at any level
 * gives null back.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.model.CreatePollCardParameter;
import com.galvatro.model.PollOption;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CreatePollCardEntityDataMapper {

    @Inject
    public CreatePollCardEntityDataMapper() {
    }

    public static CreatePollCardParameter toCreatePollCardParameter(com.galvatro.domain.model.CreatePollCardParameter createPollCardParameter) {
        if (createPollCardParameter == null) return null;
        CreatePollCardParameter createPollCardParameter1 = new CreatePollCardParameter();
        createPollCardParameter1.title = createPollCardParameter.title;
        createPollCardParameter1.url = createPollCardParameter.url;
        // Options go through the list converter, so the result holds new `PollOption` objects and
        // not the domain ones.
        createPollCardParameter1.options = toPollOptionList(createPollCardParameter.options);
        createPollCardParameter1.file_ids = createPollCardParameter.file_ids;
        createPollCardParameter1.channel_ids = createPollCardParameter.channel_ids;
        createPollCardParameter1.topics = createPollCardParameter.topics;
        return createPollCardParameter1;
    }

    /**
     * Only the label is copied; no other field of the domain option is read.
     */
    public static PollOption toPollOption(com.galvatro.domain.model.PollOption pollOption) {
        if (pollOption == null) return null;
        PollOption pollOption1 = new PollOption();
        pollOption1.label = pollOption.label;
        return pollOption1;
    }

    /**
     * A null list gives null and an empty list gives an empty list. Null elements are dropped, so
     * [a, null, b] yields two options in the order a, b.
     */
    public static List<PollOption> toPollOptionList(List<com.galvatro.domain.model.PollOption> options) {
        if (options == null) return null;
        List<PollOption> pollOptionList = new ArrayList<>();
        for (com.galvatro.domain.model.PollOption option : options) {
            PollOption pollOption = toPollOption(option);
            if (pollOption != null) pollOptionList.add(pollOption);
        }
        return pollOptionList;
    }
}
