// A stand-in for the phone's camera, its media encoders and its microphone, for tests under
// Robolectric (a device that can't run here). Robolectric's Camera opens and previews but delivers
// no frames, its encoders have 512-byte buffers and its microphone returns at once; this shadow and
// install() make them a device: a front and a back camera that deliver frames 30 times a second
// while previewing, H.264 and AAC encoders that hand on what they are given, and a microphone that
// records in real time (silence). The app's own code opens, encodes and writes over them.
package stubs.camera;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaFormat;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Use with @Config(shadows = CameraDevice.class), after install(). */
@Implements(Camera.class)
public class CameraDevice extends ShadowCamera {
    private static final int FRAME_INTERVAL_MS = 33;
    /** The largest preview Robolectric's camera offers (640x480), as NV21. */
    private static final int MAX_FRAME_BYTES = 640 * 480 * 3 / 2;

    private final BlockingQueue<byte[]> buffers = new LinkedBlockingQueue<>();
    private volatile Thread sensor;

    /** The phone has both cameras, both encoders and a microphone. */
    public static void install() {
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(MAX_FRAME_BYTES, MAX_FRAME_BYTES, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // 16-bit mono: the time those bytes take to record.
                sleep(sizeInBytes * 1000L / (2L * record.getSampleRate()));
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
                return sizeInBytes;
            }
        });
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Override
    @Implementation
    protected void addCallbackBuffer(byte[] buffer) {
        super.addCallbackBuffer(buffer);
        buffers.add(buffer);
    }

    /** The sensor fills each buffer the app gives back with a frame and hands it to the preview callback. */
    @Override
    @Implementation
    protected void startPreview() {
        super.startPreview();
        Thread thread = new Thread(() -> {
            byte shade = 0;
            while (sensor == Thread.currentThread()) {
                sleep(FRAME_INTERVAL_MS);
                byte[] frame = buffers.poll();
                if (frame != null && sensor == Thread.currentThread()) {
                    Arrays.fill(frame, shade++);
                    invokePreviewCallback(frame);
                }
            }
        }, "camera-sensor");
        thread.setDaemon(true);
        sensor = thread;
        thread.start();
    }

    @Override
    @Implementation
    protected void stopPreview() {
        sensor = null;
        super.stopPreview();
    }

    @Override
    @Implementation
    protected void release() {
        sensor = null;
        super.release();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
