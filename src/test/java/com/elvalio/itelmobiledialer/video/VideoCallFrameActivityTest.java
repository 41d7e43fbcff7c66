/*
 * Fires the surface callbacks by hand through Robolectric's fake holder. It checks that surface
 * creation opens the camera without finishing the activity, and that destruction releases it.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;
import android.view.SurfaceHolder;
import com.elvalio.itelmobiledialer.customview.CameraHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFrameActivityTest {
  @Test
  public void surfaceOpensAndReleasesCamera() {
    VideoCallFrameActivity activity = Robolectric.setupActivity(VideoCallFrameActivity.class);
    ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(VideoCallFrameActivity.previewSurfaceView).getFakeSurfaceHolder();
    // Takes the first registered callback, which is the one onCreate added.
    SurfaceHolder.Callback callback = holder.getCallbacks().iterator().next();
    callback.surfaceCreated(holder);
    // The camera lives in a static field, so the check goes through CameraHelper rather than the
    // activity.
    assertTrue(CameraHelper.isCameraOpen());
    assertFalse(activity.isFinishing());
    callback.surfaceDestroyed(holder);
    assertFalse(CameraHelper.isCameraOpen());
  }
}
