/*
 * Keeps the state of one live stream, shared through a lazily created singleton, whether the video
 * comes from this phone's camera or from an external source. The screen first calls initCamera,
 * which stores per-camera preview sizes in preferences and builds an RtmpCamera1 on the preview
 * view. startStream then asks the server for a stream server over HTTP, makes the camera publish
 * to the returned URL and calls startLive to start the foreground service and post a live message.
 * stopLive undoes all of this: it stops the camera, marks that message as ended, releases the
 * server and resets the fields. The lock object serialises camera creation and teardown with the
 * server-id work.
 */
package com.pelbenix.messenger.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.DataMsgLiveStreamingModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.services.LiveStreamService;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.nasimrezvan.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.pedro.rtplibrary.rtmp.RtmpCamera1;
import com.pedro.rtplibrary.view.OpenGlView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiHosts;
import unnamed.AppPreferences;
import unnamed.AspectRatio;
import unnamed.HttpResponse;
import unnamed.LocaleController;
import unnamed.LiveStreamStateEvent;
import unnamed.MessageUpdatedEvent;
import unnamed.ResultCallback;
import unnamed.StreamServerResponse;

public final class LiveStreamingController {
    /**
     * Preference keys under which saveQualityList writes each camera's JSON map of level to
     * preview size; true in the camera flag selects the front key.
     */
    public static final String BACK_CAMERA_QUALITY_LIST = "backCameraQualityList";
    public static final String FRONT_CAMERA_QUALITY_LIST = "frontCameraQualityList";
    /**
     * Volatile so that double-checked locking in getInstance never hands out a half-built
     * controller.
     */
    public static volatile LiveStreamingController instance = null;
    /**
     * Built from ApiHosts.baseUrl when the singleton is constructed, so later changes to that base
     * are not picked up.
     */
    public final String startUrl = ApiHosts.baseUrl + "/streamServers/get";
    public final String releaseUrl = ApiHosts.baseUrl + "/streamServers/release";
    /**
     * Held as Object and cast to OpenGlView by initCamera; reconfigureCamera does nothing while it
     * is null, and stopLive clears it.
     */
    public Object preview;
    /**
     * Set by initCamera and cleared by stopLive; through isCameraActive it decides whether
     * stopLive tears anything down.
     */
    public boolean isPrepared;
    public volatile boolean stopped;
    public boolean audioEnabled;
    public String description = "";
    public CameraHelper.Facing cameraFacing = CameraHelper.Facing.FRONT;
    public LiveStreamListener listener;
    /**
     * For an external source this flag alone makes isStreaming true; startStream sets it once
     * publishing is set up.
     */
    public volatile boolean streaming;
    public long groupId;
    /**
     * These server values are filled by a successful requestStreamServer and set back to null by
     * stopLive.
     */
    public String playbackUrl;
    public String secondaryUrl;
    public String token;
    /**
     * Filled in from the send callback; stopLive edits it only after it has both a unique id and a
     * server id above zero.
     */
    public MessageModel liveMessage = null;
    /**
     * The defaults match applyQualityPreset(false): 1280x720 at 1024*1000*3 = 3,072,000 bps, level
     * 2.
     */
    public int videoWidth = 1280;
    public int videoHeight = 720;
    public int bitrate = 1024 * 1000 * 3;
    /**
     * Levels 0 to 2 pick the /live360, /live480 and /live720 URL suffixes, while 3 marks the
     * 640x480 preset that publishes on plain /live.
     */
    public int qualityLevel = 2;
    /**
     * The bitrate that level 2 gets in setQuality; each preset sets it equal to its own bitrate.
     */
    public int highBitrate = 1024 * 1000 * 3;
    public String publishUrl, streamServerId;
    /**
     * Created or rebound under lock in initCamera and set to null in stopLive, so other methods
     * copy it to a local before use.
     */
    public RtmpCamera1 rtmpCamera;
    /**
     * The screen orientation (ActivityInfo.SCREEN_ORIENTATION_*) the live screen had when it last
     * turned, so a screen opened again for the running stream asks for the same one. Until it
     * turns, the screen follows the device.
     */
    public int rotation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Set when the stream comes from broadcasting software instead of this phone's camera: the
     * camera publishes nothing and the screen plays the stream back.
     */
    public volatile boolean isExternalSource;
    public int accountId;
    public volatile ResultCallback<Boolean> pendingStop;
    /**
     * Guards creation and teardown of rtmpCamera, and the release and message edit that use
     * streamServerId.
     */
    public final Object lock = new Object();

