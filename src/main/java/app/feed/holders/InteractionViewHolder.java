/*
 * Holds the views of one interaction cell, a circular user image with a title and a date. They are
 * found once from the inflated row, so binding code can fill them through the public fields.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

import com.fendevik.nabd.support.CircleImageView;
import com.fendevik.quarafen.R;

public class InteractionViewHolder extends RecyclerView.ViewHolder {
	
	public RelativeLayout mainLayout;
	public CircleImageView userLogo;
	public TextView title;
	public TextView date;
	
	public InteractionViewHolder(View itemView) {
		super(itemView);
		
		mainLayout = (RelativeLayout)itemView.findViewById(R.id.interaction_cell_main_layout);
		userLogo = (CircleImageView)itemView.findViewById(R.id.interaction_user_logo);
		title = (TextView)itemView.findViewById(R.id.interaction_title);
		date = (TextView)itemView.findViewById(R.id.interaction_date);

		// Set custom font
        title.setTypeface(AppConfig.typefaceMedium);
        date.setTypeface(AppConfig.typefaceRegular);

        title.setPaintFlags(title.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        date.setPaintFlags(date.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

}
