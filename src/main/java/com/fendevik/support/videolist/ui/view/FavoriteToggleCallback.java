/*
 * Result callback that FavoriteToggleTask passes to VideoActions.unlockVideo after flipping a
 * favorite, keeping a reference to the task that created it.
 */
package com.fendevik.support.videolist.ui.view;

import com.fendevik.support.videolist.model.NabdVideo;

import app.videolist.listener.ResultCallback;

class FavoriteToggleCallback implements ResultCallback<NabdVideo> {
    final FavoriteToggleTask task;

    FavoriteToggleCallback(FavoriteToggleTask runnable){
        task=runnable;
    }

    @Override
    public void onSuccess(NabdVideo result) {

    }

    @Override
    public void onFailure() {

    }


}
