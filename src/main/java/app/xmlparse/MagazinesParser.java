/*
 * Reads a magazines document into one MagazinesXml: the root-level tag and displayAfterDays text,
 * plus a Magazine for each xml/magazines/magazine element. parseMagazines first creates fresh
 * result objects and then registers listeners. These create a Magazine at each start tag, fill its
 * fields from child text and append it at the end tag. The list is attached to the result only
 * after a successful parse, and any exception gives null.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.fendevik.nabd.model.Magazine;
import com.fendevik.nabd.model.MagazinesXml;

import java.io.InputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class MagazinesParser extends ServerConnection {

	private MagazinesXml magazinesXml;
	/**
	 * Package-private and shared with the listeners. parseMagazines resets it at the start of each
	 * call, so magazines from an earlier call are not carried over.
	 */
	ArrayList<Magazine> magazines;
	Magazine magazine;

	public MagazinesParser(Activity activity, String url) {
		super(url, activity);
	}

	public MagazinesXml parseMagazines() {
		RootElement rootElement = new RootElement("xml");
		Element magazinesE = rootElement.getChild("magazines");
		Element magazineE = magazinesE.getChild("magazine");

		// Created up front rather than on a magazines start tag, so a document without that
		// element still yields an empty list.
		magazines = new ArrayList<Magazine>();
		magazinesXml = new MagazinesXml();

		// Root-level values are direct children of xml and are matched outside the magazines
		// element.
		rootElement.getChild("tag").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String tag) {
						magazinesXml.setTag(tag);
					}
				});
		rootElement.getChild("displayAfterDays").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String displayAfterDays) {
						magazinesXml.setdisplayAfterDays(displayAfterDays);
					}
				});

		magazineE.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				magazine = new Magazine();
			}
		});
		// The end tag fires after all child text listeners, so the Magazine appended here carries
		// every field present in the document.
		magazineE.setEndElementListener(new EndElementListener() {
			public void end() {
				magazines.add(magazine);
			}
		});
		magazineE.getChild("id").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String id) {
						magazine.setID(id);
					}
				});
		magazineE.getChild("name").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String name) {
						magazine.setName(name);
					}
				});
		magazineE.getChild("imageUrl").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String imageUrl) {
						magazine.setImageUrl(imageUrl);
					}
				});
		magazineE.getChild("magazineUrl").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String magazineUrl) {
						magazine.setMagazineUrl(magazineUrl);
					}
				});
		magazineE.getChild("size").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String size) {
						magazine.setSize(size);
					}
				});
		magazineE.getChild("sizeLand").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String sizeLand) {
						magazine.setSizeLand(sizeLand);
					}
				});
		magazineE.getChild("showNabdWord").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String showNabdWord) {
						magazine.setShowNabdWord(showNabdWord);
					}
				});
		magazineE.getChild("catId").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String catId) {
						magazine.setCatID(catId);
					}
				});

		InputStream is = null;
		try {
			is = openStream();
			if (is == null)
				return null;

			// The stream is closed here on the success path; on failure the catch block closes it
			// instead.
			Xml.parse(is, Xml.Encoding.UTF_8, rootElement.getContentHandler());
			is.close();
			if (connection != null) {
				connection.disconnect();
			}
		} catch (Exception e) {
			closeQuietly(is);
			return null;
		}

		// Attaching after parsing means the list reaches the result only when every step above
		// succeeded; for example, two magazine elements yield a two-element list.
		magazinesXml.setmMagazines(magazines);
		return magazinesXml;
	}
}
