/*
 * Pairs one duration with its time unit for the client's timeouts.
 */
package tv.melsadex.network;

import java.util.concurrent.TimeUnit;

public class TimeoutConfig {
    public int duration;
    public TimeUnit unit;


    public TimeoutConfig(int duration, TimeUnit unit) {
        this.duration = duration;
        this.unit = unit;
    }
}
