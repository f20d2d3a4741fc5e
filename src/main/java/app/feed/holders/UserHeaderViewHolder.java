/*
 * Holds the user header of the settings list. It has a circular image, a name, an email, a login
 * hint, login and signup buttons, and two layouts. The constructor caches all views and sets their
 * fonts once, with the name bold and the rest regular. Binding code then only fills content and
 * can toggle each layout as a whole.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.nabd.support.CircleImageView;
import com.fendevik.quarafen.R;

public class UserHeaderViewHolder extends RecyclerView.ViewHolder {

    // Header Details
    public CircleImageView userImage;
    public TextView userName, userEmail, loginHint;
    public Button loginButton;
    public Button signupButton;
    public LinearLayout userInfoLayout, buttonsLayout;

    public UserHeaderViewHolder(View v) {
        super(v);

        userImage = (CircleImageView) v.findViewById(R.id.settings_user_image);
        userName = (TextView) v.findViewById(R.id.settings_user_name);
        userEmail = (TextView) v.findViewById(R.id.settings_user_email);
        loginHint = (TextView) v.findViewById(R.id.header_login_hint);
        loginButton = (Button) v.findViewById(R.id.login_btn);
        signupButton = (Button) v.findViewById(R.id.signup_btn);
        // Both layouts are cached, so a group of views can be hidden or shown with one call
        // instead of one call per child.
        userInfoLayout = (LinearLayout) v.findViewById(R.id.user_info_layout);
        buttonsLayout = (LinearLayout) v.findViewById(R.id.buttons_layout);

        userName.setTypeface(AppConfig.typefaceBold);
        userEmail.setTypeface(AppConfig.typefaceRegular);
        loginHint.setTypeface(AppConfig.typefaceRegular);
        loginButton.setTypeface(AppConfig.typefaceRegular);
        signupButton.setTypeface(AppConfig.typefaceRegular);

        // OR-ing the flag keeps the layout's paint flags. The buttons take the same treatment,
        // since Button draws its text the way a TextView does.
        userName.setPaintFlags(userName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        userEmail.setPaintFlags(userEmail.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        loginHint.setPaintFlags(loginHint.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        loginButton.setPaintFlags(loginButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        signupButton.setPaintFlags(signupButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
