/*
 * Ties the video preview surface's lifecycle to the camera and encoder held by the activity. On
 * creation it opens and configures a camera if none is open, builds an encoder, attaches it and
 * the surface to the camera, and starts the preview; each failure finishes the activity. On
 * destruction it stops the camera, then stops and releases the encoder, reporting errors through
 * the activity's video error handler. On each change it keeps the preview view drawn on top.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraHelper;
import com.elvalio.mobiledialer.badar_talk_1534569248703_80652.R;

final class VideoSurfaceCallback
  implements SurfaceHolder.Callback
{
  final VideoCallFrameActivity activity;

  VideoSurfaceCallback(VideoCallFrameActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder) {
    Log.i("encodingCallback", "surfaceCreated");
    // Camera setup runs only when no helper exists or no camera is open; otherwise the existing
    // helper is reused and only the encoder is rebuilt.
    if ((activity.cameraHelper == null) || (!CameraHelper.isCameraOpen()))
    {
	  activity.cameraHelper = new CameraHelper(activity.getApplicationContext());
	  // Use camera 1 when present, otherwise fall back to camera 0 and hide the switch button
	  if (CameraHelper.hasCamera(1))
	  {
	VideoCallFrameActivity.cameraId = 1;
	  }
	  else
	  {
	VideoCallFrameActivity.cameraId = 0;
	activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
	  }
	  
	  if (!activity.cameraHelper.openCamera(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.cameraOrientation))
	  {
	Log.e("Camera", "Failed to open camera");
	activity.finish();
	return;
	  }
	  
	  if (!activity.cameraHelper.setupCamera(activity.previewWidth, activity.previewHeight))
	  {
	Log.e("Camera", "Failed to access camera");
	activity.finish();
	return;
	  }
    }
    
    // A new encoder is created on every surface creation, replacing whatever encoder the activity
    // held before.
    activity.encoder = activity.createEncoder();
    if (activity.encoder == null) {
      Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
      Toast.makeText(activity.getApplicationContext(), "Video not available! Encoder is null.", Toast.LENGTH_LONG).show();
      activity.finish(); return;
    }
    Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");
    try
    {
      // An exception from any of these three calls finishes the activity without showing the user
      // a message.
      activity.cameraHelper.setEncoder(activity.encoder);
      activity.cameraHelper.setPreviewDisplay(holder);
      activity.cameraHelper.startPreview();
    } catch (Exception e) {
      e.printStackTrace();
      activity.finish();	  
    }
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder) {
    Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");
    try {
      if (activity.cameraHelper != null) {
        activity.cameraHelper.stopCamera();
      }
      // If stopping the camera throws, this encoder cleanup is skipped and control goes straight
      // to the error handler.
      if (activity.encoder != null) {
        activity.encoder.stop();
	  	activity.encoder.release();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      VideoCallFrameActivity.onVideoError(activity, "");
    }
  }
  
  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
    VideoCallFrameActivity.previewSurfaceView.setZOrderOnTop(true);
  }

}
