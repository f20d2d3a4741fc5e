package callback

/**
 * Receives the result of a load. It has one method, so Java callers can pass a lambda.
 */
fun interface DataReceiver<T> {
    fun receive(data: T)
}
