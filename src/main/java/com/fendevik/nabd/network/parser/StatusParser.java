/*
 * Fetches a short XML reply and copies its state or status, and its message, into a CommentStatus.
 * parseStatus builds a new root and result on every call, so calls don't share data. It never
 * returns null: a missing stream or any exception returns the object with whatever fields were set
 * before the failure.
 */
package com.fendevik.nabd.network.parser;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.fendevik.nabd.model.CommentStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

public class StatusParser extends ConnectionBase {
	private CommentStatus status;

	public StatusParser(String uri, Activity activity) {
		super(uri, activity);
		status = new CommentStatus();
	}

	public CommentStatus parseStatus() {
		status = new CommentStatus();
		RootElement root = new RootElement("xml");
		// Both state and status feed setStatus, so when both appear, the one that ends later wins.
		root.getChild("state").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				status.setStatus(body);
			}
		});
		root.getChild("status").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				status.setStatus(body);
			}
		});
		root.getChild("message").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				status.setMessage(body);
			}
		});

		InputStream inStream = null;
		try {
			inStream = this.openStream();
			if (inStream == null) {
				return status;
			}
			Xml.parse(inStream, Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (SocketException e){
			return status;
		} catch (Exception e) {
			return status;
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
				}
				connection.disconnect();
			}
		}

		return status;
	}

}
