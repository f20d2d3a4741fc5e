package tv.melsadex.sdk.adContainer;

/**
 * Declares no members and is used only as a type.
 */
public interface AdContainerFlags {
}
