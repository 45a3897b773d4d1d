package unnamed;

import android.media.MediaRecorder;
import android.os.Build;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Records the voice message the chat screen starts, from the microphone into the given file
 * (Ogg/Opus where the platform encodes it, AAC in an MPEG-4 container before).
 */
public final class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    private MediaRecorder recorder;

    private AudioRecorder() {
    }

    public synchronized void start(String path) throws Exception {
        stop();
        MediaRecorder r = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(SmsApp.context) : new MediaRecorder();
        r.setAudioSource(MediaRecorder.AudioSource.MIC);
        if (Build.VERSION.SDK_INT >= 29) {
            r.setOutputFormat(MediaRecorder.OutputFormat.OGG);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
        } else {
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        r.setAudioSamplingRate(48000);
        r.setAudioEncodingBitRate(32000);
        try {
            r.setOutputFile(path);
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            throw e;
        }
        recorder = r;
    }

    /** Ends the recording and closes its file; nothing happens when none runs. */
    public synchronized void stop() {
        MediaRecorder r = recorder;
        recorder = null;
        if (r == null) return;
        try {
            r.stop();
        } catch (RuntimeException ignored) {
            // stop() right after start() has no data to write; the file is left empty.
        }
        r.release();
    }
}
