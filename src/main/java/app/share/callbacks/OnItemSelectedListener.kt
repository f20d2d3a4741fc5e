/*
 * Receives a chosen item with its position; the item may be null.
 */
package app.share.callbacks

interface OnItemSelectedListener<T> {

    fun onItemSelected(position: Int, item: T?)

}
