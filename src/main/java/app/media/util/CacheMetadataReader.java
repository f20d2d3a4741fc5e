package app.media.util;

import android.net.Uri;

import com.belrorix.adkit.internal.e9;

/**
 * Reads values stored in cache metadata.
 */
public final class CacheMetadataReader {

    /** Read content length from cache metadata, or -1 when it is absent. */
    public static long getContentLength(e9 mimeType) {
        // A missing "exo_len" entry gives -1, so callers must test for it before using the length.
        return mimeType.a("exo_len", -1L);
    }

    /** Read redirect URI from cache metadata, or null when it is absent. */
    public static Uri getRedirectUri(e9 mimeType) {
        String uriStr = mimeType.a("exo_redir", (String) null);
        // Uri.parse runs only on a stored string; a missing key returns null.
        return uriStr != null ? Uri.parse(uriStr) : null;
    }
}
