/*
 * Wraps one legacy Camera kept in a static field, so all instances and the static queries share
 * the same device. The expected order is openCamera, then setupCamera, setEncoder or
 * setPreviewDisplay, then startPreview. stopCamera releases and clears the camera. Every instance
 * method except stopCamera dereferences the field without a null check, so it needs an open
 * camera.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.view.SurfaceHolder;

public class CameraHelper {
  private static Camera camera;

  public CameraHelper(Context context) {}

  public static boolean isCameraOpen() {
    return camera != null;
  }

  public static boolean hasCamera(int id) {
    return id < Camera.getNumberOfCameras();
  }

  public boolean openCamera(int id, int orientation) {
    try {
      camera = Camera.open(id);
      camera.setDisplayOrientation(orientation);
      return true;
    } catch (RuntimeException e) {
      return false;
    }
  }

  public boolean setupCamera(int width, int height) {
    try {
      Camera.Parameters parameters = camera.getParameters();
      parameters.setPreviewSize(width, height);
      camera.setParameters(parameters);
      return true;
    } catch (RuntimeException e) {
      return false;
    }
  }

  public void setEncoder(MediaCodec encoder) {
    camera.setPreviewCallback((data, previewCamera) -> {
      // A zero timeout never waits: when no input buffer is free, the preview frame is dropped.
      int index = encoder.dequeueInputBuffer(0);
      if (index >= 0) {
        encoder.getInputBuffer(index).put(data);
        // Timestamps are in microseconds, so 2,000,000,000 ns from nanoTime becomes 2,000,000.
        encoder.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
      }
    });
  }

  public void setPreviewDisplay(SurfaceHolder holder) throws Exception {
    camera.setPreviewDisplay(holder);
  }

  public void startPreview() {
    camera.startPreview();
  }

  public void stopCamera() {
    if (camera != null) {
      camera.release();
      camera = null;
    }
  }
}
