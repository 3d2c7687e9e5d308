/*
 * Packs bits, most significant first, into a 32-bit pending word. It writes each full word to the
 * buffer as four bytes, high byte first. bitCount is the number of bits already in pending and
 * stays below 32 between calls. flush writes the partial last word.
 */
package app.recording;

import java.nio.ByteBuffer;

public class BitWriter {
    public final ByteBuffer buffer;
    public final int startPosition;
    public int bitCount;
    public int pending;

    public BitWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        startPosition = buffer.position();
    }

    /**
     * Resumes a writer from a saved bitCount, pending word and startPosition.
     */
    public BitWriter(ByteBuffer buffer, int bitCount, int pending, int startPosition) {
        this.buffer = buffer;
        this.bitCount = bitCount;
        this.pending = pending;
        this.startPosition = startPosition;
    }

    /**
     * bit must be 0 or 1, since any other value would also set neighbouring bits of pending.
     */
    public void writeBit(int bit) {
        pending |= bit << (32 - bitCount - 1);
        bitCount++;
        if (bitCount == 32) {
            writeInt(pending);
            bitCount = 0;
            pending = 0;
        }
    }

    /**
     * Masks value to its low bits. When those bits don't fit, the high part finishes the word and
     * the rest starts a new one. With bitCount 28 and 8 bits, 4 finish the word and 4 begin
     * pending. A bits value of 0 returns early, since Java treats a shift by 32 as no shift.
     */
    public final void writeBits(int value, int bits) {
        if (bits > 32) {
            throw new IllegalArgumentException("Max 32 bit to write");
        }
        if (bits == 0) {
            return;
        }
        value &= (0xffffffff) >>> (32 - bits);
        if ((32 - bitCount) >= bits) {
            pending |= value << (32 - bitCount - bits);
            bitCount += bits;
            if (bitCount == 32) {
                writeInt(pending);
                bitCount = 0;
                pending = 0;
            }
        } else {
            int highPart = 32 - bitCount;
            int lowPart = bits - highPart;
            pending |= value >>> lowPart;
            writeInt(pending);
            pending = value << (32 - lowPart);
            bitCount = lowPart;
        }
    }

    public final void writeInt(int val) {
        buffer.put((byte) (val >>> 24));
        buffer.put((byte) (val >> 16));
        buffer.put((byte) (val >> 8));
        buffer.put((byte) val);
    }

    /**
     * Writes ceil(bitCount / 8) bytes of pending, so 9 bits take 2 bytes. bitCount is left
     * unchanged.
     */
    public void flush() {
        for (int i = 0; i < ((bitCount + 7) >> 3); i++) {
            buffer.put((byte) (pending >>> 24));
            pending <<= 8;
        }
    }
}