    /**
     * Keeps sizes no taller than 720 whose height exactly equals width times the ratio, then
     * buckets them by height: level 0 takes 201–400, level 1 takes 401–600 and level 2 takes
     * 601–720. It returns the largest by area, or null when nothing fits or the level is not 0–2.
     * With 16:9, 1280x720 passes because 1280*9/16 = 720 and lands in level 2, while 640x480 fails
     * because 640*9/16 = 360.
     */
    public static Camera.Size findPreviewSize(@NonNull List<Camera.Size> sizes, int quality, @NonNull AspectRatio targetRatio) {
        List<Camera.Size> sizes2 = new ArrayList<>();
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            // only sizes with the target aspect ratio, bucketed by height for each quality level
            if (size.height <= 720 &&
                    size.height == (float) size.width * targetRatio.height / targetRatio.width) {
                switch (quality) {
                    case 0:
                        if (size.height > 200 && size.height <= 400) sizes2.add(size);
                        break;
                    case 1:
                        if (size.height > 400 && size.height <= 600) sizes2.add(size);
                        break;
                    case 2:
                        if (size.height > 600) sizes2.add(size);
                        break;
                }
            }
        }
        // Compares sizes by pixel count; the null result is what saveCameraQualities reads as a
        // level to leave out.
        if (sizes2.size() > 0) {
            return Collections.max(sizes2,
                    (first, second) -> Integer.compare(first.width * first.height, second.width * second.height));
        } else {
            return null;
        }
    }

    /**
     * Reads the volatile field once into a local so the common path costs a single volatile read;
     * the lock is taken only while the instance is still null.
     */
    public static LiveStreamingController getInstance() {
        LiveStreamingController localInstance = instance;
        if (localInstance == null) {
            synchronized (LiveStreamingController.class) {
                localInstance = instance;
                if (localInstance == null)
                    instance = localInstance = new LiveStreamingController();
            }
        }
        return localInstance;
    }

    /**
     * Gson writes the Integer keys as JSON strings; any exception is printed and nothing is saved.
     */
    public static void saveQualityList(HashMap<Integer, Camera.Size> qualityList, boolean camera) {
        try {
            String json = new Gson().toJson(qualityList);
            if (camera) {
                AppPreferences.getInstance().save(json, FRONT_CAMERA_QUALITY_LIST);
            } else {
                AppPreferences.getInstance().save(json, BACK_CAMERA_QUALITY_LIST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the JSON of an empty map, so a camera that was never saved yields an empty
     * map, not null; null comes only when reading or parsing throws, and the TypeToken turns the
     * keys back into Integer.
     */
    public static HashMap<Integer, Camera.Size> loadQualityList(boolean camera) {
        try {
            Type type = new TypeToken<HashMap<Integer, Camera.Size>>() {
            }.getType();
            String jsonQuality = new Gson().toJson(new HashMap<Integer, Camera.Size>());
            String jsonQualityList = camera ?
                    AppPreferences.getInstance().preferences.getString(FRONT_CAMERA_QUALITY_LIST, jsonQuality) :
                    AppPreferences.getInstance().preferences.getString(BACK_CAMERA_QUALITY_LIST, jsonQuality);
            return new Gson().fromJson(jsonQualityList, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Saves, once per camera, the preview size each quality level uses (findPreviewSize, 16:9);
     * levels the camera has no size for are left out, and the quality selector offers only the
     * saved ones. A camera that can't be opened saves nothing and keeps the preset size.
     */
    private static void saveCameraQualities(boolean frontCamera) {
        HashMap<Integer, Camera.Size> saved = loadQualityList(frontCamera);
        // Anything already saved for this camera wins, so the camera is opened for probing only
        // until a list is stored.
        if (saved != null && !saved.isEmpty()) {
            return;
        }
        int wanted = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only the first camera facing the wanted way is probed: the return below ends the loop
        // even when opening it failed.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != wanted) {
                continue;
            }
            try {
                Camera camera = Camera.open(id);
                List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
                // The camera is released right after reading its sizes, since holding it open
                // would keep the device camera that the stream opens later.
                camera.release();
                HashMap<Integer, Camera.Size> qualityList = new HashMap<>();
                for (int level = 0; level <= 2; level++) {
                    Camera.Size size = findPreviewSize(sizes, level, new AspectRatio(16, 9));
                    if (size != null) {
                        qualityList.put(level, size);
                    }
                }
                // An empty result is not saved, so the next first start probes this camera again.
                if (!qualityList.isEmpty()) {
                    saveQualityList(qualityList, frontCamera);
                }
            } catch (Exception e) {
                AndroidUtilities.logException(e);
            }
            return;
        }
    }

    /**
     * True selects 640x480 at 1,228,800 bps with level 3; false selects 1280x720 at 3,072,000 bps
     * with level 2. highBitrate follows, so setQuality(2) gives that preset's bitrate.
     */
    public void applyQualityPreset(boolean prefer360p) {
        if (prefer360p) {
            videoWidth = 640;
            videoHeight = 480;
            bitrate = 1228800;
            highBitrate = 1228800;
            qualityLevel = 3;
            return;
        }
        videoWidth = 1280;
        videoHeight = 720;
        bitrate = 1024 * 1000 * 3;
        highBitrate = 1024 * 1000 * 3;
        qualityLevel = 2;
    }

    /**
     * String.replace swaps every "/live" in playbackUrl, so ".../live/x" at level 1 becomes
     * ".../live480/x"; levels 2 and 3 both get /live720. playbackUrl must already be set by
     * requestStreamServer.
     */
    public String getPlaybackUrl() {
        String a;
        switch (qualityLevel) {
            case 0:
                a = "/live360";
                break;
            case 1:
                a = "/live480";
                break;
            default:
                a = "/live720";
                break;
        }
        return playbackUrl.replace("/live", a);
    }

    /**
     * Level 3 keeps "/live" as it is, and any level not listed gets /live720; publishUrl must
     * already be set by requestStreamServer.
     */
    public String getPublishUrl() {
        String a = "/live720";
        switch (qualityLevel) {
            case 1:
                a = "/live480";
                break;
            case 0:
                a = "/live360";
                break;
            case 3:
                a = "/live";
                break;
        }
        return publishUrl.replace("/live", a);
    }

    /**
     * Posts the groupID with the chatroom's auth token. On success it stores the server fields and
     * passes the callback the level-adjusted playback URL and the secondary URL. On failure it
     * shows the server's message, tells the listener and passes null. If building the request body
     * throws, no callback is made.
     */
    public void requestStreamServer(final ResultCallback<Pair<String, String>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("groupID", groupId);
            String authToken = ChatMessageManager.getInstance(accountId).getAuthToken(ChatController.getInstance(accountId).getChatroom(groupId));
            HttpRequester httpRequester = new HttpRequester(accountId);
            httpRequester.post(startUrl, jsonObject.toString(), authToken, new HttpRequester.RequestCallback() {
                @Override
                public void onFailure(HttpResponse response) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(response.body);
                        if (jsonObject1.has("message") && !TextUtils.isEmpty(jsonObject1.getString("message"))) {
                            AndroidUtilities.showToast(jsonObject1.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listener is copied so that a stopLive clearing the field between here
                    // and the UI thread doesn't leave the posted call without a target.
                    final LiveStreamListener currentListener = listener;
                    if (currentListener != null) {
                        AndroidUtilities.runOnUIThread(currentListener::onError);
                    }
                    callback.onResult(null);
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    try {
                        StreamServerResponse responseModel = SmsApp.getJsonParser().parse(StreamServerResponse.class, response.body);
                        publishUrl = responseModel.getServer().getPublishUrl();
                        streamServerId = responseModel.getServer().getId();
                        playbackUrl = responseModel.getServer().getPlaybackUrl();
                        secondaryUrl = responseModel.getServer().getSecondaryUrl();
                        token = responseModel.getServer().getToken();
                        // getPlaybackUrl uses qualityLevel as it is now, so the quality chosen
                        // before the request shapes the returned URL.
                        callback.onResult(new Pair<>(getPlaybackUrl(), secondaryUrl));
                    } catch (Exception e) {
                        AndroidUtilities.showToast(e.getMessage());
                        e.printStackTrace();
                        final LiveStreamListener currentListener = listener;
                        if (currentListener != null) {
                            AndroidUtilities.runOnUIThread(currentListener::onError);
                        }
                        callback.onResult(null);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For the camera, this follows RtmpCamera1's own streaming state.
     */
    public boolean isStreaming() {
        // An external source publishes without the camera: it is live from the moment startStream got
        // its server until stopLive.
        return isExternalSource ? streaming : rtmpCamera != null && rtmpCamera.isStreaming();
    }

    /**
     * Either initCamera ran or the camera is publishing; stopLive is a no-op otherwise.
     */
    public boolean isCameraActive() {
        return isPrepared ||
                rtmpCamera != null && rtmpCamera.isStreaming();
    }

    /**
     * The start button's work (the screen posts it). Once the server gave a stream server, the
     * camera publishes to it (an external source publishes by itself) and startLive announces the
     * stream. A failed request has told the listener already; a camera that can't publish tells
     * it here.
     */
    public void startStream(String description) {
        // Stored so startLive can put it in the live message; stopLive resets it to empty.
        this.description = description;
        requestStreamServer(urls -> {
            // Null means the failure was already shown and reported by requestStreamServer.
            if (urls == null) {
                return;
            }
            // The external source skips the camera entirely; streaming is set before startLive so
            // isStreaming is already true when the listener hears onStarted.
            if (isExternalSource || prepareStream(SmsApp.context)) {
                streaming = true;
                startLive();
            } else {
                final LiveStreamListener currentListener = listener;
                if (currentListener != null) {
                    AndroidUtilities.runOnUIThread(currentListener::onError);
                }
            }
        });
    }

    public void startLive() {
        // The foreground service is given the chatroom's title under "name".
        ContextCompat.startForegroundService(SmsApp.context, new Intent(Intent.ACTION_MAIN).setClass(SmsApp.context, LiveStreamService.class).putExtra("name", ChatController.getInstance(accountId).getChatroom(groupId).getTitle(accountId)));
        // The listener is checked again inside the UI runnable because stopLive may clear it
        // before the runnable runs.
        if (listener != null)
            AndroidUtilities.runOnUIThread(() -> {
                if (listener != null) {
                    listener.onStarted();
                }
            });
        SmsApp.getEventBus().post(new LiveStreamStateEvent(LiveStreamStateEvent.State.started));

        try {
            JSONObject json = new JSONObject();
            // The live message carries the stream server id, status true and the description, and
            // is sent with the "msgLive" type.
            json.put("stream_id", streamServerId);
            json.put("status", true);
            json.put("desc", description);
            ChatMessageManager.getInstance(accountId).sendMessage(groupId, 0, null, new ChatMessageManager.SendCallback() {
                @Override
                public void onAdded(MessageModel sendMessage, boolean isSaved) {
                    if (isSaved) {
                        SmsApp.getEventBus().post(new MessageUpdatedEvent(sendMessage));
                    }
                    // Kept even when not saved, so stopLive can mark it ended once it has server
                    // ids.
                    liveMessage = sendMessage;
                }

                @Override
                public void onUpdated(MessageModel message, boolean success) {
                }
            }, new MessageModel(), null, null, "msgLive", json.toString(), null, description, "", json, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing and never calls the callback when there is no server id. The id is checked
     * again under lock so that work running under lock first and clearing it is seen;
     * StreamReleaseCallback turns the HTTP result into true or false.
     */
    public void releaseStreamServer(final ResultCallback<Boolean> callback) {
        if (streamServerId != null) {
            synchronized (lock) {
                if (streamServerId != null)
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("stream_server_id", streamServerId);
                        String authToken = ChatMessageManager.getInstance(accountId).getAuthToken(ChatController.getInstance(accountId).getChatroom(groupId));
                        HttpRequester httpRequester = new HttpRequester(accountId);
                        httpRequester.post(releaseUrl, jsonObject.toString(), authToken, new StreamReleaseCallback(callback));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * When the camera has a saved list, the level's size is taken from it, so the level must be
     * one of its keys. Bitrate becomes 1,024,000 for level 0, 1,536,000 for level 1 and
     * highBitrate for level 2; other levels keep the current bitrate. With no saved list the size
     * stays as it is.
     */
    public void setQuality(int level, boolean frontCamera) {
        HashMap<Integer, Camera.Size> loadedList = loadQualityList(frontCamera);
        HashMap<Integer, Camera.Size> qualityList = loadedList != null ? new HashMap<>(loadedList) : new HashMap<>();
        if (qualityList.size() > 0) {
            videoWidth = qualityList.get(level).width;
            videoHeight = qualityList.get(level).height;
        }
        switch (level) {
            case 0:
                bitrate = 1024 * 1000;
                break;
            case 1:
                bitrate = 1536000;
                break;
            case 2:
                bitrate = highBitrate;
                break;
        }
        qualityLevel = level;
    }

    /**
     * Lets the user pick the stream's quality among the levels saved for the current camera (all
     * three while none is saved); the preview restarts at the chosen size.
     */
    public void showQualitySelector(LiveStreamActivity activity) {
        boolean front = isFrontCamera();
        HashMap<Integer, Camera.Size> qualityList = loadQualityList(front);
        String[] names = {LocaleController.getString(R.string.live_quality_low),
                LocaleController.getString(R.string.live_quality_medium),
                LocaleController.getString(R.string.live_quality_high)};
        List<Integer> levels = new ArrayList<>();
        List<String> items = new ArrayList<>();
        for (int level = 0; level <= 2; level++) {
            // An empty or unreadable list offers all three levels, so levels and items stay
            // parallel and 'which' maps back through levels.
            if (qualityList == null || qualityList.isEmpty() || qualityList.containsKey(level)) {
                levels.add(level);
                items.add(names[level]);
            }
        }
        activity.dialog = new AlertDialog.Builder(activity)
                .setTitle(LocaleController.getString(R.string.live_quality))
                .setSingleChoiceItems(items.toArray(new String[0]), levels.indexOf(qualityLevel), (dialog, which) -> {
                    setQuality(levels.get(which), front);
                    // Restarts the preview so it uses the new size at once.
                    reconfigureCamera();
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Sets the camera up on the screen's preview view (held in preview); the preview itself
     * starts once the view's surface is ready (reconfigureCamera). On the screen's first start
     * the front camera is used, as the screen shows it; when the screen rebuilt its view after
     * turning, the chosen camera stays.
     */
    public void initCamera(boolean firstStart) {
        if (firstStart) {
            cameraFacing = CameraHelper.Facing.FRONT;
            // Both cameras are probed here, on first start only, before this method builds or
            // rebinds the stream camera.
            saveCameraQualities(true);
            saveCameraQualities(false);
        }
        synchronized (lock) {
            // An existing camera is rebound to the new view instead of being rebuilt, so a running
            // stream survives the screen rebuilding itself.
            if (rtmpCamera == null) {
                rtmpCamera = new RtmpCamera1((OpenGlView) preview, connectListener);
            } else {
                rtmpCamera.replaceView((OpenGlView) preview);
            }
        }
        isPrepared = true;
    }

    /** Moves the running camera to the view of a screen opened again for the stream. */
    public void attachView(OpenGlView view) {
        // Stored so that reconfigureCamera's null check passes for the new screen.
        preview = view;
        RtmpCamera1 cam = rtmpCamera;
        if (cam != null) {
            cam.replaceView(view);
        }
    }

    public boolean isFrontCamera() {
        return cameraFacing == CameraHelper.Facing.FRONT;
    }

    /** Turns to the other camera; true when that is now the back one. */
    public boolean changeCamera() {
        cameraFacing = isFrontCamera() ? CameraHelper.Facing.BACK : CameraHelper.Facing.FRONT;
        // Restarts the preview with the new facing at the current size.
        reconfigureCamera();
        return !isFrontCamera();
    }

    /** Mutes or unmutes the microphone of the stream; true when it is now muted. */
    public boolean muteUnMute() {
        // With no camera it returns false, which reads as not muted.
        RtmpCamera1 cam = rtmpCamera;
        if (cam == null) {
            return false;
        }
        if (cam.isAudioMuted()) {
            cam.enableAudio();
        } else {
            cam.disableAudio();
        }
        // audioEnabled is recomputed from the camera after the toggle rather than flipped, so it
        // can't drift from the real state.
        audioEnabled = !cam.isAudioMuted();
        return cam.isAudioMuted();
    }

    /**
     * Starts or restarts the preview with the current facing and size; both the camera and the
     * view are needed, and failures are logged and swallowed, leaving the preview as it was.
     */
    public void reconfigureCamera() {
        try {
            if (rtmpCamera != null && preview != null) {
                rtmpCamera.startPreview(cameraFacing, videoWidth, videoHeight);
            }
        } catch (Exception e) {
            AndroidUtilities.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Needs the server fields from requestStreamServer. Audio is prepared first and video only if
     * that succeeds, using the current size, bitrate and the context's orientation. Publishing
     * then starts on the level-adjusted URL, and false means nothing was published.
     */
    public boolean prepareStream(Context activity) {
        if (getPublishUrl() != null && streamServerId != null) {
            if (rtmpCamera != null && rtmpCamera.prepareAudio() &&
                    rtmpCamera.prepareVideo(videoWidth, videoHeight, bitrate,
                            CameraHelper.getCameraOrientation(activity))) {
                rtmpCamera.startStream(getPublishUrl());
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    public void stopLive() {
        if (isCameraActive()) {
            // Cleared first so isStreaming turns false for an external source before the teardown.
            streaming = false;
            SmsApp.broadcastEvent(new LiveStreamStateEvent(LiveStreamStateEvent.State.finished));
            SmsApp.context.stopService(new Intent(Intent.ACTION_MAIN).setClass(SmsApp.context, LiveStreamService.class));
            if (rtmpCamera != null) {
                synchronized (lock) {
                    if (rtmpCamera != null) {
                        // stopStream runs only while publishing, but the preview is always stopped
                        // and the camera dropped, so the next initCamera builds a new one.
                        if (rtmpCamera.isStreaming())
                            rtmpCamera.stopStream();
                        rtmpCamera.stopPreview();
                        rtmpCamera = null;
                    }
                }
            }
            if (streamServerId != null) {
                synchronized (lock) {
                    try {
                        // mark the posted live message as finished
                        if (streamServerId != null && liveMessage != null && liveMessage.uniqueMessageId > 0 && liveMessage.serverId > 0) {
                            // The stored message data is parsed, marked ended and written back
                            // before the edit is sent.
                            DataMsgLiveStreamingModel data = SmsApp.getJsonParser().parse(DataMsgLiveStreamingModel.class, liveMessage.msgData);
                            data.markEnded();
                            liveMessage.setMsgData(SmsApp.getJsonParser().toJson(data));
                            final MessageModel finishedMessage = liveMessage;
                            ChatMessageManager.getInstance(accountId).editMessage(liveMessage, new HttpRequester.RequestCallback() {
                                @Override
                                public void onFailure(@NonNull HttpResponse response) {
                                }

                                @Override
                                public void onSuccess(@NonNull HttpResponse response) {
                                    // Uses the captured reference because liveMessage is set to
                                    // null below before this reply arrives.
                                    SmsApp.postEvent(accountId, new MessageUpdatedEvent(finishedMessage));
                                }
                            }, liveMessage.description, "", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Must run before streamServerId is cleared, since the release body is built from it.
            releaseStreamServer(null);
            description = "";
            isPrepared = false;
            audioEnabled = false;
            groupId = 0;
            publishUrl = null;
            streamServerId = null;
            secondaryUrl = null;
            token = null;
            playbackUrl = null;
            preview = null;
            // The listener is dropped so that callbacks arriving after the stop reach no old
            // screen.
            listener = null;
            liveMessage = null;
            isExternalSource = false;
            // Keeps the 640x480 preset if it was active and resets size and bitrate to the preset,
            // discarding any setQuality choice.
            applyQualityPreset(qualityLevel == 3);
            stopped = false;
        }
    }

    /**
     * Both callbacks are delivered through runOnUIThread; onError covers a failed server request,
     * a camera that can't publish and a lost connection.
     */
    public interface LiveStreamListener {
        void onStarted();

        void onError();
    }

    /**
     * Given to RtmpCamera1 in initCamera, so RTMP connection failures arrive here.
     */
    public final ConnectCheckerRtmp connectListener = new ConnectCheckerRtmp() {
        @Override
        public void onConnectionFailedRtmp(@NonNull String url) {
            RtmpCamera1 cam = rtmpCamera;
            if (cam == null) {
                // Captured before stopLive, which sets listener to null.
                final LiveStreamListener currentListener = listener;
                stopLive();
                // Posted even when stopLive skipped its teardown because isCameraActive was false.
                SmsApp.postEvent(accountId, new LiveStreamStateEvent(LiveStreamStateEvent.State.finished));
                if (currentListener != null)
                    AndroidUtilities.runOnUIThread(currentListener::onError);
                return;
            }
            // Only a false result ends the stream; a true result keeps the camera, drops the failed
            // connection and connects again.
            boolean starting = cam.shouldRetry(url);
            if (starting) {
                cam.disconnect();
                cam.reconnect();
            }
            // the camera could not recover, so the live stream ends
            if (!starting) {
                final LiveStreamListener currentListener = listener;
                stopLive();
                SmsApp.postEvent(accountId, new LiveStreamStateEvent(LiveStreamStateEvent.State.finished));
                if (currentListener != null)
                    AndroidUtilities.runOnUIThread(currentListener::onError);
            }
        }
    };
}
