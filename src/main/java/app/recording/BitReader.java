/*
 * Reads bits from a ByteBuffer, most significant first, through a 32-bit cache. bitsLeft is the
 * number of bits already taken from the cache, not the number still unread. When bitsLeft reaches
 * 32, refill loads the next word.
 */
package app.recording;

import java.nio.ByteBuffer;

public class BitReader {
    public final ByteBuffer buffer;
    public int cache;
    public int bitsLeft;

    public BitReader(ByteBuffer buffer) {
        this.buffer = buffer;
        int initialPosition = buffer.position();
        cache = refill();
        bitsLeft = 0;
    }

    /**
     * Loads the next four bytes high byte first and lowers bitsLeft by 32. With fewer bytes left,
     * it left-aligns and zero-pads them and lowers bitsLeft only by the bits it loaded. With 2
     * bytes, 32 becomes 16, so the next refill comes after 16 reads.
     */
    public final int refill() {
        if (buffer.remaining() >= 4) {
            bitsLeft -= 32;

            return (buffer.get() & 0xFF) << 24 | (buffer.get() & 0xFF) << 16
                    | (buffer.get() & 0xFF) << 8 | (buffer.get() & 0xFF);
        }

        bitsLeft -= buffer.remaining() << 3;
        int result = 0;

        if (buffer.hasRemaining()) {
            result |= (buffer.get() & 0xFF);
        }

        result <<= 8;

        if (buffer.hasRemaining()) {
            result |= (buffer.get() & 0xFF);
        }

        result <<= 8;

        if (buffer.hasRemaining()) {
            result |= (buffer.get() & 0xFF);
        }

        result <<= 8;

        if (buffer.hasRemaining()) {
            result |= (buffer.get() & 0xFF);
        }

        return result;
    }

    public int readBit() {
        int result = cache >>> 31;
        cache <<= 1;
        bitsLeft++;
        if (bitsLeft == 32) {
            cache = refill();
        }
        return result;
    }

    /**
     * Returns the next n bits, right-aligned. If they run past the cache, it takes the unread high
     * bits first and the rest after a refill. With bitsLeft 28 and n 8, four bits come from each
     * word. The second shift stays below 32 because Java masks shift distances.
     */
    public int readBits(int n) {
        if (n > 32){
            throw new IllegalArgumentException("Can not read more then 32 bit");
        }

        int result = 0;
        if (n + bitsLeft > 31) {
            result = cache >>> bitsLeft;
            n -= 32 - bitsLeft;
            result <<= n;
            bitsLeft = 32;
            cache = refill();
        }
        if (n != 0) {
            result |= cache >>> (32 - n);
            cache <<= n;
            bitsLeft += n;
        }
        return result;
    }
}
