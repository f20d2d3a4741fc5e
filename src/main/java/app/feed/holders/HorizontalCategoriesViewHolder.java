/*
 * Holds a feed row that lists categories in a horizontally scrolling RecyclerView under a header
 * with a show-all control. The constructor builds and attaches the list's layout manager itself,
 * then looks up the header views and sets their typefaces and the subpixel text flag. Binding code
 * reaches the list and its manager through the public fields.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.util.FrontingUtils;

import com.fendevik.nabd.support.HorizontalCategoryRecyclerView;
import com.fendevik.quarafen.R;

public class HorizontalCategoriesViewHolder extends RecyclerView.ViewHolder {
	public HorizontalCategoryRecyclerView categoriesRecyclerView;
	public LinearLayoutManager layoutManager;
	public LinearLayout mainContainer;
	public LinearLayout headerView;
	public TextView categoryHeader;
	public TextView showAllButton;
	
	public HorizontalCategoriesViewHolder(View itemView) {
		super(itemView);

		categoriesRecyclerView = (HorizontalCategoryRecyclerView)itemView.findViewById(R.id.horizontal_category_recycler_view);
		// The third argument is reverseLayout. When FrontingUtils.isOwnPackage reports that the
		// app is not the named package, items start from the opposite edge, so the first category
		// sits where the last one would otherwise be. For that package, the items run in normal
		// order.
		layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, !FrontingUtils.isOwnPackage("org.example.newsreader"));
		categoriesRecyclerView.setLayoutManager(layoutManager);
		
		mainContainer = (LinearLayout)itemView.findViewById(R.id.horizontal_categories_main_container);
		headerView = (LinearLayout)itemView.findViewById(R.id.horizontal_categories_header_view);
		categoryHeader = (TextView)itemView.findViewById(R.id.category_header);
		showAllButton = (TextView)itemView.findViewById(R.id.show_all_btn);
		
		categoryHeader.setTypeface(AppConfig.typefaceBold);
		showAllButton.setTypeface(AppConfig.typefaceRegular);
		
		categoryHeader.setPaintFlags(categoryHeader.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		showAllButton.setPaintFlags(showAllButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
}
