/*
 * Supplies ExoPlayer data sources for one video, asking the VideoManager2 singleton for that
 * video's cache on every createDataSource call. With no cache it returns the manager's HTTP
 * source; otherwise it wraps the manager's default upstream source in a CacheDataSource that reads
 * cached spans from file and writes fetched data into the cache.
 */
package app.ads.om;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.fendevik.support.video.model.VideoItem;

import app.ads.manager.VideoManager2;

public class CacheDataSourceFactory implements DataSource.Factory {

    private VideoItem video;

    public CacheDataSourceFactory(VideoItem video) {
        this.video = video;
    }

    @Override
    public DataSource createDataSource() {
        Cache cache = VideoManager2.getInstance().getCache(video, false);
        if (cache == null) {
            return VideoManager2.getInstance().getHttpFactory(video).createDataSource();
        }
        // FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache-related error; the sink
        // splits cache files at the video's pre-cached file size.
        return new CacheDataSource(
                cache,
                VideoManager2.getInstance().getDefaultFactory(video).createDataSource(),
                new FileDataSource(),
                new CacheDataSink(cache, video.getPreCachedFileSize()),
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                new CacheDataSource.EventListener() {
                    @Override
                    public void onCachedBytesRead(long arg0, long arg1) {
                    }

                    @Override
                    public void onCacheIgnored(int arg0) {

                    }
                });
    }
}
