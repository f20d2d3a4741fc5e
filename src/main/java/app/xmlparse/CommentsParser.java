/*
 * Builds a CommentsXML result from a comments XML feed with Android SAX element listeners.
 * parseComments resets the per-parse state and runs the parent's listener registration and
 * binding. It then attaches its own listeners, which collect the posting settings, each comment,
 * the main comment, the main article, the match and, when the root closes, the ad settings. After
 * that it opens the stream and runs the whole parse. The collected list is attached only after a
 * complete parse; a null stream or any SAX or I/O failure returns null instead.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.util.Xml;

import app.log.AppLogger;

import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.Comment;
import com.fendevik.nabd.model.CommentsXML;
import com.fendevik.nabd.model.sport.Match;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommentsParser extends ArticleCommentParser {

	private CommentsXML commentsXml;
	private ArrayList<Comment> comments;

	public CommentsParser(String urlString, Activity ctx) {
		super(urlString, ctx);
		// The constructor sets up the element tree so parseComments can attach listeners to it.
		defineElements();
	}

	@Override
	public void defineElements() {
		super.defineElements();
	}

	public CommentsXML parseComments() {

		// Fresh objects on each call keep comments from an earlier parse on this instance out of
		// the new result.
		comment = new Comment();
		commentsXml = new CommentsXML();
		comments = new ArrayList<Comment>();
		registerListeners();
		bindListeners();
		// The three settings below are stored as the raw element text, with no conversion.
		Element allowToComment = rootElement.getChild("allowToComment");
		allowToComment.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				commentsXml.setAllowToComment(body);

			}
		});
		Element commentMaxChars = rootElement.getChild("commentMaxChars");
		commentMaxChars.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				commentsXml.setCommentMaxChars(body);

			}
		});
		Element reportUser = rootElement.getChild("reportUser");
		reportUser.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				commentsXml.setCommentReportUser(body);

			}
		});

		commentElement.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				// Each comment element replaces the shared comment field, so every entry in the
				// list is a distinct object.
				comment = new Comment();

			}
		});

		commentElement.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				comments.add(comment);
			}

		});

		mainCommentElement.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				// The main comment is flagged and stored apart from the list; its end listener
				// does not add it to comments.
				comment = new Comment();
				comment.setMainComment(true);

			}
		});

		mainCommentElement.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				commentsXml.setMainComment(comment);
			}

		});

		mainArticleElement.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				article = new Article();

			}
		});

		mainArticleElement.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				commentsXml.setMainArticle(article);
			}

		});

		matchElement.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				match = new Match();
			}
		});

		matchElement.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				commentsXml.setMatch(match);
			}

		});

		rootElement.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				// The ad settings are read only once the root element closes, after every child
				// element has been parsed.
				commentsXml.setInterstitialAds(interstitialAds);
				commentsXml.setTopBanner(buildAdList(topAdmob,
						topMaxAd, topBannerNetworks, "top"));
				commentsXml.setBottomBanner(buildAdList(bottomAdmob,
						bottomMaxAd, bottomBannerNetworks, "bottom"));
			}

		});

		InputStream is = null;
		try {
			is = openStream();
			// With no stream there is nothing to parse, so the result is null, the same as a
			// failed parse.
			if (is == null)
				return null;
			Xml.parse(is, Xml.Encoding.UTF_8, rootElement.getContentHandler());
			is.close();
			HttpURLConnection conn = connection;
			if (conn != null)
				conn.disconnect();
		} catch (SAXException e) {
			AppLogger.logInfo("Error", e.getMessage());
			return null;
		} catch (SocketException e1) {
			return null;
		} catch (IOException e1) {
			AppLogger.logInfo("Error", e1.getMessage());
			return null;
		} finally {
			// Runs on every path, including the early null return, releasing the stream and the
			// connection.
			closeQuietly(is);
		}

		// Reached only after a complete parse, so a partial list is never returned.
		commentsXml.setComments(comments);
		return commentsXml;
	}
}
