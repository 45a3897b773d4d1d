/*
 * Static wrappers around Android media and rendering APIs: MediaFormat key reads that supply a
 * fallback when the key is absent, removal of one MediaFormat key, construction of named
 * RenderNodes, codec performance points and media sessions, and one PropertyMapper flag mapping.
 * The methods share no state and can be called in any order. Most of the key reads return -1 when
 * the key is absent, so callers must treat -1 as unknown rather than as a real measurement.
 */
package unnamed;

import android.content.Context;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class MediaFormatHelpers {
	/**
	 * getInteger with a default returns -1 when the format has no height key, instead of throwing.
	 */
	public static int getVideoHeight(MediaFormat mediaFormat) {
		return mediaFormat.getInteger("height", -1);
	}

	public static int getMaxInputSize(MediaFormat mediaFormat) {
		return mediaFormat.getInteger("max-input-size", -1);
	}

	public static int getPcmEncoding(MediaFormat mediaFormat) {
		return mediaFormat.getInteger("exo-pcm-encoding", -1);
	}

	/**
	 * Rotation falls back to 0 rather than -1, so a missing key reads as unrotated.
	 */
	public static int getRotationDegrees(MediaFormat mediaFormat) {
		return mediaFormat.getInteger("rotation-degrees", 0);
	}

	/**
	 * Frame rate is read as a float, and -1.0 marks a missing key.
	 */
	public static float getFrameRate(MediaFormat mediaFormat) {
		return mediaFormat.getFloat("frame-rate", -1.0F);
	}

	public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
		return mediaFormat.getInteger("caption-service-number", -1);
	}

	public static int mapShowDividersFlag(PropertyMapper propertyMapper, int value, IntFunction mapper) {
		return propertyMapper.mapIntFlag("showDividers", value, mapper);
	}

	/**
	 * The string is the node's debug name; the main and shadow layers built here differ only in
	 * this name.
	 */
	public static RenderNode createOffscreenMainLayer() {
		return new RenderNode("OffscreenLayer.main");
	}

	/**
	 * A fixed point of 1280 by 720 pixels at 60 frames per second.
	 */
	public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
		return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
	}

	public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int fps) {
		return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, fps);
	}

	public static MediaSession createMediaSession(Context context, String tag, Bundle sessionHints) {
		return new MediaSession(context, tag, sessionHints);
	}

	public static void noOp() {
	}

	public static void enableOverlappingRendering(RenderNode renderNode) {
		renderNode.setHasOverlappingRendering(true);
	}

	public static void removeCodecsString(MediaFormat format) {
		format.removeKey("codecs-string");
	}

	public static int getBitrate(MediaFormat format) {
		return format.getInteger("bitrate", -1);
	}

	/**
	 * Unlike the named getters, this falls back to 0 for an absent key, so an absent key cannot be
	 * told apart from a stored zero.
	 */
	public static int getIntegerByKey(MediaFormat mediaFormat, String key) {
		return mediaFormat.getInteger(key, 0);
	}

	public static RenderNode createOffscreenShadowLayer() {
		return new RenderNode("OffscreenLayer.shadow");
	}

	public static int getChannelCount(MediaFormat format) {
		return format.getInteger("channel-count", -1);
	}

	public static int getWidth(MediaFormat format) {
		return format.getInteger("width", -1);
	}
}
