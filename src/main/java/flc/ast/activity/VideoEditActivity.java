/*
 * Single-screen video editor. The video at the static videoPath is loaded, and the trim, filter,
 * sticker, text, music and background tools each produce a new file under /myTemp and point
 * videoPath at it. oldPath holds the file last loaded through setPlayer. Cancel, and every tab
 * switch through clearView, reload from oldPath, while the trim and filter confirms reach
 * setPlayer and so move it forward. Sticker and text edits draw a PNG capture of an overlay view
 * onto the video, and the listener and callback classes in this package finish each EpEditor run
 * on the UI thread. A repeating handler task shows elapsed and total time, and save copies the
 * current file into /myRecord and to public storage before going home.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.ColorAdapter;
import flc.ast.adapter.VideoFilterAdapter;
import flc.ast.adapter.VideoStickerAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.bean.FilterBean;
import flc.ast.bean.StickerBean;
import flc.ast.databinding.ActivityVideoEditBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import xiaohuli.jianji.shengl.R;

/**
 * Of the methods taken from interface a, only the two clip-slider callbacks do anything; the split
 * and crop ones are empty.
 */
public class VideoEditActivity extends BaseAc<ActivityVideoEditBinding> implements com.banshengyanyu.bottomtrackviewlib.interfaces.a {

    /**
     * Path of the video being edited. Being static, it is read and replaced directly by the
     * listener and callback classes in this package, and initData loads nothing while it is empty.
     */
    public static String videoPath = "";
    /**
     * Path last loaded through setPlayer. Cancel and clearView copy it back into videoPath, so any
     * later change made only to videoPath is replaced on the next tab switch or cancel.
     */
    private String oldPath = "";

    private final Handler mHandler = new Handler();

    /**
     * Refreshes the elapsed/total label and reposts itself every 500 ms, so once posted it keeps
     * running until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.P.setText(TimeUtil.getMmss(mDataBinding.Q.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * Set in setPlayer from MediaUtil.getDuration; shown with the same TimeUtil.getMmss format as
     * the current position and given to the track in setCut as the full clip range.
     */
    private long videoLength;
    // 0 剪辑, 1 滤镜, 2 贴纸, 3 文字, 4 音乐, 5 背景
    private int kind = 0;
    private VideoFilterAdapter filterAdapter;
    /**
     * Index of the highlighted filter, whose flag is cleared on the next pick; starts at 0 to
     * match the one filter built with selected true.
     */
    private int oldFilterPos = 0;
    private VideoStickerAdapter stickerAdapter;
    /**
     * No sticker starts selected, so the first pick only clears the already false flag of item 0.
     */
    private int oldStickerPos = 0;
    private ColorAdapter textAdapter;
    /**
     * Highlighted text colour; 0 matches the first colour, which is built as selected.
     */
    private int oldTextPos = 0;
    private ColorAdapter bgAdapter;
    /**
     * Highlighted background colour, kept the same way as oldTextPos.
     */
    private int oldBgPos = 0;
    /**
     * Hex colour given to Color.parseColor for the preview and to EpEditor.insertBgColor; initData
     * sets it to the first listed colour, "#FFFFFF".
     */
    private String bgColor = "";
    /**
     * Audio file for the music tool; empty or null means none is picked, and the confirm then
     * returns without a message.
     */
    private String musicPath = "";
    /**
     * Set by the prepared listener from setSticker, which the sticker and text tabs both install.
     * They size the image that the text and sticker callbacks draw over the video, so they stay 0
     * until one of those tabs has been opened and the video has been prepared.
     */
    int videoWidth, videoHeight;
    /**
     * The player's layout listener from the last setSticker call, taken off before the next one
     * is added so that opening the tabs again does not stack copies.
     */
    private View.OnLayoutChangeListener stickerLayoutListener;
    /**
     * Trim bounds reported by the clip-slider callbacks; while both are still 0, cutVideo refuses
     * to run.
     */
    private long tailorStartTime, tailorEndTime;

