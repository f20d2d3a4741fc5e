/*
 * Fetches a small XML reply and reads its status and message into a CommentStatus, returning that
 * object even when fetching or parsing fails, so callers never get null.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;
import android.util.Xml.Encoding;

import com.fendevik.nabd.model.CommentStatus;

import java.io.InputStream;
import java.net.SocketException;

public class CommentStatusParser extends ServerConnection {

	private CommentStatus commentStatus = new CommentStatus();

	public CommentStatusParser(String url, Activity activity) {
		super(url, activity);
	}

	public CommentStatus parseCommentStatus() {
		// Replaced on each call so an earlier reply's values never leak into this one.
		commentStatus = new CommentStatus();

		RootElement root = new RootElement("xml");

		root.getChild("state").setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String etText) {
						commentStatus.setStatus(etText);
					}
				});

		// Both "state" and "status" set the same field; if a reply has both, the one that closes
		// later wins.
		root.getChild("status").setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String etText) {
						commentStatus.setStatus(etText);
					}
				});

		root.getChild("message").setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String etText) {
						commentStatus.setMessage(etText);
					}
				});

		InputStream is = null;
		try {
			is = openStream();
			if (is == null)
				return commentStatus;
			Xml.parse(is, Encoding.UTF_8, root.getContentHandler());
		} catch (SocketException e) {
			return commentStatus;
		} catch (Exception e) {
			return commentStatus;
		} finally {
			// Runs on every exit, including the early returns, so the stream is always closed
			// quietly.
			closeQuietly(is);
		}

		return commentStatus;
	}

}
