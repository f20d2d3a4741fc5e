/*
 * Maps category-level child elements onto the package-visible userFollowedCategory field after
 * registering the source listeners from the parent class, so one call sets up the full category
 * and source mapping.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;

import com.fendevik.nabd.model.UserFollowedCategory;

public class UserFollowedCategoryParser extends UserFollowedSourceParser {

	/**
	 * Package-visible so UserFollowedCategoriesParser can replace it per category element; the
	 * listeners below always write to the current value.
	 */
	UserFollowedCategory userFollowedCategory = new UserFollowedCategory();

	public UserFollowedCategoryParser(String url, Activity activity) {
		super(url, activity);
	}

	public UserFollowedCategory parseUserFollowedCategory() {

		// Called first so source listeners exist even when only this method is used to set up the
		// tree.
		parseUserFollowedSource();

		categoryElement.getChild("categoryId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedCategory.setCategoryId(etText);
			}
		});
		categoryElement.getChild("categoryName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedCategory.setCategoryName(etText);
			}
		});
		categoryElement.getChild("categoryImageUrl").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedCategory.setCategoryImageUrl(etText);
			}
		});
		categoryElement.getChild("editable").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedCategory.setEditable(etText);
			}
		});
		categoryElement.getChild("categoryType").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedCategory.setCategoryType(etText);
			}
		});

		// Returns the object held at registration; once a subclass swaps the field, this reference
		// no longer receives the values.
		return userFollowedCategory;
	}

}
