/*
 * Tests the screen that joins clips held in slots. It opens with a first clip from the static
 * VideoSplitActivity.videoPath. Further slots are filled either through the real SelVideoActivity
 * picker or by answering the pick directly. The saved join is then checked with ffprobe and pixel
 * reads for order, size and length. SelVideoActivity.kind is shared state that the screen sets
 * before each pick and the tests read back.
 */
package flc.ast.activity;

import static flc.ast.TestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoSplitBinding;

import xiaohuli.jianji.shengl.R;

@RunWith(RobolectricTestRunner.class)
public class VideoSplitActivityTest {

    private VideoSplitActivity activity;
    private ActivityVideoSplitBinding b;

    private void open(String first) {
        VideoSplitActivity.videoPath = first;
        activity = Robolectric.buildActivity(VideoSplitActivity.class).setup().get();
        b = activity.mDataBinding;
    }

    /** Taps a slot's add control and answers as the picker would. */
    private void fill(View add, String path) {
        add.performClick();
        // Skips the picker screen: whatever was started is answered at once with RESULT_OK and the
        // path under the VIDEO_PATH extra.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("VIDEO_PATH", path));
    }

    private String save() throws Exception {
        b.a.performClick();
        // The save's end is known only from the toast; the newest myRecord file is then the joined
        // output.
        await(() -> text(R.string.save_to_create_record).equals(toast()));
        assertEquals(HomeActivity.class.getName(), next(activity));
        return newest("myRecord").getPath();
    }

    @Test
    public void joinsTheClipsPickedIntoTheSlotsInTurn() throws Exception {
        String red = clip("red", "color=c=red:s=160x120");
        String green = clip("green", "color=c=green:s=320x240");
        open(red);
        assertTrue(visible(b.q));
        assertFalse(visible(b.k) || visible(b.h) || visible(b.o) || visible(b.p));
        b.q.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelVideoActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(SelVideoActivity.KIND_SPLIT_SLOT, SelVideoActivity.kind);
        // The picker lists the media store, here one row holding the green clip, so row 0 picks
        // it.
        mediaStore(green);
        SelVideoActivity picker = Robolectric.buildActivity(SelVideoActivity.class, pick.intent).setup().get();
        clickRow(picker.mDataBinding.rvSelVideo, 0);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back by hand, so the split screen
        // receives just what the picker set.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(visible(b.k) && visible(b.h) && visible(b.o));
        assertEquals(red, videoPath(b.u));
        // Ending the first clip's playback moves b.u on to the next slot's clip.
        shadowOf(b.u).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(green, videoPath(b.u));
        String saved = save();
        // The join takes the first clip's 160x120 size though green is 320x240; 2 s plus 2 s gives
        // about 4.0 s, and at 1 s the red clip shows.
        assertEquals("160,120", probe(saved, "stream=width,height").split("\n")[0]);
        assertEquals(4.0, seconds(saved), 0.3);
        assertTrue(rgb(saved, 1, 80, 60)[0] > 200);
        b.b.performClick();
        assertEquals(SelVideoActivity.KIND_SPLIT, SelVideoActivity.kind);
    }

    @Test
    public void swapAndDeleteKeepTheSlotOrderAndTipsGuardThem() throws Exception {
        open(clip("red", "color=c=red:s=160x120"));
        // With only one clip, b.g, b.c and b.a each answer with a tip toast instead of acting.
        b.g.performClick();
        assertEquals(text(R.string.split_tip2), toast());
        b.c.performClick();
        assertEquals(text(R.string.split_tip1), toast());
        b.a.performClick();
        assertEquals(text(R.string.split_tip5), toast());
        fill(b.q, clip("green", "color=c=green:s=160x120"));
        fill(b.r, clip("blue", "color=c=blue:s=160x120"));
        b.i.performClick();
        assertEquals(text(R.string.split_tip4), toast());
        b.g.performClick();
        b.d.performClick();
        // After b.g and b.d two clips remain: the saved join lasts about 4 s, green at 1 s and
        // blue at 3 s, so red is gone and green comes before blue.
        assertTrue(visible(b.r) && !visible(b.l) && !visible(b.p));
        String saved = save();
        assertEquals(4.0, seconds(saved), 0.3);
        int[] first = rgb(saved, 1, 80, 60), second = rgb(saved, 3, 80, 60);
        assertTrue(first[1] > 100 && first[0] < 60);
        assertTrue(second[2] > 200 && second[0] < 60);
    }

    /** Reopened with no clip, as after the process was gone: play, a pick and leaving don't crash. */
    @Test
    public void opensWithoutAClipPlaysTakesAPickAndCloses() throws Exception {
        VideoSplitActivity.videoPath = "";
        ActivityController<VideoSplitActivity> screen = Robolectric.buildActivity(VideoSplitActivity.class).setup();
        activity = screen.get();
        b = activity.mDataBinding;
        b.n.performClick();
        String red = clip("red", "color=c=red:s=160x120");
        // A pick still lands on a screen opened with an empty path, and the added clip becomes
        // what b.u plays.
        fill(b.j, red);
        assertEquals(red, videoPath(b.u));
        screen.pause().stop().destroy();
    }
}
