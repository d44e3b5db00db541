/*
 * Keeps up to four clip paths in fixed slots, plays the filled ones back to back, and passes them
 * to com.stark.ve.a.a.d when saving. Clips come in through SelVideoActivity, opened with request
 * codes 1001 to 1004, which onActivityResult maps to slots 0 to 3. Swap and delete clicks reorder
 * listPath and show or hide slot views by hand. After each pick or delete, setPlayer rebuilds the
 * play order from listPath, and a Handler task refreshes the time text every 500 ms between
 * startTime and stopTime. A successful save copies the result and opens HomeActivity.
 */
package flc.ast.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoSplitBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import xiaohuli.jianji.shengl.R;

public class VideoSplitActivity extends BaseAc<ActivityVideoSplitBinding> {

    /**
     * Path of the first clip, set before this screen opens; if it is empty, initData leaves
     * every slot empty and starts no player.
     */
    public static String videoPath = "";

    /**
     * Length of the clip now loaded into u, from MediaUtil.getDuration. It is shown through
     * TimeUtil.getMmss next to u.getCurrentPosition, so both must be in the same unit.
     */
    private long videoLength;
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so posted
     * tasks run on that thread and may touch views.
     */
    private final Handler mHandler = new Handler();
    /**
     * Reposts itself every 500 ms once started and keeps going until stopTime removes it. Each
     * startTime call starts another chain, while removeCallbacks clears every pending post of this
     * task at once.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.t.setText(TimeUtil.getMmss(mDataBinding.u.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * Always four slots, with "" meaning an empty slot. The delete branches shift clips down so
     * that filled slots stay at the front.
     */
    private List<String> listPath = new ArrayList<>(Arrays.asList("", "", "", ""));
    /**
     * Index into setPlayer's validPaths of the clip now playing. setPlayer resets it to 0 and each
     * completion moves it forward by one.
     */
    private int playNum = 0;

    /**
     * The request code alone decides which slot onActivityResult fills: 1001 fills slot 0 and 1004
     * fills slot 3.
     */
    private void gotoSelVideo(int requestCode) {
        // Set to KIND_SPLIT_SLOT here. It is set back to KIND_SPLIT whenever this screen is left
        // through the back button or the back control.
        SelVideoActivity.kind = SelVideoActivity.KIND_SPLIT_SLOT;
        Intent intent = new Intent(this, SelVideoActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void saveVideo() {
        // Keeps slot order but skips empty slots, so [A, "", C, ""] is saved as [A, C].
        ArrayList<String> list = new ArrayList<>();
        for (String s : listPath) {
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }

        // At least two clips are needed. With fewer, only a toast is shown and d is never called.
        if (list.size() < 2) {
            ToastUtils.showShort(R.string.split_tip5);
            return;
        }
        // d gets the filled paths in slot order. Its callback reports a result path through
        // onSuccess, a progress value through a, and an error string through b.
        com.stark.ve.a.a.d(list, new com.stark.ve.core.b() {
            @Override
            public void onSuccess(String path) {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Builds a new .mp4 path under "/myRecord" as the private destination for
                        // the result.
                        String privateMp4Path = FileUtil.generateFilePath("/myRecord", ".mp4");
                        FileUtils.copy(path, privateMp4Path);
                        // The public copy is made from the result path, not from the private copy
                        // made just before.
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
                        emitter.onNext(privateMp4Path);
                    }

                    @Override
                    public void accept(String privateMp4Path) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_to_create_record);
                        startActivity(HomeActivity.class);
                    }
                });
            }

            @Override
            public void a(int progress) {
                // Called again for each progress report, so the dialog text is updated in place.
                // For example, progress 40 gives the split_ing string followed by "40%".
                showDialog(getString(R.string.split_ing) + progress + "%");
            }

