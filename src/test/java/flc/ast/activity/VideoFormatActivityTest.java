/*
 * Checks the format conversion screen. A 2 s clip is made, and its path and the avi-only flag go
 * into static fields before the screen is built. Clicks then start a conversion whose end is
 * awaited through the saved toast. The newest file in myRecord is then probed for its container
 * and length. In avi-only mode the format list is hidden and one control does the conversion.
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
import flc.ast.databinding.ActivityVideoFormatBinding;

import xiaohuli.jianji.shengl.R;

@RunWith(RobolectricTestRunner.class)
public class VideoFormatActivityTest {

    /**
     * Both statics are set before buildActivity, so they are already in place while setup runs the
     * screen's creation.
     */
    private VideoFormatActivity open(boolean aviOnly) throws Exception {
        VideoFormatActivity.videoPath = clip("format", "testsrc=s=160x120");
        VideoFormatActivity.isFormat = aviOnly;
        return Robolectric.buildActivity(VideoFormatActivity.class).setup().get();
    }

    @Test
    public void convertsToThePickedFormatAndSaves() throws Exception {
        VideoFormatActivity activity = open(false);
        ActivityVideoFormatBinding b = activity.mDataBinding;
        assertTrue(visible(b.rvFormat));
        // Picking mkv and saving must leave a file ending in .mkv whose container ffprobe names
        // matroska, still about 2 s long.
        b.tvFormatMkv.performClick();
        b.ivFormatSave.performClick();
        await(() -> text(R.string.save_to_create_record).equals(toast()));
        assertEquals(HomeActivity.class.getName(), next(activity));
        String saved = newest("myRecord").getPath();
        assertTrue(saved.endsWith(".mkv"));
        assertTrue(probe(saved, "format=format_name").contains("matroska"));
        assertEquals(2.0, seconds(saved), 0.2);
    }

    @Test
    public void aviModeConvertsWithItsOnlyButtonAndSaveCloses() throws Exception {
        VideoFormatActivity activity = open(true);
        ActivityVideoFormatBinding b = activity.mDataBinding;
        assertFalse(visible(b.rvFormat));
        // In this mode the conversion starts from this click alone; the save control afterwards
        // only closes the screen, seen as isFinishing.
        b.tvFormatAviText.performClick();
        await(() -> text(R.string.save_to_create_record).equals(toast()));
        String saved = newest("myRecord").getPath();
        assertTrue(saved.endsWith(".avi"));
        // ffprobe must name the container exactly avi, not just include it.
        assertEquals("avi", probe(saved, "format=format_name"));
        b.ivFormatSave.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Reopened with no clip, as after the process was gone: play and leaving don't crash. */
    @Test
    public void opensWithoutAClipPlaysAndCloses() {
        VideoFormatActivity.videoPath = "";
        ActivityController<VideoFormatActivity> screen = Robolectric.buildActivity(VideoFormatActivity.class).setup();
        screen.get().mDataBinding.ivVideoPlay.performClick();
        screen.pause().stop().destroy();
    }
}
