package com.fendevik.nabd.model.sport;

import java.io.Serializable;

/**
 * A player of a top scorers card.
 */
public class Player implements Serializable {

    private String playerGoals = "";
    private String playerId = "";
    private String playerImg = "";
    private String playerMatchName = "";
    private String playerName = "";
    private String playerOrderId = "";
    private String playerTeamFlag = "";
    private String playerTeamId = "";
    private String playerTeamName = "";
    private String playerUpcoming = "";

    public void setPlayerGoals(String playerGoals) {
        this.playerGoals = playerGoals;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerImg(String playerImg) {
        this.playerImg = playerImg;
    }

    public void setPlayerMatchName(String playerMatchName) {
        this.playerMatchName = playerMatchName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerOrderId(String playerOrderId) {
        this.playerOrderId = playerOrderId;
    }

    public void setPlayerTeamFlag(String playerTeamFlag) {
        this.playerTeamFlag = playerTeamFlag;
    }

    public void setPlayerTeamId(String playerTeamId) {
        this.playerTeamId = playerTeamId;
    }

    public void setPlayerTeamName(String playerTeamName) {
        this.playerTeamName = playerTeamName;
    }

    public void setPlayerUpcoming(String playerUpcoming) {
        this.playerUpcoming = playerUpcoming;
    }

    public String getPlayerGoals() {
        return playerGoals;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerTeamName() {
        return playerTeamName;
    }

    public String getPlayerOrderId() {
        return playerOrderId;
    }

    public String getPlayerTeamFlag() {
        return playerTeamFlag;
    }
}
