/*
 * Keeps a window of weighted values whose total weight stays at most maxWeight and answers
 * weighted percentile queries over it. addSample works on the list sorted by arrival index, so the
 * oldest samples sit at the front and are trimmed first; getPercentile re-sorts the same list by
 * value. currentSortOrder remembers which order is in place, so repeated calls of one kind skip
 * re-sorting. Up to five evicted Sample objects are reused to cut allocation.
 */
package tv.melsadex.util.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Calculates a given percentile over a sliding window of samples.
 */
public final class SlidingPercentile {

    private static final Comparator<SlidingPercentile.Sample> INDEX_COMPARATOR = new Comparator<SlidingPercentile.Sample>() {
        public int compare(SlidingPercentile.Sample a, SlidingPercentile.Sample b) {
            return a.index - b.index;
        }
    };
    private static final Comparator<SlidingPercentile.Sample> VALUE_COMPARATOR = new Comparator<SlidingPercentile.Sample>() {
        public int compare(SlidingPercentile.Sample a, SlidingPercentile.Sample b) {
            return a.value < b.value ? -1 : (b.value < a.value ? 1 : 0);
        }
    };
    private final int maxWeight;
    private final ArrayList<SlidingPercentile.Sample> samples;
    private final SlidingPercentile.Sample[] recycledSamples;
    /**
     * -1 means unsorted (initial), 1 sorted by index, 0 sorted by value.
     */
    private int currentSortOrder;
    private int nextIndex;
    private int currentWeight;
    private int recycledSampleCount;

    /**
     * Creates a sliding percentile instance, using the given maximum weight for the sliding window.
     *
     * @param maxWeight The maximum weight for the sliding window.
     */
    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new SlidingPercentile.Sample[5];
        this.samples = new ArrayList();
        this.currentSortOrder = -1;
    }

    /**
     * Adds a new sample to the sliding window.
     *
     * @param weight The weight of the value.
     * @param value  The value.
     */
    public void addSample(int weight, float value) {
        // Eviction below takes element 0 as the oldest, which only holds in index order.
        this.ensureSortedByIndex();

        SlidingPercentile.Sample newSample;
        if (this.recycledSampleCount > 0) {
            newSample = this.recycledSamples[--this.recycledSampleCount];
        } else {
            newSample = new SlidingPercentile.Sample();
        }

        newSample.index = this.nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        this.samples.add(newSample);
        this.currentWeight += weight;

        // Trims from the oldest end. With maxWeight 10, adding weight 6 twice gives 12; the excess
        // 2 is less than the oldest's 6, so that sample is cut to weight 4 rather than removed,
        // leaving a total of 10.
        while (this.currentWeight > this.maxWeight) {
            int excessWeight = this.currentWeight - this.maxWeight;
            SlidingPercentile.Sample oldestSample = this.samples.get(0);
            if (oldestSample.weight <= excessWeight) {
                this.currentWeight -= oldestSample.weight;
                this.samples.remove(0);
                // Evicted samples beyond the five-slot pool are left for the garbage collector.
                if (this.recycledSampleCount < 5) {
                    this.recycledSamples[this.recycledSampleCount++] = oldestSample;
                }
            } else {
                oldestSample.weight -= excessWeight;
                this.currentWeight -= excessWeight;
            }
        }

    }

    /**
     * Returns a given percentile of the sliding window.
     *
     * @param percentile The requested percentile.
     * @return The requested percentile.
     */
    public float getPercentile(float percentile) {
        this.ensureSortedByValue();

        // Walks samples by ascending value until the running weight reaches percentile times the
        // total. Example: weight 4 at value 1.0 and weight 6 at 3.0, percentile 0.5: target 5, 4
        // falls short, 10 reaches it, so 3.0 is returned.
        float targetWeight = percentile * (float) this.currentWeight;
        int accumulatedWeight = 0;

        for (int i = 0; i < this.samples.size(); ++i) {
            SlidingPercentile.Sample currentSample = this.samples.get(i);
            accumulatedWeight += currentSample.weight;
            if ((float) accumulatedWeight >= targetWeight) {
                return currentSample.value;
            }
        }

        // Reached when the loop never meets the target, e.g. a percentile above 1: returns the
        // largest value, or NaN for an empty window.
        return this.samples.isEmpty() ? Float.NaN : this.samples.get(this.samples.size() - 1).value;
    }

    private void ensureSortedByIndex() {
        if (this.currentSortOrder != 1) {
            Collections.sort(this.samples, INDEX_COMPARATOR);
            this.currentSortOrder = 1;
        }

    }

    private void ensureSortedByValue() {
        if (this.currentSortOrder != 0) {
            Collections.sort(this.samples, VALUE_COMPARATOR);
            this.currentSortOrder = 0;
        }

    }

    private static class Sample {
        public int index;
        public int weight;
        public float value;
    }
}
