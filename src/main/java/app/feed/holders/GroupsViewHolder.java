/*
 * Holds the views of one feed row that shows groups in a pager inside a card, with a plain header
 * and footer and an advanced header and footer variant. The constructor looks up every view once
 * from the inflated row, so binding code can refill recycled rows through these public fields
 * without searching the view tree again. It also applies the app typefaces and paint flags here,
 * since they stay the same across binds. Both header variants exist in every row, and choosing
 * which one shows is left to the binding code.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

import com.fendevik.nabd.support.sport.GroupsPager;
import com.fendevik.quarafen.R;

public class GroupsViewHolder extends RecyclerView.ViewHolder {
	public CardView groupsCardView;
	public GroupsPager groupsPager;
	public TextView headerTitle;
	public LinearLayout footerLayout;
	public TextView footerTitle;
	
	public LinearLayout advancedHeaderLayout;
	public Button advancedShowAllButton;
	public TextView advancedHeaderTitle;
	public TextView advancedHeaderSubTitle;
	public Button advancedFooterShowAllButton;
	
	public GroupsViewHolder(View itemView) {
		super(itemView);
		
		// Each id must exist in the row layout: most of the views found here are used right below,
		// so a missing id ends the constructor with a NullPointerException.
		groupsCardView = (CardView)itemView.findViewById(R.id.groups_card_view);
		groupsPager = (GroupsPager)itemView.findViewById(R.id.groups_pager);
		// Header
		headerTitle = (TextView)itemView.findViewById(R.id.groups_header_title);
		// Footer
		footerLayout = (LinearLayout)itemView.findViewById(R.id.widget_footer_layout);
		footerTitle = (TextView)itemView.findViewById(R.id.groups_footer_title);
		// Set Custom font
		headerTitle.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
		footerTitle.setTypeface(AppConfig.typefaceRegular);
		
		// OR-ing the flag keeps every paint flag the TextView already had and only turns on
		// subpixel text positioning.
		headerTitle.setPaintFlags(headerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		footerTitle.setPaintFlags(footerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		// Advanced Header
		advancedHeaderLayout = (LinearLayout)itemView.findViewById(R.id.widget_advanced_header_layout);
		advancedShowAllButton = (Button)itemView.findViewById(R.id.widget_advanced_show_all_btn);
		advancedHeaderTitle = (TextView)itemView.findViewById(R.id.widget_advanced_header_title);
		advancedHeaderSubTitle = (TextView)itemView.findViewById(R.id.widget_advanced_header_sub_title);
		// Set custom font
		advancedShowAllButton.setTypeface(AppConfig.typefaceRegular);
		advancedHeaderTitle.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
		advancedHeaderSubTitle.setTypeface(AppConfig.typefaceRegular);
		
		advancedShowAllButton.setPaintFlags(advancedShowAllButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		advancedHeaderTitle.setPaintFlags(advancedHeaderTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		advancedHeaderSubTitle.setPaintFlags(advancedHeaderSubTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		//Advanced Footer
		advancedFooterShowAllButton = (Button)itemView.findViewById(R.id.widget_advanced_footer_show_all_btn);
		// Set custom font
		advancedFooterShowAllButton.setTypeface(AppConfig.typefaceRegular);
		advancedFooterShowAllButton.setPaintFlags(advancedFooterShowAllButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
}
