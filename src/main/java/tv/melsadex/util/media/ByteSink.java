package tv.melsadex.util.media;

/**
 * A buffer that ByteReader.readBytesTo fills: data holds the bytes, read from position.
 */
public class ByteSink {
    public byte[] data;
    private int position;

    public ByteSink(int size) {
        data = new byte[size];
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
