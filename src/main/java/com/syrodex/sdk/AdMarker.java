package com.syrodex.sdk;

/**
 * Marker interface for ad listeners attached to a native ad.
 */
public interface AdMarker {

}
