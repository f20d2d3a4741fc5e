package com.fendevik.nabd.model.sport.MatchView;

/**
 * A player in a line-up, an event or a squad.
 */
public class MatchPlayer {

    private String playerId = "";
    private String playerImg = "";
    private String playerName = "";
    private String playerPosHorizontal = "";
    private String playerPosVertical = "";
    private String playerPosition = "";
    private String playerShirtNumber = "";

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerImg(String playerImg) {
        this.playerImg = playerImg;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerPosHorizontal(String playerPosHorizontal) {
        this.playerPosHorizontal = playerPosHorizontal;
    }

    public void setPlayerPosVertical(String playerPosVertical) {
        this.playerPosVertical = playerPosVertical;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public void setPlayerShirtNumber(String playerShirtNumber) {
        this.playerShirtNumber = playerShirtNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerImg() {
        return playerImg;
    }

    public String getPlayerShirtNumber() {
        return playerShirtNumber;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }
}
