package com.fendevik.nabd.network.startup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Expects two string params, the image URL first and the orientation second. The Boolean result is
 * true only when a bitmap was decoded and written to a file.
 */
public class SplashDownloader extends AsyncTask<String, Void, Boolean> {
	@Override
	protected Boolean doInBackground(String... params) {
		return downloadSplash(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

	/**
	 * Needs at least two params. Fewer throws ArrayIndexOutOfBoundsException on the background
	 * thread.
	 */
	protected Boolean downloadSplash(String... splash) {
		return downloadAndSave(splash[0], splash[1]);
	}

	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
	}

	/**
	 * Download the splash image from a url and store it as a splash file
	 * on the external storage
	 *
	 * @param imageURL the image url on the server
	 * @param orientation is the image portrait or landscape
	 * @return true if downloaded successfully, false otherwise
	 */
	private boolean downloadAndSave(String imageURL, String orientation) {
		boolean result = false;

		// A null or empty URL, or "default" or "defaultLandscape" in any case, skips the download
		// and yields false.
		if (imageURL != null && !imageURL.equals("") && !imageURL.equalsIgnoreCase("default") && !imageURL.equalsIgnoreCase("defaultLandscape")) {
			BitmapFactory.Options myOptions = new BitmapFactory.Options();
			// A sample size of 1 decodes the image at full resolution.
			myOptions.inSampleSize = 1;
			Bitmap bitmap = decodeBitmap(imageURL, myOptions);
			if (bitmap != null) {
				result = saveSplash(bitmap, orientation);
			}
		}

		return result;
	}

	/**
	 * Save the downloaded bitmap as a splash file on the external storage
	 *
	 * @param bitmap to be saved
	 * @param isLand "portrait" saves splash.jpg, any other value saves
	 *               splash-landscape.jpg
	 * @return true if the bitmap was written to the file
	 */
	private synchronized boolean saveSplash(Bitmap bitmap, String isLand) {
		boolean result = false;
		OutputStream fos = null;
		// Files go in a "Nabd" folder at the external storage root. If the folder cannot be made,
		// opening the file below throws FileNotFoundException and false is returned.
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + File.separator + "Nabd" + File.separator;
		File directory = new File(extStorageDirectory);
		if (!directory.isDirectory()) {
			directory.mkdirs();
		}

		File splashFile;

		// Portrait picture name will always be **splash.jpg**
		// Landscape picture name will always be **splash-landscape.jpg**
		if (isLand.equals("portrait")) {
			splashFile = new File(extStorageDirectory, "splash.jpg");
		} else {
			splashFile = new File(extStorageDirectory, "splash-landscape.jpg");
		}

		// Try Catch for saving the image to the external storage
		try {
			fos = new FileOutputStream(splashFile);
			// Quality 100 is the highest JPEG quality. result becomes true once compression
			// succeeds and flush and close finish without an IOException.
			boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			result = compressed;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Decode a bitmap from an inputStream coming from a downloaded url
	 *
	 * @param imageURL url of the image
	 * @param options  for decoding the stream
	 * @return dedoded bitmap
	 */
	private Bitmap decodeBitmap(String imageURL, BitmapFactory.Options options) {
		Bitmap bitmap = null;
		try {
			// openStream gives null for a non-200 or failed request. decodeStream then returns a
			// null bitmap, so nothing is saved.
			InputStream inputStream = openStream(imageURL);
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException e1) {
		}
		return bitmap;
	}

	// Returns null if the request fails or the response is not 200
	private static InputStream openStream(String url) throws IOException {
		// A malformed URL throws here, outside the try, and reaches decodeBitmap, which catches it
		// as an IOException.
		URLConnection urlConnection = new URL(url).openConnection();
		InputStream result = null;
		try {

			// A non-HTTP URL makes this cast throw. The catch below swallows it and null is
			// returned.
			HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;

			// Initialize the URL connection
			httpUrlConnection.setRequestMethod("GET");
			httpUrlConnection.setRequestProperty("Pragma", "no-cache");
			httpUrlConnection.setRequestProperty("Cache-Control", "no-cache");
			httpUrlConnection.setRequestProperty("Expires", "-1");
			httpUrlConnection.setRequestProperty("Content-type", "text/xml");
			httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
			httpUrlConnection.setReadTimeout(30000);
			httpUrlConnection.setConnectTimeout(30000);

			// Open the connection
			httpUrlConnection.connect();

			// Get the response code
			boolean isSuccess = httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK;

			if (isSuccess) {
				// Get the result input stream
				result = httpUrlConnection.getInputStream();
			}
		} catch (Exception e) {
		}
		if (result == null && urlConnection instanceof HttpURLConnection) {
			((HttpURLConnection) urlConnection).disconnect();
		}
		return result;
	}
}
