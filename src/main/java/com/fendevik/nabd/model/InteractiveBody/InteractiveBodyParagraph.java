package com.fendevik.nabd.model.InteractiveBody;

import java.io.Serializable;

/**
 * A paragraph of an interactive article body.
 */
public class InteractiveBodyParagraph implements Serializable {

    private String paragraph = "";

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }
}
