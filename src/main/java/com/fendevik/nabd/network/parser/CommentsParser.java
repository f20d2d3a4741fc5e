/*
 * Maps a comments XML document, xml/comments/comment with nested replies/reply, onto Comment
 * objects through android.sax listeners. initElements builds the element path and must run before
 * parseComments, which only registers listeners. Comment fields go into whatever currentComment
 * refers to when each tag ends, so that protected field has to hold the right Comment before its
 * children end. Replies are built here: each reply becomes a new Comment, gathered into a fresh
 * list that is attached to the enclosing comment.
 */
package com.fendevik.nabd.network.parser;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;

import com.fendevik.nabd.model.Comment;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CommentsParser extends ConnectionBase {
	protected Element commentsElement;

	/**
	 * Replies of the comment being read; a new list starts with each replies element.
	 */
	private ArrayList<Comment> replies;
	protected Element commentElement;
	protected RootElement root;
	protected Comment currentComment;
	private Comment currentReply;

	public CommentsParser(String uri, Activity activity) {
		super(uri, activity);
	}

	/**
	 * Without this call commentElement stays null and parseComments throws NullPointerException;
	 * each call creates a new root, so listeners on an earlier root are not carried over.
	 */
	public void initElements() {
		root = new RootElement("xml");
		commentsElement = root.getChild("comments");
		commentElement = commentsElement.getChild("comment");

	}

	public void parseComments() {
		// Tag names differ from the setters they feed: commenterId goes to authorName, commentTime
		// to authorId, userNickName to createdAt, country to avatarUrl and userImageUrl to
		// editUrl.
		commentElement.getChild("commentId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setCommentId(body);
			}
		});

		commentElement.getChild("commenterId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setAuthorName(body);
			}
		});

		commentElement.getChild("commentBody").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setBody(body);
			}
		});
		commentElement.getChild("commentTime").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setAuthorId(body);
			}
		});
		commentElement.getChild("userNickName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setCreatedAt(body);
			}
		});
		commentElement.getChild("country").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setAvatarUrl(body);
			}
		});
		commentElement.getChild("userImageUrl").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setEditUrl(body);
			}
		});
		// Counts and flags follow the same pattern: commentLikes to replyCount, isLiked to
		// upvotes, commentDislikes to downvotes and isDisliked to reportCount.
		commentElement.getChild("commentLikes").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setReplyCount(body);
			}
		});

		commentElement.getChild("isLiked").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setUpvotes(body);
			}
		});
		commentElement.getChild("commentDislikes").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setDownvotes(body);
			}
		});
		commentElement.getChild("isDisliked").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setReportCount(body);
			}
		});

		commentElement.getChild("isReply").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setParentId(body);
			}
		});
		commentElement.getChild("showRepliesBtn").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				// Only the exact text "1" gives a max length of 54; "0", an empty body or any
				// other value gives 50. The raw text is kept as pinned either way.
				if (body.equals("1")) {
					currentComment.setMaxLength(54);
				} else {
					currentComment.setMaxLength(50);
				}

				currentComment.setPinned(body);
			}
		});

		// The totalReplies text is stored as role.
		commentElement.getChild("totalReplies").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentComment.setRole(body);
			}
		});

		// Reply tags live under replies inside a comment, and android.sax matches by full path, so
		// a reply's children never trigger the comment listeners above.
		Element repliesElement = commentElement.getChild("replies");
		Element replyElement = repliesElement.getChild("reply");

		// A fresh list per replies element keeps each comment's replies separate; reusing one list
		// would give every comment the combined replies.
		repliesElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				replies = new ArrayList<Comment>();
			}
		});

		repliesElement.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				// A comment with no replies element gets no setReplies call.
				currentComment.setReplies(replies);
			}
		});

		replyElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				// Each reply is a new Comment, so the list entries are distinct objects.
				currentReply = new Comment();
			}
		});

		replyElement.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				replies.add(currentReply);
			}
		});
		// *********** reply attrs *********** //
		replyElement.getChild("replyId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setCommentId(body);
			}
		});
		// Reply tags feed the same setters as their comment counterparts, e.g. replyTime to
		// authorId and replyCountry to avatarUrl. Replies have no showRepliesBtn or isReply tag,
		// so maxLength, pinned and parentId are not set for them here.
		replyElement.getChild("replyBody").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setBody(body);
			}
		});
		replyElement.getChild("replyTime").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setAuthorId(body);
			}
		});
		replyElement.getChild("replyUserNickName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setCreatedAt(body);
			}
		});
		replyElement.getChild("replyUserImageUrl").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setEditUrl(body);
			}
		});
		replyElement.getChild("replyCountry").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setAvatarUrl(body);
			}
		});
		replyElement.getChild("replyLikes").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setReplyCount(body);
			}
		});

		replyElement.getChild("isReplyLiked").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setUpvotes(body);
			}
		});
		replyElement.getChild("replyDislikes").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setDownvotes(body);
			}
		});
		replyElement.getChild("isReplyDisliked").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentReply.setReportCount(body);
			}
		});

	}
}
