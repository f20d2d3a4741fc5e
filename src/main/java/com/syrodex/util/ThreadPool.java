package com.syrodex.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background threads: ad requests, tracking pings and reports. */
public final class ThreadPool {
	private static final ThreadPool instance = new ThreadPool();
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static ThreadPool getInstance() {
		return instance;
	}

	public ExecutorService getExecutor() {
		return executor;
	}
}
