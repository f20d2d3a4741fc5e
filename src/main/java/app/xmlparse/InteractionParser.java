/*
 * Fetches an XML document from the URL held by the ServerConnection base class and turns each
 * interaction element under xml/interactions into an Interaction object. parseInteractions first
 * builds the element tree through createElements and then attaches SAX listeners. A start listener
 * creates a fresh list or object, a text listener fills in one field per child element, and an end
 * listener appends the finished object. The listeners share the interactions and interaction
 * fields, so createElements must run before any listener is set, and an instance only holds the
 * state of its latest parse. A failure to open, read or parse yields null rather than a partial
 * list.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.fendevik.nabd.model.Interaction;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.log.AppLogger;

public class InteractionParser extends ServerConnection {
	/**
	 * Holds null until an interactions start tag is seen. On a first call, a document without that
	 * element therefore makes parseInteractions return null even though parsing succeeded.
	 */
	private ArrayList<Interaction> interactions;
	/**
	 * Is the interaction currently being filled, and every child text listener writes into it. The
	 * tree only matches xml/interactions/interaction/child, so same-named tags elsewhere in the
	 * document never reach it.
	 */
	private Interaction interaction;
	protected RootElement rootElement;
	protected Element interactionsElement;
	protected Element interactionElement;

	public InteractionParser(String url, Activity activity) {
		super(url, activity);
	}

	/**
	 * Builds the exact nesting xml, then interactions, then interaction. android.sax matches
	 * elements only by this path, so a document with a different root name produces no callbacks
	 * at all, and the stored fields are what the listeners in parseInteractions attach to.
	 */
	public void createElements() {
		rootElement = new RootElement("xml");
		interactionsElement = rootElement.getChild("interactions");
		interactionElement = interactionsElement.getChild("interaction");
	}

	public ArrayList<Interaction> parseInteractions() {
		createElements();
		// Makes a new list for each interactions element, so if a document held two such elements,
		// only the list from the last one would be returned.
		interactionsElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				interactions = new ArrayList<Interaction>();
			}
		});
		interactionElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				interaction = new Interaction();
			}
		});
		// Appending at the end tag means every field listener for this interaction has already
		// fired, so the object is complete when it enters the list.
		interactionElement.setEndElementListener(new EndElementListener() {
			public void end() {
				interactions.add(interaction);
			}
		});
		// Each child's body text arrives once its end tag is read and is handed to the setter as a
		// string. Flags such as poll, match and read reach the model in that form.
		interactionElement.getChild("id").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String id) {
						interaction.setId(id);
					}
				});
		interactionElement.getChild("title").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String title) {
						interaction.setTitle(title);
					}
				});
		interactionElement.getChild("usersTags").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String usersTags) {
						interaction.setUsersTags(usersTags);
					}
				});
		interactionElement.getChild("interactiveUserId")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String interactiveUserId) {
						interaction.setInteractiveUserId(interactiveUserId);
					}
				});
		interactionElement.getChild("interactiveUserName")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String interactiveUserName) {
						interaction.setInteractiveUserName(interactiveUserName);
					}
				});
		interactionElement.getChild("interactiveUserImage")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String interactiveUserImage) {
						interaction.setInteractiveUserImage(interactiveUserImage);
					}
				});
		interactionElement.getChild("commentId")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String commentId) {
						interaction.setCommentId(commentId);
					}
				});
		interactionElement.getChild("articleId")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String articleId) {
						interaction.setArticleId(articleId);
					}
				});
		interactionElement.getChild("poll").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String poll) {
						interaction.setIsPoll(poll);
					}
				});
		interactionElement.getChild("pollId").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String pollId) {
						interaction.setPollId(pollId);
					}
				});
		interactionElement.getChild("match").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String match) {
						interaction.setIsMatch(match);
					}
				});
		interactionElement.getChild("matchId").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String matchId) {
						interaction.setMatchId(matchId);
					}
				});
		interactionElement.getChild("time").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String time) {
						interaction.setTime(time);
					}
				});
		interactionElement.getChild("type").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String type) {
						interaction.setType(type);
					}
				});
		interactionElement.getChild("read").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String read) {
						interaction.setRead(read);
					}
				});
		interactionElement.getChild("addLtr").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String addLtr) {
						interaction.setAddLtr(addLtr);
					}
				});

		// Declared outside the try so that the finally block can reach it; it stays null if
		// openStream throws.
		InputStream is = null;
		try {
			is = openStream();
			// openStream reports failure with null. Returning here skips parsing, and the finally
			// block still runs with a null stream.
			if (is == null)
				return null;

			// The stream is closed and the connection dropped on every path, whether parsing
			// succeeds or fails.
			Xml.parse(is, Xml.Encoding.UTF_8, rootElement.getContentHandler());
		} catch (SAXException e) {
			AppLogger.logInfo("Error", e.getMessage());
			return null;
		} catch (SocketException e) {
			return null;
		} catch (IOException e) {
			AppLogger.logInfo("Error", e.getMessage());
			return null;
		} finally {
			closeQuietly(is);
		}
		// On success, returns the list built by the listeners; an interactions element with no
		// interaction children gives an empty list.
		return interactions;
	}
}
