/*
 * Holds the header text of a sources list section. It sets the bold typeface and subpixel text
 * flag once at creation, so rebinding only has to change the text.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

import com.fendevik.quarafen.R;

public class SourcesHeaderViewHolder extends RecyclerView.ViewHolder {
	public TextView headerName;
	
	public SourcesHeaderViewHolder(View itemView) {
		super(itemView);

        headerName = (TextView)itemView.findViewById(R.id.sources_header_name);
        //Set custom font
        headerName.setTypeface(AppConfig.typefaceBold);
        headerName.setPaintFlags(headerName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
}
