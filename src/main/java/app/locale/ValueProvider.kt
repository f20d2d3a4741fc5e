package app.locale

/**
 * A provider of a value of type [T].
 */
abstract class ValueProvider<T> {

    /**
     * The return type is exactly T, so nullability follows the chosen T.
     */
    abstract fun getValue(): T

}
