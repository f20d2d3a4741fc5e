/*
 * Declares an empty final class; it has no fields or methods.
 */
package app.media.util;

public final class ReservedHolderV {
}
