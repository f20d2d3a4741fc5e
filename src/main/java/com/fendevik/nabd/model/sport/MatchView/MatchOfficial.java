/*
 * Serializable holder for one match official's name, nationality and type as plain strings; the
 * constructor starts all three at "" so getters never return null until a setter stores one.
 */
package com.fendevik.nabd.model.sport.MatchView;

import java.io.Serializable;

public class MatchOfficial implements Serializable {
    private String nationality;
    private String name;
    private String type;

    public MatchOfficial(){
        nationality = "";
        name = "";
        type = "";
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setType(String type) {
        this.type = type;
    }
}
