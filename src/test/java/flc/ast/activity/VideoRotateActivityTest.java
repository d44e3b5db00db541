package flc.ast.activity;

import static flc.ast.TestKit.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoRotateBinding;

import xiaohuli.jianji.shengl.R;

@RunWith(RobolectricTestRunner.class)
public class VideoRotateActivityTest {

    /** A red top half over blue: a left turn puts red on the left, then the flip puts it on the right. */
    @Test
    public void turnsAndFlipsStackAndAreSaved() throws Exception {
        String source = clip("rotate", "color=c=blue:s=160x120,drawbox=w=160:h=60:c=red:t=fill");
        VideoRotateActivity.videoPath = source;
        VideoRotateActivity activity = Robolectric.buildActivity(VideoRotateActivity.class).setup().get();
        ActivityVideoRotateBinding b = activity.mDataBinding;
        b.tvRotateLeft90.performClick();
        await(() -> !VideoRotateActivity.videoPath.equals(source));
        String turned = VideoRotateActivity.videoPath;
        assertEquals(turned, videoPath(b.mVideoView));
        assertEquals("120,160", probe(turned, "stream=width,height").split("\n")[0]);
        assertTrue(rgb(turned, 1, 20, 80)[0] > 200);
        b.tvRotateVer180.performClick();
        await(() -> !VideoRotateActivity.videoPath.equals(turned));
        b.ivRotateSave.performClick();
        idle(1100);
        await(() -> text(R.string.save_to_create_record).equals(toast()));
        assertEquals(HomeActivity.class.getName(), next(activity));
        String saved = newest("myRecord").getPath();
        assertEquals("120,160", probe(saved, "stream=width,height").split("\n")[0]);
        assertTrue(rgb(saved, 1, 100, 80)[0] > 200);
        assertTrue(rgb(saved, 1, 20, 80)[2] > 200);
    }
}
