/*
 * Reads a byte stream as a bit sequence, most significant bit of each byte first, keeping one byte
 * of lookahead. Each bit read is also stored as a '0' or '1' character in a trace buffer. The
 * labelled readers (readBoolean, readNamedBits and the two Exp-Golomb readers) then call logValue,
 * which logs the field's bit offset, label, traced bits and decoded value, and then empties the
 * trace for the next field.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BitReader {
    public final InputStream input;
    public int currentByte;
    public int nextByte;
    public int bitPosition;
    public final BitBuffer trace;
    /**
     * Static, so it counts bits read by every BitReader; logValue subtracts the trace length from
     * it to get the bit offset where the current field began.
     */
    public static int bitsRead;

    public BitReader(InputStream input) throws IOException {
        BitBuffer buffer = new BitBuffer(1);
        buffer.buffer = new char[50];
        this.trace = buffer;
        this.input = input;
        // Both bytes are fetched up front, so the stream's first bit is ready before the first
        // readBit.
        this.currentByte = input.read();
        this.nextByte = input.read();
    }

    public final long readBits(int i) throws IOException {
        // Bits are shifted in high-first, so reading 1, 0, 1 with readBits(3) gives 5; a request
        // for more than 64 bits cannot fit a long, so it is logged and yields 0.
        if (i <= 64) {
            long j = 0;
            for (int i2 = 0; i2 < i; i2++) {
                j = (j << 1) | readBit();
            }
            return j;
        }
        Logger.log("Can not readByte more then 64 bit");
        return 0L;
    }

    public final int readBit() throws IOException {
        int bit;
        // Position 8 means the current byte is used up: move to the lookahead byte, refill the
        // lookahead, and return -1 once the stream has ended.
        if (this.bitPosition == 8) {
            this.currentByte = this.nextByte;
            this.nextByte = this.input.read();
            this.bitPosition = 0;
            if (this.currentByte == -1) {
                return -1;
            }
        }
        int i = this.currentByte;
        int i2 = this.bitPosition;
        int i3 = (i >> (7 - i2)) & 1;
        this.bitPosition = i2 + 1;
        if (i3 == 0) {
            bit = 48;
        } else {
            bit = 49;
        }
        // Record the bit as '0' or '1' while the trace still has room.
        BitBuffer trace = this.trace;
        int position = trace.position;
        char[] chars = (char[]) trace.buffer;
        // With a 50-char array, at most 49 bits are kept between logValue calls.
        if (position < chars.length - 1) {
            chars[position] = (char) bit;
            position++;
            trace.position = position;
        }
        bitsRead++;
        return i3;
    }

    public final void logValue(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        String valueOf = String.valueOf(bitsRead - this.trace.position);
        // Writes "@" and the offset padded to 9 characters, then the label.
        int length = 8 - valueOf.length();
        sb.append("@".concat(valueOf));
        int i = 0;
        while (i < length) {
            sb.append(' ');
            i++;
        }
        sb.append(str);
        // Pads so the traced bits end at column 100: with 20 characters built and 5 bits traced,
        // 75 spaces are added.
        for (int length2 = 100 - sb.length(); length2 - this.trace.position > 0; length2--) {
            sb.append(' ');
        }
        sb.append(this.trace).append(" (" + str2 + ")");
        Logger.log(sb.toString());
        this.trace.position = 0;
    }

    public final boolean readBoolean(String str) throws IOException {
        String str2;
        boolean z;
        if (readBit() == 0) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            str2 = "1";
        } else {
            str2 = "0";
        }
        logValue(str, str2);
        return z;
    }

    public final long readNamedBits(int i, String str) throws IOException {
        long readBits = readBits(i);
        logValue(str, String.valueOf(readBits));
        return readBits;
    }

    public final int readUnsignedExpGolomb(String str) throws IOException {
        int i2 = 0;
        int leadingZeros = 0;
        // Counts the zeros before the first 1, then reads that many more bits: 00111 has two zeros
        // and suffix 3, giving (4 - 1) + 3 = 6, while a lone 1 gives 0.
        while (readBit() == 0) {
            leadingZeros++;
        }
        if (leadingZeros > 0) {
            i2 = (int) (((1 << leadingZeros) - 1) + readBits(leadingZeros));
        }
        logValue(str, String.valueOf(i2));
        return i2;
    }

    public final int readSignedExpGolomb(String str) throws IOException {
        int i2 = 0;
        int leadingZeros = 0;
        while (readBit() == 0) {
            leadingZeros++;
        }
        if (leadingZeros > 0) {
            i2 = (int) (((1 << leadingZeros) - 1) + readBits(leadingZeros));
        }
        // Maps the code k to a signed value: odd k gives (k + 1) / 2 and even k gives -k / 2, so 5
        // gives 3, 6 gives -3 and 0 stays 0.
        int i3 = i2 & 1;
        int i4 = ((i2 >> 1) + i3) * ((i3 << 1) - 1);
        logValue(str, String.valueOf(i4));
        return i4;
    }
}
