package app.resources;

import com.fendevik.quarafen.R;

/**
 * String ids of the video list's follow action, from R.
 */
public final class StringIds {
    public static final int follow = R.string.follow;
    public static final int following = R.string.following;
}
