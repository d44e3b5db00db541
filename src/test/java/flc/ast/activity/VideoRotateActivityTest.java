/*
 * Checks that the rotate screen's turns and flips stack on one another and that saving keeps all
 * of them. Each click runs an edit in the background and replaces the static
 * VideoRotateActivity.videoPath. The test polls that path to know the edit is done, then reads
 * pixels of the new file to see where the red quarter went.
 */
package flc.ast.activity;

import static flc.ast.TestKit.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoRotateBinding;

import xiaohuli.jianji.shengl.R;

@RunWith(RobolectricTestRunner.class)
public class VideoRotateActivityTest {

    /**
     * A red top-left quarter on blue: a left turn puts it bottom-left, the vertical flip top-left,
     * the horizontal flip top-right.
     */
    @Test
    public void turnsAndFlipsStackAndAreSaved() throws Exception {
        // The red box fills x 0 to 79 and y 0 to 59 of a 160x120 blue frame.
        String source = clip("rotate", "color=c=blue:s=160x120,drawbox=w=80:h=60:c=red:t=fill");
        VideoRotateActivity.videoPath = source;
        VideoRotateActivity activity = Robolectric.buildActivity(VideoRotateActivity.class).setup().get();
        ActivityVideoRotateBinding b = activity.mDataBinding;
        b.tvRotateLeft90.performClick();
        await(() -> !VideoRotateActivity.videoPath.equals(source));
        String turned = VideoRotateActivity.videoPath;
        assertEquals(turned, videoPath(b.mVideoView));
        // A quarter turn swaps the sides to 120x160; the red quarter, now 60 wide and 80 tall,
        // sits bottom left, so (20,120) is red.
        assertEquals("120,160", probe(turned, "stream=width,height").split("\n")[0]);
        assertTrue(rgb(turned, 1, 20, 120)[0] > 200);
        b.tvRotateVer180.performClick();
        await(() -> !VideoRotateActivity.videoPath.equals(turned));
        String flipped = VideoRotateActivity.videoPath;
        // The flip moves it to the top left: (20,40) turns red and (20,120) blue.
        assertTrue(rgb(flipped, 1, 20, 40)[0] > 200);
        assertTrue(rgb(flipped, 1, 20, 120)[2] > 200);
        b.tvRotateHor180.performClick();
        await(() -> !VideoRotateActivity.videoPath.equals(flipped));
        b.ivRotateSave.performClick();
        // Runs tasks posted with delays up to 1.1 s before waiting for the saved toast.
        idle(1100);
        await(() -> text(R.string.save_to_create_record).equals(toast()));
        assertEquals(HomeActivity.class.getName(), next(activity));
        String saved = newest("myRecord").getPath();
        assertEquals("120,160", probe(saved, "stream=width,height").split("\n")[0]);
        // The horizontal flip moves the red quarter to the top right, x 60 to 119 and y 0 to 79,
        // so red shows at (100,40) and blue at (20,40) and (100,120), still 120x160.
        assertTrue(rgb(saved, 1, 100, 40)[0] > 200);
        assertTrue(rgb(saved, 1, 20, 40)[2] > 200);
        assertTrue(rgb(saved, 1, 100, 120)[2] > 200);
    }

    /** Reopened with no clip, as after the process was gone: play and leaving don't crash. */
    @Test
    public void opensWithoutAClipPlaysAndCloses() {
        VideoRotateActivity.videoPath = "";
        ActivityController<VideoRotateActivity> screen = Robolectric.buildActivity(VideoRotateActivity.class).setup();
        screen.get().mDataBinding.ivVideoPlay.performClick();
        screen.pause().stop().destroy();
    }
}
