/*
 * Drives the video edit screen through Robolectric against real ffmpeg clips. Each test makes a 2
 * s clip with TestKit.clip and hands its path to the screen through the static
 * VideoEditActivity.videoPath. It then checks the files the screen writes with ffprobe and pixel
 * reads. The static path is shared state: open sets it before building, edits replace it, and tick
 * and await poll it to learn when background work has ended. That work runs off the main thread,
 * so waiting goes through await, which keeps idling the main looper so results posted there get
 * delivered.
 */
package flc.ast.activity;

import static flc.ast.TestKit.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import flc.ast.HomeActivity;
import flc.ast.TestKit.MediaProvider;
import flc.ast.adapter.VideoFilterAdapter;
import flc.ast.databinding.ActivityVideoEditBinding;

import xiaohuli.jianji.shengl.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditActivityTest {

    private VideoEditActivity activity;
    private ActivityVideoEditBinding b;
    /**
     * The clip as first made, kept so tests can tell when an edit has replaced
     * VideoEditActivity.videoPath and when going back puts it in place again.
     */
    private String source;

    /**
     * Each call rewrites target/clips/edit.mp4, so every test starts from its own fresh clip.
     */
    private void open(String lavfi) throws Exception {
        source = clip("edit", lavfi);
        VideoEditActivity.videoPath = source;
        activity = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        b = activity.mDataBinding;
        // setup() has already brought the screen to resumed; idle(0) then runs whatever it posted
        // to the main looper.
        idle(0);
    }

    /** Ticks and waits for the tool's output to play. */
    private String tick() throws Exception {
        // The path before the click is the baseline; the wait below needs both the played path and
        // the static path to differ from it, so a tool that changed only one would hold the test
        // until the 60 s timeout.
        String before = videoPath(b.Q);
        b.f.performClick();
        // Moves the main looper's clock on, running any tasks posted with delays up to 0.6 s
        // before polling starts.
        idle(600);
        await(() -> !videoPath(b.Q).equals(before) && !VideoEditActivity.videoPath.equals(before));
        return VideoEditActivity.videoPath;
    }

    private void drag(int fromX, int toX) {
        // Both events share one timestamp; only x moves, from fromX on down to toX on up, with y
        // fixed at 5.
        long t = SystemClock.uptimeMillis();
        b.a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        b.a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    @Test
    public void trimKeepsTheRangeBetweenTheSliders() throws Exception {
        open("testsrc=s=160x120");
        // Dragging from the right edge to the middle halves the 2 s clip: the kept range ends at 1
        // s, shown as 00:01, and the trimmed file must last 1.0 s within a quarter second.
        drag(b.a.getWidth(), b.a.getWidth() / 2);
        assertEquals("00:01", b.F.getText().toString());
        String out = tick();
        assertEquals(1.0, seconds(out), 0.25);
        assertEquals("00:01", b.F.getText().toString());
    }

    @Test
    public void filterPreviewsIsDroppedByTheFirstEntryAndKeptByTheTick() throws Exception {
        // A flat grey of 0x40 in every channel, so a red channel above 0x90 at the centre can only
        // come from the filter in row 3.
        open("color=c=0x404040:s=160x120");
        b.s.performClick();
        assertTrue(visible(b.B));
        clickRow(b.B, 3);
        // The list must be enabled again and the static path moved off the source before the
        // filtered output is read.
        await(() -> b.B.isEnabled() && !VideoEditActivity.videoPath.equals(source));
        assertTrue(rgb(VideoEditActivity.videoPath, 1, 80, 60)[0] > 0x90);
        // Row 0 drops the preview: the source returns to both the static field and the played
        // view, and exactly one entry, row 0, stays marked.
        clickRow(b.B, 0);
        assertEquals(source, VideoEditActivity.videoPath);
        assertEquals(source, videoPath(b.Q));
        int marked = 0;
        for (flc.ast.bean.FilterBean filter : ((VideoFilterAdapter) b.B.getAdapter()).getData()) marked += filter.selected ? 1 : 0;
        assertEquals("one filter marked", 1, marked);
        assertTrue(((VideoFilterAdapter) b.B.getAdapter()).getItem(0).selected);
        clickRow(b.B, 3);
        await(() -> b.B.isEnabled() && !VideoEditActivity.videoPath.equals(source));
        // This time the tick keeps the row-3 preview; the kept file lies under a myTemp folder,
        // and after the click on b.e it is still the current path and still reddened.
        String kept = tick();
        assertTrue(kept.contains("/myTemp/"));
        b.e.performClick();
        assertEquals(kept, VideoEditActivity.videoPath);
        assertTrue(rgb(kept, 1, 80, 60)[0] > 0x90);
    }

    @Test
    public void stickerIsDrawnIntoTheVideo() throws Exception {
        open("color=c=black:s=160x120");
        b.u.performClick();
        // Reports a 160x120 video to the view's prepared listener, so the screen knows the video's
        // size before anything is placed on it.
        prepared(b.Q, 160, 120);
        clickRow(b.C, 0);
        assertEquals(1, b.n.stickers.size());
        // At 1 s the centre of the ticked output must be strongly red with little green or blue,
        // so the sticker from row 0 was drawn into the black frames, not only shown over them.
        int[] centre = rgb(tick(), 1, 80, 60);
        assertTrue(centre[0] > 200 && centre[1] < 60 && centre[2] < 60);
    }

    /** Straight to the text tab: the text lands where it shows, scaled to the video. */
    @Test
    public void textIsDrawnWhereItShowsScaledToTheVideo() throws Exception {
        open("color=c=black:s=160x120");
        b.v.performClick();
        prepared(b.Q, 160, 120);
        b.b.setText("WWWW");
        clickRow(b.D, 3);
        String out = tick();
        int brightest = 0;
        // Samples eleven points along the middle row, x 60 to 100 four apart; a red channel above
        // 150 proves the text landed near the centre, while the corner at (150,110) stays within
        // 20 of black, so it did not fill the frame.
        for (int x = 60; x <= 100; x += 4) brightest = Math.max(brightest, rgb(out, 1, x, 60)[0]);
        assertTrue("text at the centre", brightest > 150);
        assertEquals(0, rgb(out, 1, 150, 110)[0], 20);
    }

    @Test
    public void musicIsPickedMixedInAndDeleted() throws Exception {
        open("testsrc=s=160x120");
        b.t.performClick();
        b.w.performClick();
        // The pick goes out as an ACTION_OPEN_DOCUMENT request, which the test answers itself
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        String music = new java.io.File("target/clips/music.mp3").getAbsolutePath();
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=1000", "-t", "1", music);
        // Registers the media provider with one row whose _data is the tone's path, so the
        // media-documents id audio:42 resolves to that file and its name, music.mp3, is shown.
        mediaStore(music);
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "audio:42")));
        assertEquals("music.mp3", b.N.getText().toString());
        String out = tick();
        assertTrue(probe(out, "stream=codec_type").contains("audio"));
        // The 1 s tone is mixed into the 2 s clip and the output still lasts 2 s within 0.2, so
        // the video's length sets the result's.
        assertEquals(2.0, seconds(out), 0.2);
        b.m.performClick();
        assertTrue(visible(b.M));
        assertFalse(visible(b.N));
    }

    /** The downloads provider as the picker hands it out: its documents are named tone.mp3. */
    public static class Downloads extends MediaProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only _display_name is returned, no _data column as in MediaProvider, so this
            // authority yields a name but no file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"tone.mp3"});
            return cursor;
        }
    }

    /** A track from another provider, with an id that is no media store row, is read from the document. */
    @Test
    public void musicFromAnotherProviderIsCopiedAndMixedIn() throws Exception {
        open("testsrc=s=160x120");
        b.t.performClick();
        b.w.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        String tone = new java.io.File("target/clips/tone.mp3").getAbsolutePath();
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=1000", "-t", "1", tone);
        // Id 12 on the downloads authority is no media store row; the track's bytes come only from
        // the input stream registered for this exact Uri.
        Uri track = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "12");
        Robolectric.setupContentProvider(Downloads.class, track.getAuthority());
        shadowOf(activity.getContentResolver()).registerInputStream(track, new java.io.FileInputStream(tone));
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(track));
        assertEquals("tone.mp3", b.N.getText().toString());
        String out = tick();
        assertTrue(probe(out, "stream=codec_type").contains("audio"));
    }

    @Test
    public void backgroundColourPadsTheVideo() throws Exception {
        open("testsrc=s=160x120");
        b.q.performClick();
        assertEquals(10, b.z.getPaddingLeft());
        clickRow(b.A, 2);
        String out = tick();
        // Whether the 160x120 clip is scaled to fit or only centred in the 360x360 output, the
        // pixel at (2,2) lies outside the picture, so it reads the fill colour of row 2.
        assertEquals("360,360", probe(out, "stream=width,height").split("\n")[0]);
        assertArrayEquals(new int[]{0x2D, 0x2D, 0x2D}, rgb(out, 1, 2, 2));
    }

    @Test
    public void playPauseCancelAndSave() throws Exception {
        open("testsrc=s=160x120");
        // The first click pauses, with icon_bf and the view not playing; the second swaps back to
        // icon_zt.
        b.o.performClick();
        assertEquals(R.drawable.icon_bf, icon(b.o));
        assertFalse(b.Q.isPlaying());
        b.o.performClick();
        assertEquals(R.drawable.icon_zt, icon(b.o));
        b.s.performClick();
        clickRow(b.B, 1);
        await(() -> b.B.isEnabled() && !VideoEditActivity.videoPath.equals(source));
        // After a filter preview and the click on b.e the view plays the source again; the saved
        // record's byte count must match the source's, so the unfiltered clip was saved.
        b.e.performClick();
        assertEquals(source, videoPath(b.Q));
        b.j.performClick();
        // Runs tasks posted with delays up to 1.1 s before waiting for the saved toast.
        idle(1100);
        await(() -> text(R.string.save_to_create_record).equals(toast()));
        assertEquals(HomeActivity.class.getName(), next(activity));
        assertEquals(new java.io.File(source).length(), newest("myRecord").length());
    }

    @Test
    public void tipsWhenThereIsNothingToApply() throws Exception {
        open("testsrc=s=160x120");
        // Each tab, left without input, answers a tick with its own tip toast.
        b.f.performClick();
        assertEquals(text(R.string.cut_tip), toast());
        b.u.performClick();
        b.f.performClick();
        assertEquals(text(R.string.please_sel_sticker), toast());
        b.v.performClick();
        b.f.performClick();
        assertEquals(text(R.string.please_input_text), toast());
    }

    /** Reopened with no clip, as after the process was gone: play and leaving don't crash. */
    @Test
    public void opensWithoutAClipPlaysAndCloses() {
        // With an empty path, setup, a click on b.o and the full teardown must run without
        // throwing; nothing else is asserted.
        VideoEditActivity.videoPath = "";
        ActivityController<VideoEditActivity> screen = Robolectric.buildActivity(VideoEditActivity.class).setup();
        screen.get().mDataBinding.o.performClick();
        screen.pause().stop().destroy();
    }
}
