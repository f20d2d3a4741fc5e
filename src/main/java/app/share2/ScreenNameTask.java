/*
 * Fetches the share link in the background for AppSharer, stores it in AppConfig.lastUrl, then
 * opens the sharing popup on the main thread.
 */
package app.share2;

import app.config.AppConfig;

import app.xmlparse.ScreenNameParser;

class ScreenNameTask extends AppSharer.AbstractTask {

	final AppSharer las;

	ScreenNameTask(AppSharer las) {
		// A qualified super call is needed because AbstractTask is an inner class bound to an
		// AppSharer instance.
		las.super();
		this.las = las;
	}

	@Override
	protected String doInBackground(String... params) {
		ScreenNameParser parser = new ScreenNameParser(params[0], las.activity);
		String result = parser.fetchScreenName();

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result is stored as an empty string, so the next fetchAppNameThenShow fetches
		// again. The popup still opens, without a link.
		if (result == null) {
			AppConfig.lastUrl = "";
		} else {
			AppConfig.lastUrl = result;
		}

		las.showSharingPopup();
	}

}
