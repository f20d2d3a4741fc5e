package com.syrodex.sdk.mediation.core;

/**
 * The kind of mediator that plays a video creative and caches it in the AssetCache; this version
 * of the SDK ships none (create returns none for video APIs).
 */
public abstract class VideoMediator extends MediatorEvents {
}
