/*
 * VideoItem subclass that passes its parent key, id and URL straight through.
 */
package ad.model

import com.fendevik.support.video.model.VideoItem

class VideoCreative(
    parentKey: String,
    id: String,
    url: String,
) : VideoItem(parentKey, id, url) {
}
