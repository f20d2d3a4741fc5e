package com.fendevik.nabd.model.sport.MatchView;

/**
 * A coach.
 */
public class TeamCoach {

    private String coachId = "";
    private String coachImg = "";
    private String coachName = "";
    private String coachNationality = "";
    private String coachPosition = "";

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public void setCoachImg(String coachImg) {
        this.coachImg = coachImg;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCoachNationality(String coachNationality) {
        this.coachNationality = coachNationality;
    }

    public void setCoachPosition(String coachPosition) {
        this.coachPosition = coachPosition;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCoachImg() {
        return coachImg;
    }

    public String getCoachPosition() {
        return coachPosition;
    }
}
