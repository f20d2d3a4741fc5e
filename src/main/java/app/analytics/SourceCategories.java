/*
 * Maintains, inside the shared AppConfig.categories list, a synthetic first category that groups
 * the sources the user follows, and updates the follow flags on the sources in that list.
 * addMySourcesCategory rebuilds the synthetic category from the current flags, so newly followed
 * sources appear in it only after another rebuild.
 */
package app.analytics;

import com.fendevik.nabd.model.Category;
import com.fendevik.nabd.model.Source;
import com.fendevik.nabd.model.SubCategory;

import app.config.AppConfig;

import java.util.ArrayList;

public class SourceCategories {
    /**
     * If the first category already has the my-sources id, it is removed and the method starts
     * over, so repeated calls never stack copies at the front; each pass removes one element, so
     * the recursion ends. When isFromSettings is true, the old copy is still removed but no new
     * one is added.
     */
    public static void addMySourcesCategory( boolean isFromSettings ) {
        if (AppConfig.categories != null && AppConfig.categories.getCategories() != null &&
                AppConfig.categories.getCategories().size() != 0) {
            if( AppConfig.categories.getCategories().get(0).getCategoryId().equals(AppConfig.categories.getMySourcesCatId()) ){
                AppConfig.categories.getCategories().remove(0);
                addMySourcesCategory( isFromSettings );
                return;
            }
            //Add my sources
            ArrayList<SubCategory> subCategories = new ArrayList<>();

            for (int i = 0; i < AppConfig.categories.getCategories().size(); i++) {
                Category category = AppConfig.categories.getCategories().get(i);
                // Only categories marked searchable "1" contribute; the synthetic category is
                // marked "0", so it is never used as its own input.
                if( category.getSearchable().equals("1") ) {
                    ArrayList<Source> prineTia = new ArrayList<>();
                    for (int y = 0; y < category.getSubCategories().size(); y++) {
                        SubCategory subCategory = category.getSubCategories().get(y);
                        for (int z = 0; z < subCategory.getSources().size(); z++) {
                            Source source = subCategory.getSources().get(z);
                            if (source.isFollowed()) {
                                prineTia.add(source);
                            }
                        }
                    }
                    // Each contributing category becomes one subcategory with that category's name
                    // and id, holding the followed sources from all of its subcategories. A
                    // category whose two subcategories have 2 and 1 followed sources yields one
                    // subcategory of 3; a category with none is skipped.
                    if (prineTia.size() > 0) {
                        SubCategory fakeSubCategory = new SubCategory();
                        fakeSubCategory.setSubCategoryName(category.getCategoryName());
                        fakeSubCategory.setSubCategoryId(category.getCategoryId());
                        fakeSubCategory.setSources(prineTia);
                        subCategories.add(fakeSubCategory);
                    }
                }
            }

            // Nothing is built or inserted when no source is followed.
            if (subCategories.size() > 0 ) {
                Category fakeCategory = new Category();
                fakeCategory.setCategoryId(AppConfig.categories.getMySourcesCatId());
                fakeCategory.setCategoryName(AppConfig.categories.getMySourcesCatName());
                fakeCategory.setCategoryImageUrl(AppConfig.categories.getMySourcesCatImageURL());
                fakeCategory.setCategoryHasNewSources("0");
                fakeCategory.setCategoryBackground(AppConfig.categories.getMySourcesCatBackground());
                fakeCategory.setCategoryBackgroundSelector(AppConfig.categories.getMySourcesCatBackgroundSelector());
                fakeCategory.setSearchable("0");
                fakeCategory.setCategoryTeams("0");
                fakeCategory.setSubCategories(subCategories);

                // Inserted at index 0 only when getShowMySources returns "1" and the call does not
                // come from settings.
                if( AppConfig.categories.getShowMySources().equals("1") && !isFromSettings )
                    AppConfig.categories.getCategories().add(0, fakeCategory);
            }
        }
    }

    /**
     * Sets the flag on every source with the given id whose team marker matches isTeam, so a team
     * source and a non-team source with the same id stay separate. A source listed in several
     * subcategories, including the synthetic one, is set at each match. The method is synchronized
     * on the class, and any exception, such as from a null list, is printed and ends the scan.
     */
    public synchronized static void setSourceFollowed( String id, boolean isFollowed, boolean isTeam ){
        try{
            if( AppConfig.categories != null && AppConfig.categories.getCategories() != null ) {
                for (Category category : AppConfig.categories.getCategories()) {
                    for (SubCategory subCategory : category.getSubCategories()) {
                        for (Source source : subCategory.getSources()) {
                            if (isTeam) {
                                if (source.getSourceTeam().equals("1") && source.getSourceId().equals(id)) {
                                    source.setFollowed(isFollowed);
                                }
                            } else {
                                if (!source.getSourceTeam().equals("1") && source.getSourceId().equals(id)) {
                                    source.setFollowed(isFollowed);
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
