// Stand-in for the SpotX SDK (not served): an ad player that loads no ad. load asks the observer
// for its request and answers with an empty ad group and a "no fill" error.
package com.spotxchange.v4;

import android.app.Activity;

import com.spotxchange.v4.datamodel.SpotXAd;
import com.spotxchange.v4.datamodel.SpotXAdGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SpotXAdPlayer {
    private final List<Observer> observers = new ArrayList<>();

    public void registerObserver(Observer observer) {
        observers.add(observer);
    }

    public void load(Activity activity) {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.requestForPlayer(this);
            observer.onLoadedAds(this, new SpotXAdGroup(), new Exception("no fill"));
        }
    }

    public void start() {
    }

    public void resume() {
    }

    public boolean isFullscreen() {
        return false;
    }

    public void makeFullscreen() {
    }

    public void makeInline() {
    }

    public interface Observer {
        SpotXRequest requestForPlayer(SpotXAdPlayer player);

        void onLoadedAds(SpotXAdPlayer player, SpotXAdGroup group, Exception exception);

        void onGroupStart(SpotXAdGroup group);

        void onStart(SpotXAd ad);

        void onPlay(SpotXAd ad);

        void onPause(SpotXAd ad);

        void onTimeUpdate(SpotXAd ad, double elapsed);

        void onClick(SpotXAd ad);

        void onComplete(SpotXAd ad);

        void onSkip(SpotXAd ad);

        void onUserClose(SpotXAd ad);

        void onError(SpotXAd ad, Exception exception);

        void onGroupComplete(SpotXAdGroup group);
    }

    public interface CustomClickObserver {
        void onCustomClick(SpotXAd ad);
    }

    public interface LoopObserver {
        boolean adShouldLoop(SpotXAd ad, double duration, long loopCount);
    }
}
