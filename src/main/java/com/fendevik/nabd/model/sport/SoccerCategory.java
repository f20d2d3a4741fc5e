package com.fendevik.nabd.model.sport;

import java.util.ArrayList;

/**
 * A category of teams of a soccer section.
 */
public class SoccerCategory {

    private String categoryActive = "";
    private String categoryGender = "";
    private String categoryLogo = "";
    private String categoryName = "";
    private String categoryType = "";
    private String isUserFollowedTeamsCategory = "";
    private ArrayList<SeasonTeam> seasonTeams = new ArrayList<>();

    public void setCategoryActive(String categoryActive) {
        this.categoryActive = categoryActive;
    }

    public void setCategoryGender(String categoryGender) {
        this.categoryGender = categoryGender;
    }

    public void setCategoryLogo(String categoryLogo) {
        this.categoryLogo = categoryLogo;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setIsUserFollowedTeamsCategory(String isUserFollowedTeamsCategory) {
        this.isUserFollowedTeamsCategory = isUserFollowedTeamsCategory;
    }

    public void setSeasonTeams(ArrayList<SeasonTeam> seasonTeams) {
        this.seasonTeams = seasonTeams;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryActive() {
        return categoryActive;
    }

    public ArrayList<SeasonTeam> getSeasonTeams() {
        return seasonTeams;
    }
}
