/*
 * Stand-in for the maker's video-editor layer, written for this project from its callers: cut,
 * convert, join and rotate, run by the ffmpeg-based editor; each output is a new file in the app's
 * storage.
 */
package com.stark.ve.core.epeditor;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileUtil;

public class b implements com.stark.ve.core.a {

    /** Keeps the part from {@code startMs} to {@code endMs}. */
    @Override
    public void b(String path, long startMs, long endMs, com.stark.ve.core.b listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-ss", seconds(startMs), "-i", path, "-t", seconds(endMs - startMs)));
        args.addAll(EpEditor.MP4_CODECS);
        run(args, ".mp4", path, listener);
    }

    /** Converts to the container of {@code format}. */
    @Override
    public void c(String path, VideoFormat format, com.stark.ve.core.b listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", path));
        args.addAll(format == VideoFormat.AVI ? Arrays.asList("-c:v", "mpeg4", "-q:v", "3", "-c:a", "libmp3lame") : EpEditor.MP4_CODECS);
        run(args, format.getSuffix(), path, listener);
    }

    /** Joins the clips in order, each scaled to the first one's size and frame rate. */
    @Override
    public void d(List<String> paths, com.stark.ve.core.b listener) {
        String[] first = EpEditor.probe(paths.get(0), "stream=width,height,r_frame_rate").split("\n")[0].split(",");
        boolean sound = true;
        for (String path : paths) sound &= EpEditor.probe(path, "stream=codec_type").contains("audio");
        List<String> args = new ArrayList<>();
        StringBuilder graph = new StringBuilder();
        StringBuilder inputs = new StringBuilder();
        for (int i = 0; i < paths.size(); i++) {
            args.addAll(Arrays.asList("-i", paths.get(i)));
            graph.append(String.format(Locale.US, "[%d:v]scale=%s:%s,setsar=1,fps=%s[v%d];", i, first[0], first[1], first[2], i));
            inputs.append("[v").append(i).append(sound ? "][" + i + ":a]" : "]");
        }
        graph.append(inputs).append(String.format(Locale.US, "concat=n=%d:v=1:a=%d[v]", paths.size(), sound ? 1 : 0));
        args.addAll(Arrays.asList("-filter_complex", graph + (sound ? "[a]" : ""), "-map", "[v]"));
        if (sound) args.addAll(Arrays.asList("-map", "[a]"));
        args.addAll(EpEditor.MP4_CODECS);
        run(args, ".mp4", paths.get(0), listener);
    }

    /** Turns the picture {@code degree} degrees to the left, then mirrors it top to bottom when {@code flip}. */
    @Override
    public void e(String path, int degree, boolean flip, com.stark.ve.core.b listener) {
        List<String> filters = new ArrayList<>();
        int turns = ((degree / 90) % 4 + 4) % 4;
        if (turns == 1) filters.add("transpose=cclock");
        if (turns == 2) filters.add("hflip,vflip");
        if (turns == 3) filters.add("transpose=clock");
        if (flip) filters.add("vflip");
        filters.add("setsar=1");
        List<String> args = new ArrayList<>(Arrays.asList("-i", path, "-vf", String.join(",", filters)));
        args.addAll(EpEditor.MP4_CODECS);
        run(args, ".mp4", path, listener);
    }

    private static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    private static void run(List<String> args, String suffix, String source, com.stark.ve.core.b listener) {
        String output = FileUtil.generateFilePath("/veTemp", suffix);
        EpEditor.execCmd(args, output, source, new OnEditorListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess(output);
            }

            @Override
            public void onFailure() {
                listener.b("ffmpeg failed");
            }

            @Override
            public void onProgress(float progress) {
                listener.a(Math.min(100, Math.round(progress * 100)));
            }
        });
    }
}
