package app.share.callbacks

/**
 * Listener for actions performed on an item.
 *
 * @param T the type variable representing an item type.
 */
interface ItemActionListener<T> {

    /**
     * Does nothing by default, so implementers override it only when needed; item may be null.
     */
    fun perform(item: T?, action: String) {
    }

}
