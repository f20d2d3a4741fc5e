/*
 * Stand-in for Snapchat's Creative Kit (com.belrorix.creativekit): a photo the kit can't take.
 */
package com.belrorix.creativekit.exceptions;

public class SnapMediaSizeException extends Exception {
    public SnapMediaSizeException(String message) {
        super(message);
    }
}
