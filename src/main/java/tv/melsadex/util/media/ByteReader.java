/*
 * Reads big-endian integers, strings and text lines from a byte array at a moving position,
 * bounded by a limit no larger than the array. Each read advances the position by the bytes it
 * consumes. Only setPosition and setLimit check their arguments; reads rely on the caller checking
 * bytesLeft() first, and reading past the array end throws ArrayIndexOutOfBoundsException. The
 * array is held, not copied, and is public, so outside writes show up in later reads.
 */
package tv.melsadex.util.media;

import java.nio.charset.Charset;

import com.google.android.exoplayer2.util.Assertions;

public final class ByteReader {
    public byte[] data;
    private int position;
    private int limit;

    /**
     * Leaves data null, so capacity() returns 0 and setLimit throws until reset supplies an array.
     */
    public ByteReader() {
    }

    /**
     * Allocates a zero-filled array and makes all of it readable.
     */
    public ByteReader(int maxLimit) {
        this.data = new byte[maxLimit];
        this.limit = this.data.length;
    }

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /**
     * Unlike setLimit, this does not check limit against data.length.
     */
    public ByteReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /**
     * Keeps the array but makes bytesLeft() 0 until setLimit or reset.
     */
    public void clear() {
        this.position = 0;
        this.limit = 0;
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    public int limit() {
        return this.limit;
    }

    public void setLimit(int limit) {
        Assertions.checkArgument(limit >= 0 && limit <= this.data.length);
        this.limit = limit;
    }

    public int getPosition() {
        return this.position;
    }

    public int capacity() {
        return this.data == null ? 0 : this.data.length;
    }

    public void setPosition(int position) {
        Assertions.checkArgument(position >= 0 && position <= this.limit);
        this.position = position;
    }

    public void skipBytes(int bytes) {
        this.setPosition(this.position + bytes);
    }

    /**
     * Copies into out's array from index 0, then rewinds out to position 0 so it can be read from
     * the start.
     */
    public void readBytesTo(ByteSink out, int length) {
        this.readBytes(out.data, 0, length);
        out.setPosition(0);
    }

    public void readBytes(byte[] out, int offset, int length) {
        System.arraycopy(this.data, this.position, out, offset, length);
        this.position += length;
    }

    public int readUnsignedByte() {
        return this.data[this.position++] & 255;
    }

    /**
     * Big-endian: bytes 0x01 0x02 give 258. readShort does the same but casts to short, so 0xFF
     * 0xFE gives -2.
     */
    public int readUnsignedShort() {
        return (this.data[this.position++] & 255) << 8 | this.data[this.position++] & 255;
    }

    public short readShort() {
        return (short) ((this.data[this.position++] & 255) << 8 | this.data[this.position++] & 255);
    }

    public int readUnsignedInt24() {
        return (this.data[this.position++] & 255) << 16 | (this.data[this.position++] & 255) << 8 | this.data[this.position++] & 255;
    }

    /**
     * Returned as long so the top bit stays positive: four 0xFF bytes give 4294967295 here but -1
     * from readInt.
     */
    public long readUnsignedInt() {
        return (long) (this.data[this.position++] & 255) << 24 | (long) (this.data[this.position++] & 255) << 16 | (long) (this.data[this.position++] & 255) << 8 | (long) (this.data[this.position++] & 255);
    }

    public int readInt() {
        return (this.data[this.position++] & 255) << 24 | (this.data[this.position++] & 255) << 16 | (this.data[this.position++] & 255) << 8 | this.data[this.position++] & 255;
    }

    public long readLong() {
        return (long) (this.data[this.position++] & 255) << 56 | (long) (this.data[this.position++] & 255) << 48 | (long) (this.data[this.position++] & 255) << 40 | (long) (this.data[this.position++] & 255) << 32 | (long) (this.data[this.position++] & 255) << 24 | (long) (this.data[this.position++] & 255) << 16 | (long) (this.data[this.position++] & 255) << 8 | (long) (this.data[this.position++] & 255);
    }

    /**
     * Returns only the 16-bit integer part and skips the two fraction bytes, e.g. 00 02 80 00
     * gives 2.
     */
    public int readUnsignedFixedPoint1616() {
        int result = (this.data[this.position++] & 255) << 8 | this.data[this.position++] & 255;
        this.position += 2;
        return result;
    }

    /**
     * Synchsafe integer with 7 bits per byte, so bytes 00 00 02 01 give 2 << 7 | 1 = 257.
     */
    public int readSynchSafeInt() {
        int b1 = this.readUnsignedByte();
        int b2 = this.readUnsignedByte();
        int b3 = this.readUnsignedByte();
        int b4 = this.readUnsignedByte();
        return b1 << 21 | b2 << 14 | b3 << 7 | b4;
    }

    /**
     * Throws IllegalStateException when the top bit is set, i.e. when the value cannot be held as
     * a non-negative int.
     */
    public int readUnsignedIntToInt() {
        int result = this.readInt();
        if (result < 0) {
            throw new IllegalStateException("Top bit not zero: " + result);
        } else {
            return result;
        }
    }

    public long readUnsignedLongToLong() {
        long result = this.readLong();
        if (result < 0L) {
            throw new IllegalStateException("Top bit not zero: " + result);
        } else {
            return result;
        }
    }

    /**
     * Decodes with the platform default charset.
     */
    public String readString(int length) {
        return this.readStringInCharset(length, Charset.defaultCharset());
    }

    public String readStringInCharset(int length, Charset charset) {
        String result = new String(this.data, this.position, length, charset);
        this.position += length;
        return result;
    }

    /**
     * Returns null when nothing is left. A line ends at LF (10), CR (13) or the limit; the
     * terminator is consumed but not returned.
     */
    public String readLine() {
        if (this.bytesLeft() == 0) {
            return null;
        } else {
            int lineLimit;
            for (lineLimit = this.position; lineLimit < this.limit && this.data[lineLimit] != 10 && this.data[lineLimit] != 13; ++lineLimit) {
            }

            // Skips a UTF-8 byte order mark at the start of the line, only when the line holds at
            // least those three bytes.
            if (lineLimit - this.position >= 3 && this.data[this.position] == -17 && this.data[this.position + 1] == -69 && this.data[this.position + 2] == -65) {
                this.position += 3;
            }

            String line = new String(this.data, this.position, lineLimit - this.position);
            this.position = lineLimit;
            if (this.position == this.limit) {
                return line;
            } else {
                // CR followed by LF is consumed as one terminator, so CRLF text yields no empty
                // lines; a lone CR or LF also ends the line.
                if (this.data[this.position] == 13) {
                    ++this.position;
                    if (this.position == this.limit) {
                        return line;
                    }
                }

                if (this.data[this.position] == 10) {
                    ++this.position;
                }

                return line;
            }
        }
    }
}
