/*
 * Lists the file paths of the device's videos, newest added first, and hands the tapped one to a
 * tool chosen by the static kind. Most tools receive the path through a static field of their
 * screen before it starts. KIND_SPLIT_SLOT instead returns the path to the caller as a result.
 */
package flc.ast.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.SelVideoAdapter;
import flc.ast.databinding.ActivitySelVideoBinding;

import java.util.ArrayList;
import java.util.List;

import xiaohuli.jianji.shengl.R;

/**
 * Lists the device's videos, newest first, and hands the picked one to the tool that kind names.
 */
public class SelVideoActivity extends BaseAc<ActivitySelVideoBinding> {

    /**
     * Only these values are handled on tap; any other kind just finishes the picker without
     * opening anything.
     */
    public static final int KIND_EDIT = 1, KIND_FORMAT = 2, KIND_AVI = 3, KIND_ROTATE = 4, KIND_SPLIT = 5, KIND_SPLIT_SLOT = 7;

    /** Set before this screen opens. KIND_SPLIT_SLOT returns the path as extra "VIDEO_PATH". */
    public static int kind = KIND_SPLIT;

    private SelVideoAdapter adapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_video;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.rvSelVideo.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelVideoAdapter();
        adapter.setOnItemClickListener(this);
        mDataBinding.rvSelVideo.setAdapter(adapter);
    }

    @Override
    public void initData() {
        List<String> paths = new ArrayList<>();
        // The projection holds only the DATA column, so index 0 below is the path;
        // try-with-resources closes the cursor, and a null cursor leaves the list empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        adapter.setList(paths);
        // The empty hint shows exactly when the query found no videos.
        mDataBinding.tvSelVideoEmpty.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The parameter shadows the field, so this.adapter names the SelVideoAdapter whose string
        // item is the path.
        String path = this.adapter.getItem(position);
        switch (kind) {
            case KIND_SPLIT_SLOT:
                setResult(RESULT_OK, new Intent().putExtra("VIDEO_PATH", path));
                break;
            case KIND_SPLIT:
                // Stays below the join screen, which sets kind back to KIND_SPLIT when it is left.
                VideoSplitActivity.videoPath = path;
                startActivity(VideoSplitActivity.class);
                return;
            case KIND_EDIT:
                VideoEditActivity.videoPath = path;
                startActivity(VideoEditActivity.class);
                break;
            case KIND_FORMAT:
            case KIND_AVI:
                VideoFormatActivity.videoPath = path;
                // isFormat is true only for KIND_AVI (3); KIND_FORMAT (2) leaves it false.
                VideoFormatActivity.isFormat = kind == KIND_AVI;
                startActivity(VideoFormatActivity.class);
                break;
            case KIND_ROTATE:
                VideoRotateActivity.videoPath = path;
                startActivity(VideoRotateActivity.class);
                break;
        }
        // Every case but KIND_SPLIT ends here and removes the picker from the back stack; for
        // KIND_SPLIT_SLOT this delivers the result to the caller.
        finish();
    }
}
