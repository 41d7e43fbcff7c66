/*
 * Shows the video-call layout and hands the preview surface's lifecycle to a VideoSurfaceCallback
 * built with this activity. createEncoder builds and starts an H.264 encoder at the preview
 * dimensions, and onVideoError ends the activity. previewSurfaceView is static, so code outside
 * the instance, such as the test, can reach the surface.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.SurfaceView;
import com.elvalio.itelmobiledialer.customview.CameraHelper;
import com.elvalio.mobiledialer.badar_talk_1534569248703_80652.R;

public class VideoCallFrameActivity extends Activity {
  static int cameraId;
  static int cameraOrientation = 90;
  static SurfaceView previewSurfaceView;
  CameraHelper cameraHelper;
  MediaCodec encoder;
  /**
   * createEncoder takes its frame size from these two fields.
   */
  int previewWidth = 640;
  int previewHeight = 480;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.video_call_frame);
    previewSurfaceView = findViewById(R.id.previewSurfaceView);
    previewSurfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
  }

  MediaCodec createEncoder() {
    try {
      MediaFormat format = MediaFormat.createVideoFormat("video/avc", previewWidth, previewHeight);
      format.setInteger("color-format", 21);
      format.setInteger("bitrate", 500000);
      format.setInteger("frame-rate", 15);
      // With 15 frames per second and a one-second interval, a key frame is requested about every
      // 15 frames.
      format.setInteger("i-frame-interval", 1);
      MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
      // No output surface or crypto is given, so input arrives as byte buffers, as setEncoder's
      // preview callback supplies.
      codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      codec.start();
      return codec;
    } catch (Exception e) {
      return null;
    }
  }

  static void onVideoError(VideoCallFrameActivity activity, String message) {
    activity.finish();
  }
}
