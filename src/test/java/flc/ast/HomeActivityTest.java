/*
 * Robolectric tests of the home screen and the picker. The first launches the app as the launcher
 * would, draws the screen into a PNG and checks that every entry is laid out and that recording
 * opens the recorder. The second follows the AVI entry through the picker, first expecting its
 * empty hint. Then, after mediaStore(video), it expects a tap on the first row to open the format
 * screen for that path.
 */
package flc.ast;

import static flc.ast.TestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.activity.VideoRecActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /** The app's start: the launcher screen, drawn into target/home.png. */
    @Test
    public void startsOnTheHomeScreenWithAnEntryPerTool() throws Exception {
        // Resolving the package's launcher intent checks that the manifest makes HomeActivity the
        // entry point.
        Intent launch = ActivityThread.currentApplication().getPackageManager().getLaunchIntentForPackage("xiaohuli.jianji.shengl");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so BaseAc.onCreate has set
        // the layout and bound mDataBinding.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        View root = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
            assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        for (View entry : new View[]{home.mDataBinding.tvHomeEdit, home.mDataBinding.tvHomeFormat, home.mDataBinding.tvHomeAvi,
                home.mDataBinding.tvHomeRotate, home.mDataBinding.tvHomeSplit, home.mDataBinding.tvHomeRec}) {
            assertTrue(visible(entry) && entry.getHeight() > 0);
        }
        home.mDataBinding.tvHomeRec.performClick();
        assertEquals(VideoRecActivity.class.getName(), next(home));
    }

    @Test
    public void picksADeviceVideoForTheChosenTool() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This tap also stores KIND_AVI in the static SelVideoActivity.kind, which the pickers
        // built below still see; that is why the tapped row leads to the format screen with
        // isFormat true.
        home.mDataBinding.tvHomeAvi.performClick();
        assertEquals(SelVideoActivity.class.getName(), next(home));
        mediaStore();
        SelVideoActivity empty = Robolectric.buildActivity(SelVideoActivity.class).setup().get();
        assertTrue(visible(empty.mDataBinding.tvSelVideoEmpty));
        String video = clip("pick", "testsrc=s=160x120");
        mediaStore(video);
        SelVideoActivity picker = Robolectric.buildActivity(SelVideoActivity.class).setup().get();
        assertFalse(visible(picker.mDataBinding.tvSelVideoEmpty));
        clickRow(picker.mDataBinding.rvSelVideo, 0);
        assertEquals(VideoFormatActivity.class.getName(), next(picker));
        assertEquals(video, VideoFormatActivity.videoPath);
        assertTrue(VideoFormatActivity.isFormat);
        // Picking finishes the picker, since KIND_AVI is not the split case.
        assertTrue(picker.isFinishing());
    }
}
