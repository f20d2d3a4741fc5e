package com.syrodex.util;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The files that ads cache ahead of display (their video), one folder a request under the app's
 * cache folder, with the advertising id each was registered for.
 */
public final class AssetCache {
	private static AssetCache instance;
	private final File root;
	private final Map<String, String> owners = new HashMap<>();

	private AssetCache(File root) {
		this.root = root;
	}

	public static synchronized AssetCache getInstance(Context context) {
		if (instance == null) {
			instance = new AssetCache(new File(context.getCacheDir(), "syrodex"));
		}
		return instance;
	}

	/** Opens the cache of a request (its app id) for an advertising id. */
	public synchronized void register(String key, String owner) {
		owners.put(key, owner);
		new File(root, key).mkdirs();
	}

	/** Deletes the files cached for a request. */
	public synchronized void clearAssets(String key) {
		File[] files = new File(root, key).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** Closes the cache of a request (type 1: its video); false when it was not open. */
	public synchronized boolean remove(String key, int type) {
		new File(root, key).delete();
		return owners.remove(key) != null;
	}
}
