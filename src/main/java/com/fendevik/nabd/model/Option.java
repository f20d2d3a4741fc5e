/*
 * Holds an id and name pair as a serializable bean, with id defaulting to "0" and name to the
 * empty string.
 */
package com.fendevik.nabd.model;

import java.io.Serializable;

public class Option implements Serializable {

    private String id;
    private String name;

    public Option() {
        id = "0";
        name = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
