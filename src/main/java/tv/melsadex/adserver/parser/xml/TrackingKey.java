package tv.melsadex.adserver.parser.xml;

/**
 * Used to give a key for each tracking event
 */
public interface TrackingKey {
}
