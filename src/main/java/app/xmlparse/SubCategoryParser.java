/*
 * Attaches text listeners for a sub-category's id, name and image URL to the inherited
 * subCategoryElement. It then returns the inherited subCategory object that those listeners fill.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;

import com.fendevik.nabd.model.SubCategory;

import app.log.AppLogger;

public class SubCategoryParser extends SourceParser {

    public SubCategoryParser(String url, Activity activity) {
        super(url, activity);
    }

    @Override
    public void buildElements(String url) {
        // Adds nothing to the inherited element setup.
        super.buildElements(url);
    }

    public SubCategory parseSubCategory() {
        AppLogger.logInfo("", "Parsing the sub category");
        android.sax.Element child;

        // subCategoryId
        child = subCategoryElement.getChild("subCategoryId");
        child.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                subCategory.setSubCategoryId(body);
            }
        });

        // subCategoryName
        child = subCategoryElement.getChild("subCategoryName");
        child.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                subCategory.setSubCategoryName(body);
            }
        });

        // subCategoryImageUrl
        child = subCategoryElement.getChild("subCategoryImageUrl");
        child.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                subCategory.setSubCategoryImageUrl(body);
            }
        });

        // No XML is read here, so the returned object's fields stay unset until a parse runs
        // through the content handler that owns subCategoryElement.
        return subCategory;
    }

}
