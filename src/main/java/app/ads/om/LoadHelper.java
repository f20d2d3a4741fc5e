package app.ads.om;

/**
 * Made with each player and dropped when it is released; it carries no state of its own.
 */
public class LoadHelper {
}
