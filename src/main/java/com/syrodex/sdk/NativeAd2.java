/*
 * Holds one parsed native ad. The static parse factory turns a JSON response into an instance with
 * the raw text, an optional link, a set of impression tracker URLs and the parsed assets. Title,
 * text, image and video getters read from the parsed NativeResponse and return null when no assets
 * were present.
 */
package com.syrodex.sdk;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.syrodex.util.Logger;

public class NativeAd2 {


	private String adId;
	private View view;
	private AdMarker adListener;
	private View.OnClickListener clickListener;
	private VisibilityTracker controller;
	private Set<String> impressionTrackers;
	private int adType;

	private NativeResponse.ImageAsset primaryImage;
	private NativeResponse content;
	private NativeResponse.LinkInfo link;
	private String rawJson;


	private ArrayList<Object> assets;
	private boolean destroyed = false;

	/**
	 * Private, so instances come only from parse.
	 */
	private NativeAd2(){


	}


	public String getAdId() {
		return adId;
	}

	public NativeResponse.ImageAsset getPrimaryImage() {
		return primaryImage;
	}

	public Set<String> getImpressionTrackers() {
		return impressionTrackers;
	}

	void setLink(NativeResponse.LinkInfo link) {
		this.link = link;
	}




	public NativeResponse.LinkInfo getLink() {
		return link;
	}

	void setImpressionTrackers(Set<String> impressionTrackers) {
		this.impressionTrackers = impressionTrackers;
	}


	public void setAdType(int adType) {
		this.adType = adType;
	}

	void setAdId(String adId) {
		this.adId = adId;
	}


	void setPrimaryImage(NativeResponse.ImageAsset primaryImage) {
		this.primaryImage = primaryImage;
	}


	void setContent(NativeResponse content) {
		this.content = content;
	}


	/**
	 * Returns null for null input, and also for any parse failure, which throws away the partly
	 * filled instance. The top-level object must contain "native". For example, {"native":{}}
	 * yields an ad with no link, null trackers and null content.
	 */
	public static NativeAd2 parse(String nativeResponse) {
		NativeAd2 nativeAd = null;

		if(nativeResponse != null){
			nativeAd = new NativeAd2();
			nativeAd.rawJson = nativeResponse;

			try {
				JSONObject parent = new JSONObject(nativeResponse);

				JSONObject native_response = parent.getJSONObject("native");

				if(native_response.has("link")){
					NativeResponse.LinkInfo link = NativeResponse.LinkInfo.parse(native_response.getJSONObject("link"));
					nativeAd.setLink(link);
				}

				if(native_response.has("imptrackers")){

					JSONArray imptrackers = native_response.getJSONArray("imptrackers");
					// The HashSet drops duplicates, so trackers ["a","a","b"] become two entries,
					// and their order is not kept.
					Set<String> impressionTrackers = new HashSet<String>();

					for(int i =0;i<imptrackers.length();i++){
						impressionTrackers.add(imptrackers.getString(i));
					}
					nativeAd.setImpressionTrackers(impressionTrackers);

				}

				if(native_response.has("assets")){

					JSONArray assets = native_response.getJSONArray("assets");

					// Only the assets array is handed to NativeResponse; content stays null when
					// it is missing.
					nativeAd.setContent(NativeResponse.parseNativeAssets(assets));
				}

			} catch (Exception e) {
				nativeAd = null;
				if(Logger.isDebugEnabled()) e.printStackTrace();
			}



		}


		return nativeAd;

	}


	public NativeResponse.TitleAsset getContentHeader() {
		return content!=null ? content.getTitle() : null;
	}

	/**
	 * The position is passed through unchanged; its meaning and range come from NativeResponse.
	 */
	public NativeResponse.DataAsset<String> getAssetText(int position){
		return content!=null ? content.getDataAsset(position) : null;
	}


	public NativeResponse.ImageAsset getAssetImage(int position){
		return content!=null ? content.getImageAsset(position) : null;
	}


	public NativeResponse.VideoAsset getVideoAsset(){

		return content!=null ? content.getVideoAsset() : null;

	}

	/**
	 * Marks the ad destroyed and releases its view, listeners, trackers, assets and primary image.
	 */
	private Runnable cleanupTask = new Runnable() {
		@Override
		public void run() {
			destroyed = true;
			view = null;
			adListener = null;

			if(controller != null) {
				// The visibility tracker is stopped before its reference is dropped.
				controller.stop();
				controller = null;
			}

			clickListener = null;

			impressionTrackers = null;

			assets = null;

			if(primaryImage != null){

				primaryImage = null;
			}

		}
	};


}
