/*
 * Holds one source cell in a list: logo, name, description, follower count, verified mark,
 * separator, and a follow indicator made of a progress bar and a status image. The constructor
 * finds these views, tints the progress spinner with the app's progress color and sets the fonts
 * of the three texts once, so rebinding only changes content.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

import com.fendevik.quarafen.R;

public class SourcesCellViewHolder extends RecyclerView.ViewHolder {
	public LinearLayout mainLayout;
	public ImageView sourceLogo;
	public TextView sourceName;
	public TextView sourceDescription;
	public TextView sourceFollowers;
	public ImageView verifiedLogo;
	public View separator;
	public ProgressBar progressBar;
	public ImageView followingStatusImage;
	
	public SourcesCellViewHolder(View itemView) {
		super(itemView);
		
		mainLayout = (LinearLayout)itemView.findViewById(R.id.sources_cell_main_layout);
		// Source Info
		sourceName = (TextView)itemView.findViewById(R.id.sources_cell_source_name);
		sourceDescription = (TextView)itemView.findViewById(R.id.sources_cell_source_description);
		sourceFollowers = (TextView)itemView.findViewById(R.id.sources_cell_source_followers);
		// Logo
		sourceLogo = (ImageView)itemView.findViewById(R.id.sources_cell_source_logo);
		verifiedLogo = (ImageView)itemView.findViewById(R.id.sources_cell_verified_logo);
		
		separator = itemView.findViewById(R.id.separator);
		
		//Following progress bar
		progressBar = (ProgressBar)itemView.findViewById(R.id.following_progress_bar);
		followingStatusImage = (ImageView)itemView.findViewById(R.id.following_status_img);
		// The tinting has its own try block: if the bar or its indeterminate drawable is missing,
		// the exception is printed and the font setup below still runs. SRC_IN recolors the
		// drawable while keeping its alpha.
		try {
			progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color), android.graphics.PorterDuff.Mode.SRC_IN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//Set custom font
		sourceName.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
		sourceDescription.setTypeface(AppConfig.typefaceRegular);
		sourceFollowers.setTypeface(AppConfig.typefaceRegular);
		sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		sourceDescription.setPaintFlags(sourceDescription.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		sourceFollowers.setPaintFlags(sourceFollowers.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
}
