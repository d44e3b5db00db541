/*
 * Looks up the editing screen's views by id under the root view and keeps them in one-letter
 * fields. Each field holds the view whose id is assigned to it in the constructor. BaseAc creates
 * the binding by reflection through the public View constructor, so that signature must stay. Each
 * findViewById result is cast to its field's declared type. A layout view of another class
 * therefore makes construction throw ClassCastException, while a missing id leaves the field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

import flc.ast.view.BoxTextView;
import flc.ast.view.StickerView;

import xiaohuli.jianji.shengl.R;

/**
 * The views of activity_video_edit: the trim track, the tool tabs and panels, the player, and the
 * sticker and text views laid over it.
 */
public class ActivityVideoEditBinding {

    public final BottomTrackView a;
    public final EditText b;
    public final TextView c, e, f, j, m;
    public final ImageView d, g, h, i, k, l, o;
    /**
     * The StickerView and BoxTextView fields need those custom classes in the layout for their
     * casts to succeed.
     */
    public final StickerView n;
    public final LinearLayout p, q, r, s, t, u, v, w, x, y;
    public final RelativeLayout z;
    public final RecyclerView A, B, C, D;
    public final TextView E, F, G, H, I, J, K, L, M, N, P;
    public final BoxTextView O;
    public final VideoView Q;

    /**
     * A field's letter carries no meaning of its own; the id it is given here is its only link to
     * the layout, so check it before using the field.
     */
    public ActivityVideoEditBinding(View root) {
        a = root.findViewById(R.id.trackView);
        b = root.findViewById(R.id.etText);
        c = root.findViewById(R.id.ivBack);
        d = root.findViewById(R.id.ivEditBg);
        e = root.findViewById(R.id.ivEditCancel);
        f = root.findViewById(R.id.ivEditCom);
        g = root.findViewById(R.id.ivEditCut);
        h = root.findViewById(R.id.ivEditFilter);
        i = root.findViewById(R.id.ivEditMusic);
        j = root.findViewById(R.id.ivEditSave);
        k = root.findViewById(R.id.ivEditSticker);
        l = root.findViewById(R.id.ivEditText);
        m = root.findViewById(R.id.ivMusicDel);
        n = root.findViewById(R.id.stickerView);
        o = root.findViewById(R.id.ivVideoPlay);
        p = root.findViewById(R.id.llCut);
        q = root.findViewById(R.id.llEditBg);
        r = root.findViewById(R.id.llEditCut);
        s = root.findViewById(R.id.llEditFilter);
        t = root.findViewById(R.id.llEditMusic);
        u = root.findViewById(R.id.llEditSticker);
        v = root.findViewById(R.id.llEditText);
        w = root.findViewById(R.id.llMusicSel);
        x = root.findViewById(R.id.llText);
        y = root.findViewById(R.id.llMusic);
        z = root.findViewById(R.id.rlVideo);
        A = root.findViewById(R.id.rvBg);
        B = root.findViewById(R.id.rvFilter);
        C = root.findViewById(R.id.rvSticker);
        D = root.findViewById(R.id.rvTextColor);
        E = root.findViewById(R.id.tvCutStart);
        F = root.findViewById(R.id.tvCutLength);
        G = root.findViewById(R.id.tvEditBg);
        H = root.findViewById(R.id.tvEditCut);
        I = root.findViewById(R.id.tvEditFilter);
        J = root.findViewById(R.id.tvEditMusic);
        K = root.findViewById(R.id.tvEditSticker);
        L = root.findViewById(R.id.tvEditText);
        M = root.findViewById(R.id.tvMusicHint);
        N = root.findViewById(R.id.tvMusicName);
        O = root.findViewById(R.id.tvText);
        P = root.findViewById(R.id.tvTimeVideo);
        Q = root.findViewById(R.id.mVideoView);
    }
}
