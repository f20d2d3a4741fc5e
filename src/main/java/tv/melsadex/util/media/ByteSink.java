package tv.melsadex.util.media;

/**
 * A buffer that ByteReader.readBytesTo fills: data holds the bytes, up to limit.
 */
public class ByteSink {
    public byte[] data;
    private int limit;

    public ByteSink(int size) {
        data = new byte[size];
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
