/*
 * Holds the views of a feed row made of a card, a horizontal article pager, a header with arrow
 * and logo, and a show-all control. They are found once, so a recycled row is rebound through the
 * public fields. Fonts for the header and the show-all text are set through FrontingUtils, with
 * true for the header and false for the button.
 */
package app.feed.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FrontingUtils;

import com.fendevik.nabd.support.HorizontalArticlesViewPager;
import com.fendevik.quarafen.R;

public class HorizontalArticlesViewHolder extends RecyclerView.ViewHolder {
	public CardView cardView;
	public HorizontalArticlesViewPager articlesPager;
	@SuppressWarnings("unused")
	private int selectedIndex = -1;
	public ImageView arrow;
	public TextView headerTextView;
	public ImageView logo;
	public TextView showAllButton;
	
	public HorizontalArticlesViewHolder(View itemView) {
		super(itemView);
		
		cardView = (CardView)itemView.findViewById(R.id.article_card_view);
		articlesPager = (HorizontalArticlesViewPager)itemView.findViewById(R.id.horizontal_articles_recycler_view);
		arrow = (ImageView)itemView.findViewById(R.id.arrow);
		headerTextView = (TextView)itemView.findViewById(R.id.horizontal_articles_header_textview);
		//Set textView font
		FrontingUtils.applyFont(headerTextView, true);
		logo = (ImageView)itemView.findViewById(R.id.horizontal_articles_logo);
		// The show-all control is looked up as a TextView, so the layout may put a Button or a
		// plain TextView under this id.
		showAllButton = (TextView)itemView.findViewById(R.id.show_all_btn);
		//Set button font
		FrontingUtils.applyFont(showAllButton, false);
	}
}
