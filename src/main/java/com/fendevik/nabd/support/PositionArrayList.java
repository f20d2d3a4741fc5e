package com.fendevik.nabd.support;

import java.util.ArrayList;

/**
 * A list of match rows (headers, day timings and matches in document order) that also keeps the
 * position to scroll to.
 */
public class PositionArrayList<E> extends ArrayList<E> {

    private int scrollToPosition;

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }
}
