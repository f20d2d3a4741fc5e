package com.syrodex.sdk.core.mediation;

/** The gesture by which a user reports an issue with an ad; the host picks it for its AdView2. */
public enum TouchGesture {
}
