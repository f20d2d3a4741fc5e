/*
 * Holds the views of one category row: a name, a "new" label, a logo, an arrow and a separator.
 * The constructor finds them and gives both texts the app fonts, bold for the name and regular for
 * the label, plus subpixel text positioning; all other setup is left to the code that binds the
 * row.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout mainLayout;
    public TextView nameText;
    public TextView newText;
    public ImageView logo;
    public ImageView arrow;
    public View separator;

    public CategoryViewHolder(View v) {
        super(v);

        mainLayout = (LinearLayout) v.findViewById(R.id.categories_cell_main_layout);
        nameText = (TextView) v.findViewById(R.id.category_name);
        newText = (TextView) v.findViewById(R.id.category_new_text);
        logo = (ImageView) v.findViewById(R.id.category_logo);
        arrow = (ImageView) v.findViewById(R.id.category_arrow);
        separator = v.findViewById(R.id.category_separator);

         nameText.setTypeface(AppConfig.typefaceBold);
         newText.setTypeface(AppConfig.typefaceRegular);
        nameText.setPaintFlags(nameText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        newText.setPaintFlags(newText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