    @Override
    public int onCreate() {
        return R.layout.activity_video_edit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005 is the request code used when the music picker is opened from llMusicSel.
        if (resultCode == RESULT_OK && requestCode == 1005) {
            // Null when the media store has no matching audio row or the document cannot be read.
            // The music tool then treats the track as not picked.
            String path = getFilePathFromContentUri(data.getData());
            musicPath = path;
            mDataBinding.N.setText(FileUtils.getFileName(path));
            mDataBinding.M.setVisibility(View.GONE);
            mDataBinding.N.setVisibility(View.VISIBLE);
            mDataBinding.m.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a picked document URI to a file path. A media provider id is split on ":" and the part
     * after it is used as the row _ID of the audio media store, so "audio:42" looks up _ID 42. A
     * track from any other provider is copied, under its own name, into a new /myTemp folder.
     */
    private String getFilePathFromContentUri(Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        if (!"com.android.providers.media.documents".equals(uri.getAuthority())) {
            // Falls back to the document id as the file name when the provider returns no
            // display-name row.
            String name = docId;
            try (Cursor names = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (names != null && names.moveToFirst()) name = names.getString(0);
            }
            // getName keeps only the last path segment, so a display name like "a/b.mp3" still
            // lands in the new folder as "b.mp3".
            File copy = new File(FileUtil.generateFilePath("/myTemp", ""), new File(name).getName());
            try {
                // A failed stream copy returns null, the same as a missing file.
                return FileIOUtils.writeFileFromIS(copy, getContentResolver().openInputStream(uri)) ? copy.getPath() : null;
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        String id = docId.split(":")[1];
        String[] projection = {MediaStore.Audio.Media.DATA};
        String selection = MediaStore.Audio.Media._ID + "=?";
        String[] selectionArgs = {id};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

        String filePath = null;
        if (cursor != null) {
            // With no matching row the path stays null.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath;
    }

    @Override
    public void initView() {
        mDataBinding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.j.setOnClickListener(this);
        mDataBinding.o.setOnClickListener(this);

        mDataBinding.e.setOnClickListener(this);
        mDataBinding.f.setOnClickListener(this);
        mDataBinding.r.setOnClickListener(this);
        mDataBinding.s.setOnClickListener(this);
        mDataBinding.u.setOnClickListener(this);
        mDataBinding.v.setOnClickListener(this);
        mDataBinding.t.setOnClickListener(this);
        mDataBinding.q.setOnClickListener(this);
        mDataBinding.w.setOnClickListener(this);
        mDataBinding.m.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // Without a source path nothing is loaded: no player, no track and none of the adapters.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }

        // setPlayer must run first, since it sets the videoLength that setCut reads.
        setPlayer();

        // The trim tool is the one shown at start, matching kind 0.
        mDataBinding.p.setVisibility(View.VISIBLE);
        setCut();

        // Each entry's filter string goes to EpVideo.addFilter in addFilter; the first entry's is
        // empty, which onItemClickCallback treats as plain playback of oldPath with no editor run.
        List<FilterBean> filterList = new ArrayList<>();
        filterList.add(new FilterBean(R.drawable.kp_wu, "", "无", "#00000000", true));
        filterList.add(new FilterBean(R.drawable.lvjing1, "lutyuv='u=128:v=128'", "素描", "#50323333", false));
        filterList.add(new FilterBean(R.drawable.yuantu, "hue='h=60:s=-3'", "鲜明", "#50C376F3", false));
        filterList.add(new FilterBean(R.drawable.yuantu, "lutyuv='y=maxval+minval-val:u=maxval+minval-val:v=maxval+minval-val'", "底片", "#6F7171", false));
        filterList.add(new FilterBean(R.drawable.yuantu, "lutyuv=y=negval", "亮度负片", "#50505151", false));
        filterList.add(new FilterBean(R.drawable.yuantu, "lutyuv='u=128:v=128'", "灰度", "#50999999", false));
        filterList.add(new FilterBean(R.drawable.yuantu, "lutyuv='y=2*val'", "亮度燃烧", "#50513232", false));
        filterList.add(new FilterBean(R.drawable.yuantu, "unsharp", "锐化", "#50787A7A", false));
        mDataBinding.B.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new VideoFilterAdapter();
        mDataBinding.B.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);
        filterAdapter.setList(filterList);


        // Stickers are plain drawables; picking one adds its decoded bitmap in
        // onItemClickCallback.
        List<StickerBean> stickerList = new ArrayList<>();
        stickerList.add(new StickerBean(R.drawable.iv_tz1, false));
        stickerList.add(new StickerBean(R.drawable.iv_tz2, false));
        stickerList.add(new StickerBean(R.drawable.iv_tz3, false));
        stickerList.add(new StickerBean(R.drawable.iv_tz4, false));
        stickerList.add(new StickerBean(R.drawable.iv_tz5, false));
        stickerList.add(new StickerBean(R.drawable.iv_tz6, false));
        stickerList.add(new StickerBean(R.drawable.iv_tz7, false));
        stickerList.add(new StickerBean(R.drawable.iv_tz8, false));
        stickerList.add(new StickerBean(R.drawable.iv_tz9, false));
        stickerList.add(new StickerBean(R.drawable.iv_tz10, false));
        mDataBinding.C.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new VideoStickerAdapter();
        mDataBinding.C.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(this);
        stickerAdapter.setList(stickerList);

        List<ColorBean> textList = new ArrayList<>();
        textList.add(new ColorBean("#FFFFFF", true));
        textList.add(new ColorBean("#D8D8D8", false));
        textList.add(new ColorBean("#2D2D2D", false));
        textList.add(new ColorBean("#FF8F8F", false));
        textList.add(new ColorBean("#FFBE46", false));
        textList.add(new ColorBean("#FFEB47", false));
        textList.add(new ColorBean("#9BDC3D", false));
        textList.add(new ColorBean("#45C965", false));
        textList.add(new ColorBean("#4FADB6", false));
        textList.add(new ColorBean("#3C49DD", false));
        textList.add(new ColorBean("#6140AA", false));
        textList.add(new ColorBean("#C050DE", false));
        textList.add(new ColorBean("#E74F8E", false));
        textList.add(new ColorBean("#C82222", false));
        mDataBinding.D.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        textAdapter = new ColorAdapter();
        mDataBinding.D.setAdapter(textAdapter);
        textAdapter.setOnItemClickListener(this);
        textAdapter.square = false;
        textAdapter.setList(textList);
        // Starts with the colour of the first, preselected entry, so the text and the highlight
        // agree.
        mDataBinding.O.setTextColor(Color.parseColor(textList.get(0).color)); // 文字颜色

        // Copies every edit of b into O as it is typed, so the captured text image matches the
        // input.
        mDataBinding.b.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDataBinding.O.setText(s.toString()); // 文字
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        List<ColorBean> bgList = new ArrayList<>();
        bgList.add(new ColorBean("#FFFFFF", true));
        bgList.add(new ColorBean("#D8D8D8", false));
        bgList.add(new ColorBean("#2D2D2D", false));
        bgList.add(new ColorBean("#FF8F8F", false));
        bgList.add(new ColorBean("#FFBE46", false));
        bgList.add(new ColorBean("#FFEB47", false));
        bgList.add(new ColorBean("#9BDC3D", false));
        bgList.add(new ColorBean("#45C965", false));
        bgList.add(new ColorBean("#4FADB6", false));
        bgList.add(new ColorBean("#3C49DD", false));
        bgList.add(new ColorBean("#6140AA", false));
        bgList.add(new ColorBean("#C050DE", false));
        bgList.add(new ColorBean("#E74F8E", false));
        bgList.add(new ColorBean("#C82222", false));
        mDataBinding.A.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        bgAdapter = new ColorAdapter();
        mDataBinding.A.setAdapter(bgAdapter);
        bgAdapter.setOnItemClickListener(this);
        bgAdapter.square = true;
        bgAdapter.setList(bgList);
        // textList and bgList both start with "#FFFFFF", so this equals the preselected background
        // colour.
        bgColor = textList.get(0).color;
    }

    /**
     * 剪辑功能
     */
    private void setCut() {
        // Resets the duration label to the full length and gives the track the whole video, 0 to
        // videoLength, before registering this activity for slider changes.
        mDataBinding.F.setText(TimeUtil.getMmss(videoLength));
        mDataBinding.a.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.a.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.a.a(videoPath, videoLength, true, 0, videoLength, 1.0f);
        mDataBinding.a.setClipVideoListener(this);
    }

    /**
     * 播放器设置
     */
    final void setPlayer() {
        // Setting oldPath here makes every setPlayer call the point at which the current file
        // becomes the one that cancel and clearView return to.
        videoLength = MediaUtil.getDuration(videoPath);
        oldPath = videoPath;
        mDataBinding.P.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
        mDataBinding.Q.setVideoPath(videoPath);
        // Starts from position 1; the completion listener seeks back to the same position for
        // replay.
        mDataBinding.Q.seekTo(1);
        mDataBinding.Q.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.P.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
                mDataBinding.o.setImageResource(R.drawable.icon_bf);
                mp.seekTo(1);
                // The label is stopped on completion and the play icon shown, leaving ivVideoPlay
                // ready to start again.
                stopTime();
            }
        });
        mDataBinding.o.setImageResource(R.drawable.icon_zt);
        mDataBinding.Q.start();
        startTime();
        // Installed after start; setSticker later sets its own prepared listener in place of this
        // one.
        mDataBinding.Q.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }
        });
    }


    /**
     * Each call posts the task again without checking for a running chain; stopTime removes all
     * pending posts of it at once.
     */
    final void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Returns every tab to its idle state: grey labels and off icons, all tool panels hidden, the
     * background frame reset, then the video reloaded from oldPath.
     */
    private void clearView() {
        mDataBinding.H.setTextColor(Color.parseColor("#7E7B83"));
        mDataBinding.g.setImageResource(R.drawable.sp_cj2);
        mDataBinding.I.setTextColor(Color.parseColor("#7E7B83"));
        mDataBinding.h.setImageResource(R.drawable.sp_lj2);
        mDataBinding.K.setTextColor(Color.parseColor("#7E7B83"));
        mDataBinding.k.setImageResource(R.drawable.sp_tz2);
        mDataBinding.L.setTextColor(Color.parseColor("#7E7B83"));
        mDataBinding.l.setImageResource(R.drawable.sp_wz2);
        mDataBinding.J.setTextColor(Color.parseColor("#7E7B83"));
        mDataBinding.i.setImageResource(R.drawable.sp_yy1);
        mDataBinding.G.setTextColor(Color.parseColor("#7E7B83"));
        mDataBinding.d.setImageResource(R.drawable.sp_bj2);

        mDataBinding.p.setVisibility(View.GONE);
        mDataBinding.B.setVisibility(View.GONE);
        mDataBinding.C.setVisibility(View.GONE);
        mDataBinding.n.setVisibility(View.GONE);
        mDataBinding.x.setVisibility(View.GONE);
        mDataBinding.O.setVisibility(View.GONE);
        mDataBinding.y.setVisibility(View.GONE);
        mDataBinding.A.setVisibility(View.GONE);

        // 0 dp is 0 px at any density, so this removes the frame that setBg adds.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        mDataBinding.z.setPadding(padding, padding, padding, padding);
        mDataBinding.z.setBackgroundColor(Color.parseColor("#00000000")); // 默认透明

        // Any change that reached only videoPath is replaced by oldPath here, and setPlayer
        // restarts playback from it.
        videoPath = oldPath;
        setPlayer();
    }

    /**
     * 保存
     */
    private void saveVideo() {
        // The dialog is shown first and the copy starts 1000 ms later on a fresh Handler.
        showDialog(getString(R.string.save_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Writes a new file under /myRecord and separately copies the current
                        // video to public storage; accept does not use the emitted path.
                        String path = FileUtil.generateFilePath("/myRecord", ".mp4");
                        FileUtils.copy(videoPath, path);
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, videoPath);
                        emitter.onNext(path);
                    }

                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_to_create_record);
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the play icon and the label timer are reset when the screen stops.
        mDataBinding.o.setImageResource(R.drawable.icon_bf);
        stopTime();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivEditCancel:
                // Reloads oldPath, undoing changes that replaced only videoPath since the last
                // setPlayer call.
                videoPath = oldPath;
                setPlayer();
                break;
            case R.id.ivEditSave:
                saveVideo();
                break;
            case R.id.ivVideoPlay:
                // Toggles playback and keeps the icon and the label timer in step with it.
                if (mDataBinding.Q.isPlaying()) {
                    mDataBinding.o.setImageResource(R.drawable.icon_bf);
                    mDataBinding.Q.pause();
                    stopTime();
                } else {
                    mDataBinding.o.setImageResource(R.drawable.icon_zt);
                    mDataBinding.Q.start();
                    startTime();
                }
                break;
            case R.id.ivEditCom:
                // kind is set by the tab last opened, so the confirm applies that tool.
                switch (kind) {
                    case 0:
                        cutVideo();
                        break;
                    case 1:
                        filterVideo();
                        break;
                    case 2:
                        // Null and empty sticker lists both stop here with a prompt.
                        if (mDataBinding.n.stickers == null || (mDataBinding.n.stickers != null && mDataBinding.n.stickers.size() <= 0)) {
                            ToastUtils.showShort(R.string.please_sel_sticker);
                            return;
                        } else {
                            // The helper tool is hidden first and the capture waits 500 ms, so the
                            // image taken of n is drawn without it.
                            mDataBinding.n.setShowHelpToolFlag(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stickerVideo();
                                }
                            }, 500);
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(mDataBinding.b.getText().toString())) {
                            ToastUtils.showShort(R.string.please_input_text);
                            return;
                        } else {
                            // Same order as stickers: hide the help box, then capture O after 500
                            // ms.
                            mDataBinding.O.setShowHelpBox(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    textVideo();
                                }
                            }, 500);
                        }
                        break;
                    case 4:
                        // TextUtils.isEmpty also covers the null path from a failed pick, and this
                        // case returns without a message.
                        if (TextUtils.isEmpty(musicPath)) {
                            return;
                        } else {
                            musicVideo();
                        }
                        break;
                    case 5:
                        // No check is made here, as bgColor holds a colour once initData has run.
                        bgVideo();
                        break;
                }
                break;
            case R.id.llEditCut:
                // clearView reloads the video and so updates videoLength before setCut rebuilds
                // the track from it.
                clearView();
                mDataBinding.g.setImageResource(R.drawable.sp_cj);
                mDataBinding.H.setTextColor(Color.parseColor("#FFFFFF"));
                kind = 0;
                mDataBinding.p.setVisibility(View.VISIBLE);
                setCut();
                break;
            case R.id.llEditFilter:
                clearView();
                mDataBinding.h.setImageResource(R.drawable.sp_lj);
                mDataBinding.I.setTextColor(Color.parseColor("#FFFFFF"));
                kind = 1;
                mDataBinding.B.setVisibility(View.VISIBLE);
                break;
            case R.id.llEditSticker:
                clearView();
                mDataBinding.k.setImageResource(R.drawable.sp_tz);
                mDataBinding.K.setTextColor(Color.parseColor("#FFFFFF"));
                kind = 2;
                mDataBinding.C.setVisibility(View.VISIBLE);
                mDataBinding.n.setVisibility(View.VISIBLE);
                // Runs after clearView, whose setPlayer installs its own prepared listener, so the
                // size listener is set last.
                setSticker();
                break;
            case R.id.llEditText:
                clearView();
                mDataBinding.l.setImageResource(R.drawable.sp_wz);
                mDataBinding.L.setTextColor(Color.parseColor("#FFFFFF"));
                kind = 3;
                mDataBinding.x.setVisibility(View.VISIBLE);
                mDataBinding.O.setVisibility(View.VISIBLE);
                // Sizes O to the video view and records the video size, as for stickers.
                setSticker();
                break;
            case R.id.llEditMusic:
                clearView();
                mDataBinding.i.setImageResource(R.drawable.sp_yy2);
                mDataBinding.J.setTextColor(Color.parseColor("#FFFFFF"));
                kind = 4;
                mDataBinding.y.setVisibility(View.VISIBLE);
                break;
            case R.id.llMusicSel:
                // Opens the system document picker for audio; the result returns to
                // onActivityResult under request code 1005.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("audio/*");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 1005);
                break;
            case R.id.ivMusicDel:
                // Clears the pick and returns the music panel to its empty state.
                musicPath = "";
                mDataBinding.N.setText("");
                mDataBinding.M.setVisibility(View.VISIBLE);
                mDataBinding.N.setVisibility(View.GONE);
                mDataBinding.m.setVisibility(View.GONE);
                break;
            case R.id.llEditBg:
                clearView();
                mDataBinding.d.setImageResource(R.drawable.sp_bj);
                mDataBinding.G.setTextColor(Color.parseColor("#FFFFFF"));
                kind = 5;
                mDataBinding.A.setVisibility(View.VISIBLE);
                // Shows the current bgColor around z at once, before any editor run.
                setBg();
                break;
        }
    }

    /**
     * 剪辑操作
     */
    private void cutVideo() {
        // Both bounds at 0 means no slider has been moved; a trim from 0 to 5000 still passes
        // because only one bound is 0.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort(R.string.cut_tip);
            return;
        }
        com.stark.ve.a.a.b(videoPath, tailorStartTime, tailorEndTime, new com.stark.ve.core.b() {
            @Override
            public void a(int i) {
                // Each progress value i is shown as a whole percent in the same dialog.
                showDialog(getString(R.string.cut_ing) + i + "%");
            }

            @Override
            public void onSuccess(String path) {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The trimmed output is copied to a fresh /myTemp file, and that copy
                        // becomes videoPath.
                        String newPath = FileUtil.generateFilePath("/myTemp", ".mp4");
                        FileUtils.copy(path, newPath);
                        emitter.onNext(newPath);
                    }

                    @Override
                    public void accept(String newPath) {
                        dismissDialog();
                        videoPath = newPath;
                        // setPlayer commits the trim to oldPath, and setCut rebuilds the track for
                        // the new length.
                        setPlayer();
                        setCut();
                    }
                });
            }

            @Override
            public void b(final String errorMsg) {
                // errorMsg is not shown; the user only sees the generic failure toast.
                dismissDialog();
                ToastUtils.showShort(R.string.cut_def);
            }
        });
    }

    /**
     * The filtered file is already in videoPath from addFilter, so confirming copies it to a new
     * /myTemp file and commits that through setPlayer; with no filter picked, the copy is of
     * oldPath itself.
     */
    private void filterVideo() {
        showDialog(getString(R.string.set_filter_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String newPath = FileUtil.generateFilePath("/myTemp", ".mp4");
                FileUtils.copy(videoPath, newPath);
                emitter.onNext(newPath);
            }

            @Override
            public void accept(String path) {
                dismissDialog();
                videoPath = path;
                setPlayer();
            }
        });
    }

    /**
     * Runs the editor on videoPath, which onItemClickCallback has just reset to oldPath, writing
     * to a new /myTemp file that VideoEditFilterListener plays when done.
     */
    private void addFilter(String filter) {
        showDialog(getString(R.string.set_filter_ing));
        EpVideo epVideo = new EpVideo(videoPath);
        epVideo.addFilter(filter);
        String path = FileUtil.generateFilePath("/myTemp", ".mp4", videoPath);
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(path);
        EpEditor.exec(epVideo, outputOption, new VideoEditFilterListener(this, path));
    }

    /**
     * 贴纸功能
     */
    private void setSticker() {
        // Records the decoded video size for the text and sticker callbacks, which use it as the
        // size of the overlay drawn at 0,0.
        mDataBinding.Q.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
        });
        mDataBinding.Q.removeOnLayoutChangeListener(stickerLayoutListener);
        mDataBinding.Q.addOnLayoutChangeListener(stickerLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The cast needs n to sit in a RelativeLayout. One params object is given to both
                // n and O, so the two overlays share the size taken from Q's layout bounds.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDataBinding.n.getLayoutParams();
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;
                mDataBinding.n.setLayoutParams(layoutParams);
                mDataBinding.O.setLayoutParams(layoutParams);
            }
        });
    }

    private void stickerVideo() {
        // The dialog is closed by VideoEditStickerCallback when the editor run ends.
        showDialog(getString(R.string.set_sticker_ing));
        RxUtil.create(new VideoEditStickerCallback(this));
    }

    /**
     * 文字功能
     */
    private void textVideo() {
        // Unlike stickerVideo, no dialog is opened here; the callback still dismisses one when the
        // run ends.
        RxUtil.create(new VideoEditTextCallback(this));
    }

    private void musicVideo() {
        String newPath = FileUtil.generateFilePath("/myTemp", ".mp4");
        // On success VideoEditMusicListener switches playback to newPath.
        EpEditor.music(videoPath, musicPath, newPath, 1f, 1f, new VideoEditMusicListener(this, newPath));
    }

    /**
     * 背景功能
     */
    private void setBg() {
        // 10 dp becomes pixels by screen density, for example 30 px at density 3.0; the padding
        // lets bgColor show as a frame around z.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mDataBinding.z.setPadding(padding, padding, padding, padding);
        mDataBinding.z.setBackgroundColor(Color.parseColor(bgColor)); // 背景颜色
    }

    private void bgVideo() {
        String newPath = FileUtil.generateFilePath("/myTemp", ".mp4");
        // Uses the bgColor last picked in the list; VideoEditBgListener plays newPath on success.
        EpEditor.insertBgColor(videoPath, 360, 360, bgColor, newPath, new VideoEditBgListener(this, newPath));
    }

    @Override
    public void clipLeftSliderChange(long videoLength, long tailorStartTime, long tailorEndTime, long previewStartTime, long previewEndTime) {
        // Both slider callbacks store the same pair, so either one leaves the latest bounds for
        // cutVideo.
        this.tailorStartTime = tailorStartTime;
        this.tailorEndTime = tailorEndTime;
        mDataBinding.E.setText("00:00");
        // The label shows the selected length; for example, start 2000 and end 7000 give
        // TimeUtil.getMmss(5000).
        mDataBinding.F.setText(TimeUtil.getMmss(tailorEndTime - tailorStartTime));
    }

    @Override
    public void clipRightSliderChange(long videoLength, long tailorStartTime, long tailorEndTime, long previewStartTime, long previewEndTime) {
        this.tailorStartTime = tailorStartTime;
        this.tailorEndTime = tailorEndTime;
        mDataBinding.E.setText("00:00");
        mDataBinding.F.setText(TimeUtil.getMmss(tailorEndTime - tailorStartTime));
    }

    @Override
    public void splitFirstSliderChange(long videoLength, long splitTime, long previewStartTime, long previewEndTime, long previewMiddleTime) {

    }

    @Override
    public void splitSecondSliderChange(long videoLength, long splitTime, long previewStartTime, long previewEndTime, long previewMiddleTime) {

    }

    @Override
    public void cropFirstLeftSliderChange(long width, long height, long x, long y, long previewY) {

    }

    @Override
    public void cropFirstRightSliderChange(long width, long height, long x, long y, long previewY) {

    }

    @Override
    public void cropSecondLeftSliderChange(long width, long height, long x, long y, long previewY) {

    }

    @Override
    public void cropSecondRightSliderChange(long width, long height, long x, long y, long previewY) {

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Each adapter keeps a single highlight: the old index is cleared and refreshed before the
        // new one is set.
        if (adapter == filterAdapter) {
            filterAdapter.getItem(oldFilterPos).selected = false;
            filterAdapter.notifyItemChanged(oldFilterPos);
            oldFilterPos = position;
            filterAdapter.getItem(position).selected = true;
            filterAdapter.notifyItemChanged(position);
            String filterStr = filterAdapter.getItem(position).filter;
            // The filter list stays disabled until VideoEditFilterSuccessRunnable or
            // VideoEditFilterFailedRunnable enables it again.
            mDataBinding.B.setEnabled(false); // 选中时禁止点击
            // Filters always start from oldPath, so picking one filter and then another applies
            // only the second, to the unfiltered video.
            videoPath = oldPath;
            if (TextUtils.isEmpty(filterStr)) {
                setPlayer();
            } else {
                addFilter(filterStr);
            }
        } else if (adapter == stickerAdapter) {
            stickerAdapter.getItem(oldStickerPos).selected = false;
            stickerAdapter.notifyItemChanged(oldStickerPos);
            oldStickerPos = position;
            stickerAdapter.getItem(position).selected = true;
            stickerAdapter.notifyItemChanged(position);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerAdapter.getItem(position).imageRes);
            // Each pick adds another bitmap to n; earlier stickers stay.
            mDataBinding.n.addSticker(bitmap);
        } else if (adapter == textAdapter) {
            textAdapter.getItem(oldTextPos).selected = false;
            textAdapter.notifyItemChanged(oldTextPos);
            oldTextPos = position;
            textAdapter.getItem(position).selected = true;
            textAdapter.notifyItemChanged(position);
            mDataBinding.O.setTextColor(Color.parseColor(textAdapter.getItem(position).color));
        } else if (adapter == bgAdapter) {
            bgAdapter.getItem(oldBgPos).selected = false;
            bgAdapter.notifyItemChanged(oldBgPos);
            oldBgPos = position;
            bgAdapter.getItem(position).selected = true;
            bgAdapter.notifyItemChanged(position);
            // Updates the preview at once; the frame from setBg's padding is only present while
            // the background tab is open.
            bgColor = bgAdapter.getItem(position).color;
            mDataBinding.z.setBackgroundColor(Color.parseColor(bgColor));
        }
    }
}
