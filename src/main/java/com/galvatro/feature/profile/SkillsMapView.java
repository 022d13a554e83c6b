/*
 * Callbacks for a skills screen: loaded topics, or a load error.
 */
package com.galvatro.feature.profile;

import com.galvatro.domain.model.Topic;

import java.util.List;

public interface SkillsMapView  {
    void showTopics(List<Topic> userTopics);
    void showError(Throwable throwable);
}
