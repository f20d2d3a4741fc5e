package com.fendevik.nabd.support;

import java.util.ArrayList;

/**
 * A list that keeps at most maxSize items: adding past the limit drops the oldest ones.
 */
public class LimitedSizeQueue<E> extends ArrayList<E> {
    private final int maxSize;

    public LimitedSizeQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(E item) {
        boolean added = super.add(item);
        while (size() > maxSize) {
            remove(0);
        }
        return added;
    }
}
