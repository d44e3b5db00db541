/*
 * Tests the recording screen and its preview with Robolectric. One test grants camera and audio
 * permission, records against the main looper's clock, then opens the preview and saves it. The
 * other denies permission and checks that only a toast follows. RecPreviewActivity.videoPath
 * carries the recorded file between the two screens: it is read once recording stops and again by
 * the preview.
 */
package flc.ast.activity;

import static flc.ast.TestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.otaliastudios.cameraview.controls.Facing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoRecBinding;

import stark.common.basic.utils.StkPermissionHelper;

import xiaohuli.jianji.shengl.R;

@RunWith(RobolectricTestRunner.class)
public class VideoRecActivityTest {

    @Test
    public void recordsWithARunningTimerThenPreviewsAndSaves() throws Exception {
        // Permissions are granted before the screen is built; without them setup takes the
        // permission-request path checked in the second test.
        shadowOf(ActivityThread.currentApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VideoRecActivity activity = Robolectric.buildActivity(VideoRecActivity.class).setup().get();
        ActivityVideoRecBinding b = activity.mDataBinding;
        b.ivVideoRecReversal.performClick();
        assertEquals(Facing.FRONT, b.cameraView.getFacing());
        b.ivVideoRecStart.performClick();
        idle(0);
        assertTrue(visible(b.tvRecordTime));
        assertEquals(R.drawable.lsp2, icon(b.ivVideoRecStart));
        // Each idle(1000) advances the looper clock one second, so the timer reads 00:01 and then
        // 00:02.
        idle(1000);
        assertEquals("00:01", b.tvRecordTime.getText().toString());
        idle(1000);
        assertEquals("00:02", b.tvRecordTime.getText().toString());
        b.ivVideoRecStart.performClick();
        idle(0);
        assertFalse(visible(b.tvRecordTime));
        assertEquals(R.drawable.lsp1, icon(b.ivVideoRecStart));
        // The next screen appears only once the recording is finished away from the main thread,
        // so the test polls for a started activity.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RecPreviewActivity.class.getName(), next(activity));
        // The recorded file must last about the 2 s the timer counted.
        assertEquals(2.0, seconds(RecPreviewActivity.videoPath), 0.2);

        // Built without an intent, the preview relies on the static path; it plays on its own, and
        // a click pauses it.
        RecPreviewActivity preview = Robolectric.buildActivity(RecPreviewActivity.class).setup().get();
        assertEquals(RecPreviewActivity.videoPath, videoPath(preview.mDataBinding.mVideoView));
        assertTrue(preview.mDataBinding.mVideoView.isPlaying());
        preview.mDataBinding.ivVideoPlay.performClick();
        assertFalse(preview.mDataBinding.mVideoView.isPlaying());
        preview.mDataBinding.ivPreviewSave.performClick();
        await(() -> text(R.string.save_to_create_record).equals(toast()));
        assertEquals(HomeActivity.class.getName(), next(preview));
        // The save copies the recording, so the newest record has the same byte count.
        assertEquals(new java.io.File(RecPreviewActivity.videoPath).length(), newest("myRecord").length());
    }

    @Test
    public void refusedPermissionsOnlyToast() {
        VideoRecActivity activity = Robolectric.buildActivity(VideoRecActivity.class).setup().get();
        // Without granted permissions, setup starts the helper's PermissionActivity; the test
        // builds it from that intent and answers its request with two denials.
        Intent ask = shadowOf(ActivityThread.currentApplication()).getNextStartedActivity();
        StkPermissionHelper.PermissionActivity asking = Robolectric.buildActivity(StkPermissionHelper.PermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(text(R.string.no_permission), toast());
        // Reads the camera view's private mListeners by reflection: it must be empty, so a denial
        // adds no listener to the camera.
        assertTrue(ReflectionHelpers.<java.util.List<?>>getField(activity.mDataBinding.cameraView, "mListeners").isEmpty());
    }
}
