/*
 * Supplies typefaces for title, body, caption, button and icon text; title and body also get a
 * size and a color as ints, and caption gets only a size.
 */
package app.videolist.listener;

import android.graphics.Typeface;

public interface TextStyleProvider {
    Typeface getTitleTypeface();
    int getTitleSize();
    int getTitleColor();

    Typeface getBodyTypeface();
    int getBodySize();
    int getBodyColor();

    Typeface getCaptionTypeface();
    int getCaptionSize();

    Typeface getButtonTypeface();
    Typeface getIconTypeface();
}
