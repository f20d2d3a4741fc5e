package com.fendevik.nabd.support;

import java.util.ArrayList;

/**
 * A list that keeps at most maxSize items: adding to a full list drops the oldest one.
 */
public class LimitedSizeQueue<T> extends ArrayList<T> {

    private final int maxSize;

    public LimitedSizeQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T item) {
        boolean added = super.add(item);
        while (size() > maxSize) {
            remove(0);
        }
        return added;
    }
}
