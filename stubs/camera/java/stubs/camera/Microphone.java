// A stand-in for the phone's voice recorder (its microphone and encoder), for tests under
// Robolectric, whose MediaRecorder writes no file: this one records silence in real time, and on
// stop writes the file at the bit rate it was set to, as long as the recording ran.
package stubs.camera;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/** Use with @Config(shadows = Microphone.class). */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private String path;
    private int bitRate = 32000;
    private long started;

    @Override
    @Implementation
    protected void setOutputFile(String path) {
        super.setOutputFile(path);
        this.path = path;
    }

    @Override
    @Implementation
    protected void setAudioEncodingBitRate(int bitRate) {
        super.setAudioEncodingBitRate(bitRate);
        this.bitRate = bitRate;
    }

    @Override
    @Implementation
    protected void start() {
        super.start();
        started = SystemClock.elapsedRealtime();
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        long millis = SystemClock.elapsedRealtime() - started;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[(int) (millis * bitRate / 8000)]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
