/*
 * Keeps a list of blocked commenter IDs in memory and also stores it in shared preferences as one
 * comma-joined string, then filters comment lists against that list. initialize must run first,
 * because it opens the preferences and loads the in-memory list. Until then, readStoredBlockList
 * returns null, so block records nothing. removeBlockedComments removes replies written by blocked
 * users. It also removes every comment that follows a top-level comment by a blocked user, until
 * the next top-level comment appears.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences
import com.fendevik.nabd.model.Comment

object CommentBlocklist {
    private var prefs : SharedPreferences?    = null
    private var blockedCommenters : MutableList<String> = mutableListOf()

    private fun readStoredBlockList(): String? {
        return prefs?.getString("BLOCKED_COMMENTERS", "")
    }

    private fun isBlocked(userID: String) : Boolean {
        return blockedCommenters.contains(userID)
    }

    private fun loadBlockedCommenters() {
        // The stored string is split on commas, so "u1,u2" loads as [u1, u2].
        blockedCommenters = readStoredBlockList()?.split(',')?.toMutableList() ?: mutableListOf()
    }

    fun block(userID: String) {
        // Don't re-block
        if (blockedCommenters.contains(userID)) return
        // Store updated list
        readStoredBlockList()?.let { storedBlock ->
            if (storedBlock.isEmpty()) {
                // The first ID is stored alone and later IDs are appended after a comma, so
                // storage goes from "u1" to "u1,u2".
                prefs?.edit()?.putString("BLOCKED_COMMENTERS", userID)
            } else {
                prefs?.edit()?.putString("BLOCKED_COMMENTERS", "$storedBlock,$userID")
            }?.apply()
            blockedCommenters.add(userID)
        }
    }

    fun removeBlockedComments(mComments: ArrayList<Comment>?) {
        if (mComments == null ) return

        var knownParent: Comment? = null
        // The loop runs over a copy, so removing items from mComments does not disturb the
        // iteration.
        mComments.toList().forEach { c->
            if (c.isReply == "0") {
                // We have found the parent of the comment trail
                knownParent = c
            }
            // Each comment takes the blocked state of the latest top-level comment before it. A
            // top-level comment is checked against its own author, because knownParent was just
            // set to it.
            val parentIsBlocked = knownParent?.let { isBlocked(it.commenterId)} ?: false
            if (parentIsBlocked || (c.isReply == "1" && isBlocked(c.commenterId))) {
                mComments.remove(c)
            }
        }
    }

    fun initialize(context: Context) {
        prefs = context.getSharedPreferences("COMMENTS_PREFS", Context.MODE_PRIVATE)
        loadBlockedCommenters()
    }
}
