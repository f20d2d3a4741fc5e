/*
 * Checked exception that stores its own message and numeric code. Its constructors are protected,
 * so only subclasses and package code can create one.
 */
package com.syrodex.sdk;

/**
 * Ad Exception .
 */
public class AdException extends Exception {
	
    protected static int defaultErrorCode = 101;
	
	protected static String defaultMessage = "Api Not Applicable for requested Ad";
	
	private String message = null;
	
	private int code = -1;
	
	protected AdException() {
		super();
	}

	protected AdException(String message, int code) {
		super(message);
		this.message = message;
		this.code = code;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// Returns only the stored message, not the usual class-name prefix, so it is null after
		// the no-argument constructor.
		return this.message;
	}
    
	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
	    return this.message;	
	}
}
