/*
 * Continuation for a suspended ByteStream.read; it keeps the stream it was created for, plus the
 * source, input, reader and position saved between resumptions.
 */
package unnamed;

public final class StreamReadContinuation extends ContinuationImpl3 {
    public ByteStream source;
    public Object input;
    public ReadBuffer reader;
    public final ByteStream stream;
    public Object result;
    public long position;
    public int label;

    public StreamReadContinuation(ByteStream byteStream, ContinuationImpl3 continuationImpl) {
        super(continuationImpl);
        this.stream = byteStream;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters read on the same stream with a null argument and a zero offset.
        return this.stream.read(null, 0L, this);
    }
}
