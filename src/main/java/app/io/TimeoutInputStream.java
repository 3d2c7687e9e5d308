package app.io;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

import org.jsoup.helper.Validate;

/**
 * Buffered InputStream that can limit the number of bytes read, stops reading once the
 * current thread is interrupted, and throws a SocketTimeoutException when the deadline
 * set by {@link #setTimeouts} has passed.
 */
public final class TimeoutInputStream extends BufferedInputStream {
    private final boolean limited;
    private final int maxBytes;
    private int remainingBytes;
    private long startNanos;
    private long timeoutNanos = 0;
    private boolean interrupted;

    /**
     * maxBytes 0 means no limit. The deadline clock starts here, but setTimeouts replaces both the
     * start and the allowance.
     */
    private TimeoutInputStream(InputStream in, int bufferSizeBytes, int maxBytes) {
        super(in, bufferSizeBytes);
        Validate.isTrue(maxBytes >= 0);
        this.maxBytes = maxBytes;
        this.remainingBytes = maxBytes;
        limited = maxBytes != 0;
        startNanos = System.nanoTime();
    }

    private boolean isTimedOut() {
        // A timeoutNanos of 0 turns the deadline off. This is the state until setTimeouts is given
        // a nonzero value.
        if (timeoutNanos == 0) return false;
        // nanoTime values only mean something as differences, so the elapsed time is taken by
        // subtraction rather than by comparing raw values.
        return (System.nanoTime() - startNanos) > timeoutNanos;
    }

    /**
     * Wraps an existing InputStream in a new {@link TimeoutInputStream}. If
     * {@code inputStream} is already a {@link TimeoutInputStream} returns it.
     *
     * @param inputStream the stream from which to read
     * @param bufferSizeBytes buffer size to pass on to BufferedInputStream
     * @param maxBytes maximum number of bytes to read; 0 for no limit
     */
    public static TimeoutInputStream wrap(InputStream inputStream,
                                          int bufferSizeBytes, int maxBytes) {
        // An existing TimeoutInputStream is returned as is: the buffer size and byte limit passed
        // here are ignored.
        return (inputStream instanceof TimeoutInputStream)
                ? (TimeoutInputStream) inputStream
                : new TimeoutInputStream(inputStream, bufferSizeBytes, maxBytes);
    }

    /**
     * Reads through stream and returns a ByteBuffer.
     * @param maxSize max number of bytes to read; 0 for unlimited
     */
    public ByteBuffer readToByteBuffer(int maxSize) throws IOException {
        Validate.isTrue(maxSize >= 0, "maxSize must be 0 (unlimited) or larger");
        final boolean hasLimit = maxSize > 0;
        // The copy buffer is the smaller of maxSize and 32 KiB. For example, maxSize 1000 gives
        // 1000 bytes, while 0 or 100000 gives 32768.
        final int bufSize = (hasLimit && maxSize < 32 * 1024) ? maxSize : 32 * 1024;
        final byte[] bytes = new byte[bufSize];

        ByteArrayOutputStream os = new ByteArrayOutputStream(bufSize);

        // read returns -1 at end of stream, at the byte limit or after an interrupt. A 0 from an
        // underlying socket timeout just loops, and the next read throws once the deadline has
        // passed.
        for (int n; (n = read(bytes)) != -1; ) {
            if (hasLimit) {
                // Once a chunk reaches what is left of the allowance, only that much is kept. For
                // example, 100 left and 150 read keeps 100 and stops.
                if (n >= maxSize) {
                    os.write(bytes, 0, maxSize);
                    break;
                } else {
                    maxSize -= n;
                }
            }

            os.write(bytes, 0, n);
        }

        return ByteBuffer.wrap(os.toByteArray());
    }

    /**
     * Sets the start time for the read timeout and the time allowed from that start.
     *
     * @param startTimeNanos the System.nanoTime value to consider start
     * @param timeoutMillis maximum allowable time after start in milliseconds; 0 for none
     */
    public TimeoutInputStream setTimeouts(long startTimeNanos, long timeoutMillis) {
        startNanos = startTimeNanos;
        // Milliseconds are converted to nanoseconds, so 0 keeps the deadline off.
        timeoutNanos = timeoutMillis * 1_000_000;
        return this;
    }

    /**
     * Reads at most the remaining byte limit; returns -1 once the limit is used up
     * or the current thread was interrupted.
     */
    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        if (interrupted || (limited && remainingBytes <= 0)) return -1;

        // Thread.interrupted() clears the thread's flag, so the field records it and later calls
        // keep returning -1.
        if (Thread.interrupted()) {
            interrupted = true;
            return -1;
        }

        if (isTimedOut()) throw new SocketTimeoutException("Read timeout");

        // Requests are shortened so no call reads past the byte limit.
        if (limited && length > remainingBytes) length = remainingBytes;
        try {
            int nRet = super.read(b, offset, length);
            remainingBytes -= nRet;
            return nRet;
        } catch (SocketTimeoutException e) {
            // A timeout of the underlying stream is reported as zero bytes read.
            return 0;
        }
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        remainingBytes = maxBytes - markpos;
    }
}