            @Override
            public void b(String err) {
                dismissDialog();
                ToastUtils.showShort(R.string.split_def);
            }
        });
    }

    /**
     * Expects at least one filled slot, because validPaths.get(0) throws IndexOutOfBoundsException
     * on an empty list. Every caller keeps slot 0 filled: delete on slot 0 refuses when it holds
     * the only clip. Playback always restarts from the first filled clip.
     */
    private void setPlayer() {
        playNum = 0;
        // The completion listener captures this snapshot. Later swaps in listPath do not change
        // the play order until setPlayer runs again.
        ArrayList<String> validPaths = new ArrayList<>();
        for (String s : listPath) {
            if (!TextUtils.isEmpty(s)) {
                validPaths.add(s);
            }
        }

        videoLength = MediaUtil.getDuration(validPaths.get(0));
        mDataBinding.t.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
        mDataBinding.u.setVideoPath(validPaths.get(0));
        mDataBinding.u.seekTo(1);
        mDataBinding.u.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With three filled clips, the first completion sets playNum to 1 and loads clip
                // 1, and the second sets it to 2 and loads clip 2. The third sets it to 3, which
                // equals the size, so the else branch runs.
                playNum++;
                if (playNum < validPaths.size()) {
                    videoLength = MediaUtil.getDuration(validPaths.get(playNum));
                    mDataBinding.t.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
                    mDataBinding.u.setVideoPath(validPaths.get(playNum));
                    mDataBinding.u.seekTo(1);
                    mDataBinding.u.start();
                } else {
                    mDataBinding.t.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
                    mDataBinding.n.setImageResource(R.drawable.icon_bf);
                    mp.seekTo(1);
                    stopTime();
                }
            }
        });
        // icon_zt marks the playing state and icon_bf the paused or finished state. The
        // ivVideoPlay branch switches between them the same way.
        mDataBinding.n.setImageResource(R.drawable.icon_zt);
        mDataBinding.u.start();
        startTime();
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_split;
    }

    @Override
    public void initView() {
        mDataBinding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts kind back to KIND_SPLIT before leaving, the same as onBackPressed does.
                SelVideoActivity.kind = SelVideoActivity.KIND_SPLIT;
                finish();
            }
        });
        mDataBinding.a.setOnClickListener(this);
        mDataBinding.n.setOnClickListener(this);

        mDataBinding.j.setOnClickListener(this);
        mDataBinding.c.setOnClickListener(this);
        mDataBinding.g.setOnClickListener(this);
        mDataBinding.q.setOnClickListener(this);

        mDataBinding.k.setOnClickListener(this);
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.h.setOnClickListener(this);
        mDataBinding.r.setOnClickListener(this);

        mDataBinding.l.setOnClickListener(this);
        mDataBinding.e.setOnClickListener(this);
        mDataBinding.i.setOnClickListener(this);
        mDataBinding.s.setOnClickListener(this);

        mDataBinding.m.setOnClickListener(this);
        mDataBinding.f.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without a starting clip, every slot stays empty and the player is not set up.
        if (TextUtils.isEmpty(videoPath)) return;
        // Glide loads an image from the clip's path into j. Slot 0 is the only slot filled at
        // start.
        Glide.with(this).load(videoPath).into(mDataBinding.j);
        listPath.set(0, videoPath);
        setPlayer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slots and the player unchanged. On RESULT_OK, data is read
        // without a null check.
        if (resultCode == RESULT_OK) {
            // This local shadows the static videoPath, so a pick here never changes the starting
            // clip.
            String videoPath = data.getStringExtra("VIDEO_PATH");
            if (requestCode == 1001) {
                // Slot 0 is always visible, so replacing it changes only the image and the path.
                // Slots 1 to 3 also switch their own group of views from the add state to the
                // filled state.
                Glide.with(this).load(videoPath).into(mDataBinding.j);
                listPath.set(0, videoPath);
            } else if (requestCode == 1002) {
                Glide.with(this).load(videoPath).into(mDataBinding.k);
                listPath.set(1, videoPath);
                mDataBinding.h.setVisibility(View.VISIBLE);
                mDataBinding.q.setVisibility(View.GONE);
                mDataBinding.k.setVisibility(View.VISIBLE);
                mDataBinding.d.setVisibility(View.VISIBLE);
                mDataBinding.o.setVisibility(View.VISIBLE);
            } else if (requestCode == 1003) {
                Glide.with(this).load(videoPath).into(mDataBinding.l);
                listPath.set(2, videoPath);
                mDataBinding.i.setVisibility(View.VISIBLE);
                mDataBinding.r.setVisibility(View.GONE);
                mDataBinding.l.setVisibility(View.VISIBLE);
                mDataBinding.e.setVisibility(View.VISIBLE);
                mDataBinding.p.setVisibility(View.VISIBLE);
            } else if (requestCode == 1004) {
                Glide.with(this).load(videoPath).into(mDataBinding.m);
                listPath.set(3, videoPath);
                mDataBinding.s.setVisibility(View.GONE);
                mDataBinding.m.setVisibility(View.VISIBLE);
                mDataBinding.f.setVisibility(View.VISIBLE);
            }
            // Any successful pick restarts playback from the first filled clip, with the new
            // order.
            setPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        // Puts kind back to KIND_SPLIT before the default back handling closes the screen, the
        // same as the b click.
        SelVideoActivity.kind = SelVideoActivity.KIND_SPLIT;
        super.onBackPressed();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivSpiltSave) {
            saveVideo();
        } else if (id == R.id.ivSplitImg1) {
            gotoSelVideo(1001);
        } else if (id == R.id.ivSplitImg2 || id == R.id.tvSplitAdd2) {
            gotoSelVideo(1002);
        } else if (id == R.id.ivSplitImg3 || id == R.id.tvSplitAdd3) {
            gotoSelVideo(1003);
        } else if (id == R.id.ivSplitImg4 || id == R.id.tvSplitAdd4) {
            gotoSelVideo(1004);
        } else if (id == R.id.ivSplitExchange1) {
            // A swap needs the later slot to be filled, so an empty slot is never moved forward.
            // Swaps do not call setPlayer, so playback keeps the old order until the next pick or
            // delete.
            if (TextUtils.isEmpty(listPath.get(1))) {
                ToastUtils.showShort(R.string.split_tip2);
                return;
            }
            Collections.swap(listPath, 0, 1);
            Glide.with(this).load(listPath.get(0)).into(mDataBinding.j);
            Glide.with(this).load(listPath.get(1)).into(mDataBinding.k);
        } else if (id == R.id.ivSplitExchange2) {
            if (TextUtils.isEmpty(listPath.get(2))) {
                ToastUtils.showShort(R.string.split_tip3);
                return;
            }
            Collections.swap(listPath, 1, 2);
            Glide.with(this).load(listPath.get(1)).into(mDataBinding.k);
            Glide.with(this).load(listPath.get(2)).into(mDataBinding.l);
        } else if (id == R.id.ivSplitExchange3) {
            if (TextUtils.isEmpty(listPath.get(3))) {
                ToastUtils.showShort(R.string.split_tip4);
                return;
            }
            Collections.swap(listPath, 2, 3);
            Glide.with(this).load(listPath.get(2)).into(mDataBinding.l);
            Glide.with(this).load(listPath.get(3)).into(mDataBinding.m);
        } else if (id == R.id.ivSplitDelete1) {
            // The delete branches check from the last slot down to find how many slots are filled.
            // With four filled, [A, B, C, D], the three swaps give [B, A, C, D], then [B, C, A,
            // D], then [B, C, D, A]. Clearing slot 3 then leaves [B, C, D, ""], so only slot 3's
            // views are hidden.
            if (!TextUtils.isEmpty(listPath.get(3))) {
                Collections.swap(listPath, 0, 1);
                Collections.swap(listPath, 1, 2);
                Collections.swap(listPath, 2, 3);
                Glide.with(this).load(listPath.get(0)).into(mDataBinding.j);
                Glide.with(this).load(listPath.get(1)).into(mDataBinding.k);
                Glide.with(this).load(listPath.get(2)).into(mDataBinding.l);
                listPath.set(3, "");

                mDataBinding.s.setVisibility(View.VISIBLE);
                mDataBinding.m.setVisibility(View.GONE);
                mDataBinding.f.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(listPath.get(2))) {
                // With three filled, [A, B, C, ""] becomes [B, A, C, ""], then [B, C, A, ""], and
                // slot 2 is cleared. Slot 2's views are hidden, and so are those that offered slot
                // 3.
                Collections.swap(listPath, 0, 1);
                Collections.swap(listPath, 1, 2);
                listPath.set(2, "");
                Glide.with(this).load(listPath.get(0)).into(mDataBinding.j);
                Glide.with(this).load(listPath.get(1)).into(mDataBinding.k);

                mDataBinding.r.setVisibility(View.VISIBLE);
                mDataBinding.l.setVisibility(View.GONE);
                mDataBinding.e.setVisibility(View.GONE);
                mDataBinding.i.setVisibility(View.GONE);
                mDataBinding.s.setVisibility(View.VISIBLE);
                mDataBinding.m.setVisibility(View.GONE);
                mDataBinding.f.setVisibility(View.GONE);
                mDataBinding.p.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(listPath.get(1))) {
                // With two filled, [A, B, "", ""] becomes [B, "", "", ""], and slot 1 goes back to
                // its add state.
                Collections.swap(listPath, 0, 1);
                listPath.set(1, "");
                Glide.with(this).load(listPath.get(0)).into(mDataBinding.j);

                mDataBinding.q.setVisibility(View.VISIBLE);
                mDataBinding.k.setVisibility(View.GONE);
                mDataBinding.d.setVisibility(View.GONE);
                mDataBinding.h.setVisibility(View.GONE);
                mDataBinding.r.setVisibility(View.VISIBLE);
                mDataBinding.l.setVisibility(View.GONE);
                mDataBinding.e.setVisibility(View.GONE);
                mDataBinding.o.setVisibility(View.GONE);
            } else {
                // Slot 0 is never emptied. When it holds the only clip, delete is refused before
                // setPlayer, which keeps setPlayer's precondition.
                ToastUtils.showShort(R.string.split_tip1);
                return;
            }
            setPlayer();
        } else if (id == R.id.ivSplitDelete2) {
            if (!TextUtils.isEmpty(listPath.get(3))) {
                // [A, B, C, D] becomes [A, B, D, C], then [A, C, D, B], and slot 3 is cleared,
                // which gives [A, C, D, ""]. Only slots 1 and 2 need new images.
                Collections.swap(listPath, 2, 3);
                Collections.swap(listPath, 1, 3);
                listPath.set(3, "");
                Glide.with(this).load(listPath.get(1)).into(mDataBinding.k);
                Glide.with(this).load(listPath.get(2)).into(mDataBinding.l);

                mDataBinding.s.setVisibility(View.VISIBLE);
                mDataBinding.m.setVisibility(View.GONE);
                mDataBinding.f.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(listPath.get(2))) {
                // [A, B, C, ""] becomes [A, C, B, ""] and slot 2 is cleared, which gives [A, C,
                // "", ""].
                Collections.swap(listPath, 1, 2);
                listPath.set(2, "");
                Glide.with(this).load(listPath.get(1)).into(mDataBinding.k);

                mDataBinding.r.setVisibility(View.VISIBLE);
                mDataBinding.l.setVisibility(View.GONE);
                mDataBinding.e.setVisibility(View.GONE);
                mDataBinding.i.setVisibility(View.GONE);
                mDataBinding.s.setVisibility(View.VISIBLE);
                mDataBinding.m.setVisibility(View.GONE);
                mDataBinding.f.setVisibility(View.GONE);
                mDataBinding.p.setVisibility(View.GONE);
            } else {
                // Only slots 0 and 1 can be filled here, so clearing slot 1 leaves just slot 0.
                listPath.set(1, "");

                mDataBinding.q.setVisibility(View.VISIBLE);
                mDataBinding.k.setVisibility(View.GONE);
                mDataBinding.d.setVisibility(View.GONE);
                mDataBinding.h.setVisibility(View.GONE);
                mDataBinding.r.setVisibility(View.VISIBLE);
                mDataBinding.l.setVisibility(View.GONE);
                mDataBinding.e.setVisibility(View.GONE);
                mDataBinding.o.setVisibility(View.GONE);
            }
            setPlayer();
        } else if (id == R.id.ivSplitDelete3) {
            if (!TextUtils.isEmpty(listPath.get(3))) {
                // [A, B, C, D] becomes [A, B, D, C] and slot 3 is cleared, which gives [A, B, D,
                // ""].
                Collections.swap(listPath, 2, 3);
                listPath.set(3, "");
                Glide.with(this).load(listPath.get(2)).into(mDataBinding.l);

                mDataBinding.s.setVisibility(View.VISIBLE);
                mDataBinding.m.setVisibility(View.GONE);
                mDataBinding.f.setVisibility(View.GONE);
            } else {
                listPath.set(2, "");

                mDataBinding.r.setVisibility(View.VISIBLE);
                mDataBinding.l.setVisibility(View.GONE);
                mDataBinding.e.setVisibility(View.GONE);
                mDataBinding.i.setVisibility(View.GONE);
                mDataBinding.s.setVisibility(View.VISIBLE);
                mDataBinding.m.setVisibility(View.GONE);
                mDataBinding.f.setVisibility(View.GONE);
                mDataBinding.p.setVisibility(View.GONE);
            }
            setPlayer();
        } else if (id == R.id.ivSplitDelete4) {
            // The last slot has nothing after it to shift, so it is only cleared and its views are
            // reset.
            listPath.set(3, "");

            mDataBinding.s.setVisibility(View.VISIBLE);
            mDataBinding.m.setVisibility(View.GONE);
            mDataBinding.f.setVisibility(View.GONE);
            setPlayer();
        } else if (id == R.id.ivVideoPlay) {
            // isPlaying decides the toggle. Pausing also stops the time refresh, so the shown
            // position stays where it paused.
            if (mDataBinding.u.isPlaying()) {
                mDataBinding.n.setImageResource(R.drawable.icon_bf);
                mDataBinding.u.pause();
                stopTime();
            } else {
                mDataBinding.n.setImageResource(R.drawable.icon_zt);
                mDataBinding.u.start();
                startTime();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the self-reposting time task, so it no longer runs and touches the binding after
        // the screen is destroyed.
        stopTime();
    }
}
