/*
 * Match states, each pairing a numeric status id with the string resource for its label. The ids
 * are not consecutive (1, 2, 4, 5, 6, 9, 23), so a state must be found by id through fromStatusId,
 * never by ordinal.
 */
package com.fendevik.nabd.utils;

import com.fendevik.quarafen.R;

public enum MATCH_STATUS {
    PRE_GAME(1, R.string.pre_game),
    IN_PROGRESS(2,com.fendevik.quarafen.R.string.in_progress),
    FINAL(4,com.fendevik.quarafen.R.string.final_game),
    POSTPONED(5,com.fendevik.quarafen.R.string.postponed),
    SUSPENDED(6,com.fendevik.quarafen.R.string.suspended),
    CANCELLED(9,com.fendevik.quarafen.R.string.cancelled),
    DELAYED(23,com.fendevik.quarafen.R.string.delayed)
    ;
    public int statusId;
    public int statusResource;
    MATCH_STATUS(int statusId, int statusResource){
        this.statusId = statusId;
        this.statusResource = statusResource;
    }

    /**
     * The status with the server's statusId (e.g. "4"), or null for an id this list doesn't know.
     */
    public static MATCH_STATUS fromStatusId(String statusId) {
        for (MATCH_STATUS status : values()) {
            // Comparing decimal text avoids parsing, so "04", a non-number or null simply finds
            // nothing.
            if (String.valueOf(status.statusId).equals(statusId)) {
                return status;
            }
        }
        return null;
    }

}
