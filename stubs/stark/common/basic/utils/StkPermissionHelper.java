/*
 * Stand-in for the maker's utility library (stark.common.basic), written for this project from its
 * callers: asks for runtime permissions through a small helper screen and reports the answer.
 */
package stark.common.basic.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class StkPermissionHelper {

    public abstract static class ACallback {
        public void onGranted() {
        }

        /** {@code always}: the user asked not to be asked again. */
        public void onDenied(boolean always) {
        }
    }

    private static String[] pending;
    private static ACallback pendingCallback;
    private final String[] permissions;
    private String desc = "";
    private ACallback callback;

    private StkPermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }

    public static StkPermissionHelper permission(String... permissions) {
        return new StkPermissionHelper(permissions);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        boolean granted = true;
        for (String p : permissions) {
            granted &= FileUtil.app().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        pending = permissions;
        pendingCallback = callback;
        FileUtil.app().startActivity(new Intent(FileUtil.app(), PermissionActivity.class)
                .putExtra("desc", desc).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Shows why the permissions are wanted and asks the system for them. */
    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText(getIntent().getStringExtra("desc"));
            setContentView(text);
            requestPermissions(pending, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            boolean always = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    always |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            ACallback callback = pendingCallback;
            pendingCallback = null;
            finish();
            if (granted) callback.onGranted();
            else callback.onDenied(always);
        }
    }
}
