/*
 * Holds the header of a source's profile: a banner with overlay, a profile image, name,
 * description, follower count and follow state. It also holds a push-notifications switch and a
 * live-button area with their separators. The constructor only looks up these views and styles the
 * text; setting content and visibility is left to the binding code. Each id must exist in the
 * inflated layout, because the text views are used right after lookup and a null there throws.
 */
package app.feed.holders;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

import com.fendevik.quarafen.R;

public class SourceProfileViewHolder extends RecyclerView.ViewHolder {
	public CardView headerCardView;
	public ImageView banner;
	public View bannerOverlay;
	public ImageView profileImage;
	public ImageView followersLogo;
	public ImageView verifiedLogo;
	public ImageView followingStatusImage;
	public TextView name;
	public TextView description;
	public TextView followersNumber;
	public ProgressBar followingProgressBar;
	public LinearLayout detailsContainer;
	
	public LinearLayout pushDetailsLayout;
	public CompoundButton switchButton;
	public TextView pushText;
	public View separator;
	public View liveLayoutSeparator;
	public LinearLayout liveLayout;
	public TextView liveText;
	public TextView liveButtonText;

	public SourceProfileViewHolder(View itemView) {
		super(itemView);
		
		// Header
		headerCardView = (CardView)itemView.findViewById(R.id.source_profile_header_card_view);
		banner = (ImageView)itemView.findViewById(R.id.source_profile_banner);
		bannerOverlay = itemView.findViewById(R.id.source_profile_banner_overlay);
		profileImage = (ImageView)itemView.findViewById(R.id.source_profile_image);
		followersLogo = (ImageView)itemView.findViewById(R.id.source_profile_followers_logo);
		verifiedLogo = (ImageView)itemView.findViewById(R.id.source_profile_verified_logo);
		followingStatusImage = (ImageView)itemView.findViewById(R.id.source_profile_following_status_img);
		name = (TextView)itemView.findViewById(R.id.source_profile_name);
		description = (TextView)itemView.findViewById(R.id.source_profile_desc);
		followersNumber = (TextView)itemView.findViewById(R.id.source_profile_followers_number);
		followingProgressBar = (ProgressBar)itemView.findViewById(R.id.source_profile_following_progress_bar);
		
		detailsContainer = (LinearLayout)itemView.findViewById(R.id.source_details_container);
		
		// Push notifications
		pushDetailsLayout = (LinearLayout)itemView.findViewById(R.id.push_details_layout);
		// Typed as a CompoundButton, so the layout can put a Switch, CheckBox or ToggleButton
		// under item_switch and the checked-state calls stay the same.
		switchButton = (CompoundButton)itemView.findViewById(R.id.item_switch);
		pushText = (TextView)itemView.findViewById(R.id.source_profile_push_text);
		
		separator = itemView.findViewById(R.id.separator);
		liveLayoutSeparator = itemView.findViewById(R.id.live_layout_separator);
		
		// Live Button
		liveLayout = (LinearLayout)itemView.findViewById(R.id.source_profile_live_layout);
		liveText = (TextView)itemView.findViewById(R.id.source_profile_live_text);
		liveButtonText = (TextView)itemView.findViewById(R.id.source_profile_live_btn_text);
		
		// Set Custom font
		name.setTypeface(AppConfig.typefaceBold);
		description.setTypeface(AppConfig.typefaceRegular);
		followersNumber.setTypeface(AppConfig.typefaceRegular);
		pushText.setTypeface(AppConfig.typefaceRegular);
		liveText.setTypeface(AppConfig.typefaceRegular);
		liveButtonText.setTypeface(AppConfig.typefaceBold);
		
		// Each text keeps its existing paint flags and gains subpixel positioning.
		name.setPaintFlags(name.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		description.setPaintFlags(description.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		followersNumber.setPaintFlags(followersNumber.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		pushText.setPaintFlags(pushText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		liveText.setPaintFlags(liveText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		liveButtonText.setPaintFlags(liveButtonText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		// The name and description get a black shadow with a 2 px blur radius, shifted 1 px down
		// and not sideways, which sets the text off from whatever lies behind it.
		name.setShadowLayer(2.0f, 0.0f, 1.0f, Color.BLACK);
		description.setShadowLayer(2.0f, 0.0f, 1.0f, Color.BLACK);
		//Following progress bar
		try {
			// A tinting error is printed and swallowed, and the spinner keeps its default color.
			// Since this is the last step, nothing else is skipped.
			followingProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color), android.graphics.PorterDuff.Mode.SRC_IN);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
