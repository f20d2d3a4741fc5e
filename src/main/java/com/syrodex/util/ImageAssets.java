package com.syrodex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fendevik.quarafen.R;

/** The SDK's icons. */
public final class ImageAssets {

	public enum Icon {
		BACK_ARROW(R.drawable.syrodex_back_arrow),
		FORWARD_ARROW(R.drawable.syrodex_forward_arrow),
		RELOAD(R.drawable.syrodex_reload),
		BROWSER_CLOSE(R.drawable.syrodex_browser_close);

		private final int resource;

		Icon(int resource) {
			this.resource = resource;
		}

		public Drawable getDrawable(Context context) {
			return context.getResources().getDrawable(resource, context.getTheme());
		}
	}

	private ImageAssets() {
	}
}
