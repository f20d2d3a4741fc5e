package tv.melsadex.util.media;

/**
 * An interface for filtering objects of the given type.
 *
 * @param <T> The type of object that can be filtered.
 */
public interface Filter<T> {

    /**
     * Returns whether the given object should be accepted by the filter.
     *
     * @param obj The object.
     * @return Whether the object should be accepted.
     */
    boolean accept(T obj);

}
