/*
 * Declares the screen callbacks for creating a pathway: showing and hiding a loading state,
 * reporting a picked badge or an uploaded file and its URL, showing cards, badges, user badges and
 * messages, flagging validation errors and navigating back.
 */
package com.galvatro.feature.createPathway.view;

import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

public interface CreatePathwayView {
    
    void showLoading();
    
    void hideLoading();
    
    void onBadgeSelected(UserBadges badge);
    
    void showCard(Card card);
    
    void onFileUploaded(Filestack fileStack, String url);
    
    void addBadge(Badge badge);
    
    void navigateBack();
    
    void showMessage(String message);
    
    void showValidationError();

    void showUserBadges(List<UserBadges> userBadges);
}
