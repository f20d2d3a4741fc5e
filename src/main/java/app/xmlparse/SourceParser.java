/*
 * Registers Android SAX listeners that copy a source element's children into a Source object.
 * buildElements chooses one of two element paths down to source, and parseSource then attaches
 * listeners to that element, so buildElements must be called first. parseSource itself reads no
 * input: it returns the current source field, and the listeners write into whatever object that
 * field holds at the moment each element ends. Text goes through unchanged except for the flag
 * elements compared with "1", the followers value passed through FrontingUtils, and hSortOrder,
 * which is parsed as an integer.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import com.fendevik.nabd.model.Category;
import com.fendevik.nabd.model.Source;
import com.fendevik.nabd.model.SubCategory;

import app.util.FrontingUtils;

public class SourceParser extends ServerConnection {

    protected RootElement root;
    protected Element categoryElement;
    protected Element subCategoryElement;
    protected Element sourceElement;
    protected Element sourcesElement;
    protected Element subCategoriesElement;
    protected Element categoriesElement;

    /**
     * Not assigned anywhere in this class; it has to hold a Source when the listeners fire, or
     * each setter call throws NullPointerException.
     */
    protected Source source;
    protected SubCategory subCategory;
    protected Category category;

    public SourceParser(String url, Activity activity) {
        super(url, activity);
    }

    /**
     * action must be non-null because equals is called on it. Only the exact string
     * "userCategories" selects the short path xml/category/sources/source; any other value, such
     * as "UserCategories", selects
     * xml/categories/category/subCategories/subCategory/sources/source. Each call creates a new
     * RootElement.
     */
    public void buildElements(String action) {

        root = new RootElement("xml");

        if (action.equals("userCategories")) {
            categoryElement = root.getChild("category");
            sourcesElement = categoryElement.getChild("sources");
            sourceElement = sourcesElement.getChild("source");
        } else {
            categoriesElement = root.getChild("categories");
            categoryElement = categoriesElement.getChild("category");
            subCategoriesElement = categoryElement.getChild("subCategories");
            subCategoryElement = subCategoriesElement.getChild("subCategory");
            sourcesElement = subCategoryElement.getChild("sources");
            sourceElement = sourcesElement.getChild("source");
        }
    }

    /**
     * Throws NullPointerException if buildElements has not run, since sourceElement is still null
     * then.
     */
    public Source parseSource() {
        sourceElement.getChild("sourceId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                source.setSourceId(body);
            }
        });
        sourceElement.getChild("sourceName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                source.setSourceName(body);
            }
        });
        sourceElement.getChild("sourceDescription").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {

                source.setSourceDescription(body);
            }
        });
        sourceElement.getChild("sourceImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {

                source.setSourceImageUrl(body);
            }
        });
        sourceElement.getChild("sourceSelectedImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                source.setSourceSelectedImageUrl(body);
            }
        });

        // When a source has both sourceUrl and url, whichever closes later decides the stored URL:
        // sourceUrl A followed by url B leaves B.
        sourceElement.getChild("sourceUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                source.setSourceUrl(body);
            }
        });
        // the "url" node also sets the source URL
        sourceElement.getChild("url").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                source.setSourceUrl(body);
            }
        });

        sourceElement.getChild("screenName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                source.setScreenName(body);
            }
        });

        //following
        sourceElement.getChild("followed").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // The flag elements followed, verified, hideSourceLogo and leaveMargin are true
                // only for the exact text "1"; "0", "true", " 1" and empty text all give false.
                source.setFollowed(body.equals("1"));
            }
        });

        //verified
        sourceElement.getChild("verified").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                source.setVerified(body.equals("1"));
            }
        });

        //followers
        sourceElement.getChild("followers").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Stored as whatever string FrontingUtils.addThousandsSeparators returns for the
                // raw text, not as a number.
                source.setFollowers(FrontingUtils.addThousandsSeparators(body));
            }
        });

        //Type
        sourceElement
                .getChild("type")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                source.setType(body);
                            }
                        });

        //newSource
        sourceElement
                .getChild("new")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                // Unlike the flag elements, the text of new is passed to
                                // setNewSource as the raw string with no comparison against "1".
                                source.setNewSource(body);
                            }
                        });

        //sourceBackground
        sourceElement
                .getChild("sourceBackground")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                source.setSourceBackground(body);
                            }
                        });

        //hideSourceLogo
        sourceElement
                .getChild("hideSourceLogo")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                source.setHideSourceLogo(body.equals("1"));
                            }
                        });

        //leaveMargin
        sourceElement
                .getChild("leaveMargin")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                source.setLeaveMarginWhenHidden(body.equals("1"));
                            }
                        });

        //appearHorizontally
        sourceElement
                .getChild("appearHorizontally")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {

                                source.setAppearHorizontally(body);
                            }
                        });

        //sourceNameShort
        sourceElement
                .getChild("sourceNameShort")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                source.setSourceNameShort(body);
                            }
                        });

        //sourceTeam
        sourceElement
                .getChild("sourceTeam")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                source.setSourceTeam(body);
                            }
                        });

        //fBtnStyle
        sourceElement
                .getChild("fBtnStyle")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {

                                source.setfBtnStyle(body);
                            }
                        });

        //hSortOrder
        sourceElement
                .getChild("hSortOrder")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                try {

                                    // Integer.valueOf accepts an optional sign followed by digits
                                    // only, so "12" gives 12, while "", " 12", "1,200" or
                                    // "2147483648" (beyond int range) throw NumberFormatException
                                    // and fall through to the catch.
                                    source.setHorizontalSortOrder(Integer.valueOf
                                            (body));
                                } catch (Exception ex) {
                                    // Any exception in the try falls back to 0 and prints the
                                    // stack trace; because it is caught inside the listener,
                                    // parsing continues with the next element.
                                    source.setHorizontalSortOrder(0);
                                    ex.printStackTrace();
                                }
                            }
                        });

        // Returns the field's current reference; since nothing is parsed here, its properties
        // change later only if that same object is still in the field when the listeners fire.
        return source;
    }
}
