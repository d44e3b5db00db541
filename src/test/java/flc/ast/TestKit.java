package flc.ast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Clips made by ffmpeg, ffprobe read-outs, and driving the main looper while ffmpeg works. */
public final class TestKit {

    /** The device's media store as the tests fill it: each row a file path. */
    public static class MediaProvider extends ContentProvider {
        static final List<String> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String row : rows) cursor.addRow(new Object[]{row});
            return cursor;
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static void mediaStore(String... paths) {
        MediaProvider.rows.clear();
        MediaProvider.rows.addAll(Arrays.asList(paths));
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** A 2 s clip from ffmpeg's lavfi {@code source} (e.g. "color=c=black:s=160x120"), with a tone. */
    public static String clip(String name, String source) throws Exception {
        File out = new File("target/clips/" + name + ".mp4");
        out.getParentFile().mkdirs();
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", source, "-f", "lavfi", "-i", "sine=frequency=440",
                "-t", "2", "-r", "10", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", out.getPath());
        return out.getAbsolutePath();
    }

    public static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        if (p.waitFor() != 0) fail(String.join(" ", cmd));
        return out;
    }

    /** ffprobe's {@code -show_entries} for the file, csv. */
    public static String probe(String path, String entries) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path);
    }

    public static double seconds(String path) throws Exception {
        return Double.parseDouble(probe(path, "format=duration"));
    }

    /** The RGB of a pixel of the frame at {@code second}. */
    public static int[] rgb(String path, double second, int x, int y) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] frame = p.getInputStream().readAllBytes();
        int width = Integer.parseInt(probe(path, "stream=width").split("\n")[0]);
        int i = (y * width + x) * 3;
        return new int[]{frame[i] & 255, frame[i + 1] & 255, frame[i + 2] & 255};
    }

    /** Runs the main looper until {@code done}, while ffmpeg and the io threads work. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        fail("timed out");
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The latest toast's text; ToastUtils shows it in its own view's message TextView. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static String text(int resId) {
        return ActivityThread.currentApplication().getString(resId);
    }

    /** Clicks a row of a list, as a tap would. */
    public static void clickRow(RecyclerView list, int position) {
        idle(0);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** What the video view was prepared with, as the player would report it. */
    public static void prepared(VideoView view, int width, int height) {
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            public int getVideoWidth() { return width; }
            public int getVideoHeight() { return height; }
        });
    }

    public static String videoPath(VideoView view) {
        return shadowOf(view).getVideoPath();
    }

    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The class of the next screen that {@code from} opened. */
    public static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The newest file in a folder of the app's files dir. */
    public static File newest(String dir) {
        File[] files = new File(ActivityThread.currentApplication().getFilesDir(), dir).listFiles();
        File newest = null;
        for (File f : files == null ? new File[0] : files) if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        return newest;
    }

    public static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
