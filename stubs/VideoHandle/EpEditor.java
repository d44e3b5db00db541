/*
 * Stand-in for an ffmpeg-based video editing library, written for this project from its callers:
 * it builds an ffmpeg command and runs Debian's ffmpeg. The listener hears back on the thread that
 * started the edit (its looper), progress from ffmpeg's -progress output.
 */
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EpEditor {

    /** Video and sound encoding for an .mp4 output. */
    public static final List<String> MP4_CODECS = Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac");

    public static class OutputOption {
        final String path;

        public OutputOption(String path) {
            this.path = path;
        }
    }

    /** Applies the video's filters, then lays each picture over it. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", video.path));
        StringBuilder graph = new StringBuilder("[0:v]").append(video.filters.isEmpty() ? "null" : String.join(",", video.filters)).append("[v0]");
        for (int i = 1; i <= video.draws.size(); i++) {
            EpDraw draw = video.draws.get(i - 1);
            args.addAll(Arrays.asList("-i", draw.picture));
            graph.append(String.format(Locale.US, ";[%d:v]scale=%s:%s,rotate=%f:c=none[d%d];[v%d][d%d]overlay=%d:%d[v%d]", i,
                    draw.width == 0 ? "iw" : draw.width, draw.height == 0 ? "ih" : draw.height, Math.toRadians(draw.rotate), i, i - 1, i, draw.x, draw.y, i));
        }
        args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[v" + video.draws.size() + "]", "-map", "0:a?"));
        args.addAll(MP4_CODECS);
        execCmd(args, output.path, video.path, listener);
    }

    /** Mixes {@code audio} into the video's sound at those volumes, as long as the video. */
    public static void music(String video, String audio, String output, float videoVolume, float musicVolume, OnEditorListener listener) {
        String music = String.format(Locale.US, "[1:a]volume=%f[a1]", musicVolume);
        String graph = probe(video, "stream=codec_type").contains("audio")
                ? String.format(Locale.US, "[0:a]volume=%f[a0];%s;[a0][a1]amix=inputs=2:duration=first[a]", videoVolume, music)
                : music.replace("[a1]", "[a]");
        execCmd(Arrays.asList("-i", video, "-i", audio, "-filter_complex", graph, "-map", "0:v", "-map", "[a]",
                "-t", String.valueOf(duration(video)), "-c:v", "copy", "-c:a", "aac"), output, video, listener);
    }

    /** Fits the video inside width x height and fills the rest with {@code color} (#RRGGBB). */
    public static void insertBgColor(String video, int width, int height, String color, String output, OnEditorListener listener) {
        String filter = String.format(Locale.US, "scale=%d:%d:force_original_aspect_ratio=decrease:force_divisible_by=2,pad=%d:%d:(ow-iw)/2:(oh-ih)/2:color=%s,setsar=1",
                width, height, width, height, color);
        List<String> args = new ArrayList<>(Arrays.asList("-i", video, "-vf", filter));
        args.addAll(MP4_CODECS);
        execCmd(args, output, video, listener);
    }

    /** ffprobe's {@code -show_entries} output for the file as csv, a line a stream; "" when it can't be read. */
    public static String probe(String path, String entries) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path).start();
            String out = new String(process.getInputStream().readAllBytes()).trim();
            process.waitFor();
            return out;
        } catch (IOException | InterruptedException e) {
            return "";
        }
    }

    /** The file's length in seconds, 0 when it can't be read. */
    public static double duration(String path) {
        try {
            return Double.parseDouble(probe(path, "format=duration"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Runs ffmpeg with {@code args} then {@code output} on a thread of its own; {@code source}'s
     * length turns ffmpeg's position into progress.
     */
    public static void execCmd(List<String> args, String output, String source, OnEditorListener listener) {
        Looper looper = Looper.myLooper();
        Handler handler = looper == null ? null : new Handler(looper);
        new Thread(() -> {
            double length = duration(source);
            boolean ok;
            try {
                List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-nostdin", "-progress", "pipe:1"));
                cmd.addAll(args);
                cmd.add(output);
                Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.startsWith("out_time_us=") && length > 0 && !line.endsWith("N/A")) {
                        float progress = (float) (Long.parseLong(line.substring(12)) / 1e6 / length);
                        post(handler, () -> listener.onProgress(progress));
                    }
                }
                ok = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                ok = false;
            }
            post(handler, ok ? listener::onSuccess : listener::onFailure);
        }).start();
    }

    private static void post(Handler handler, Runnable runnable) {
        if (handler == null) runnable.run();
        else handler.post(runnable);
    }
}
