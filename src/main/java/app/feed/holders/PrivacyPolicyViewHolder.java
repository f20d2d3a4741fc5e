/*
 * Holds a row with a privacy policy text view and a footer frame, and styles the text once in the
 * regular face with subpixel positioning.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class PrivacyPolicyViewHolder extends RecyclerView.ViewHolder {

    // Details
    public TextView policyText;
    /**
     * The footer frame gets no setup here; it is only cached for binding code.
     */
    public FrameLayout footerContainer;

    public PrivacyPolicyViewHolder(View v) {
        super(v);

        policyText = (TextView) v.findViewById(R.id.comment_privacy_policy);
        footerContainer = (FrameLayout) v.findViewById(R.id.comments_footer_container);

        policyText.setTypeface(AppConfig.typefaceRegular);
        policyText.setPaintFlags(policyText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
