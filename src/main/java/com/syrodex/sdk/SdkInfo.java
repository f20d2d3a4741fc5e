/*
 * Static holder for the SDK version string and skip-button label texts.
 */
package com.syrodex.sdk;

public class SdkInfo {
	
	private static String version = "MBS_AND_SDK_6.0.0";
	
	public static String getVersion(){
		return version;
	}
	
	public static String skipAdPrefix = "You can skip this ad in ";
	public static String skipAdLabel = "Skip Ad";
}
