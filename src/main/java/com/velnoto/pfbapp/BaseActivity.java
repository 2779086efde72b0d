package com.velnoto.pfbapp;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base screen: asks for missing permissions and gives the folder for the engine's debug files.
 */
public class BaseActivity extends Activity {

    private static final int BASE_PERMISSION_REQUEST_CODE = 1000;

    /**
     * Returns true when every permission is granted; otherwise asks for the missing ones and
     * returns false.
     */
    protected boolean requestPermission(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        requestPermissions(missing.toArray(new String[0]), BASE_PERMISSION_REQUEST_CODE);
        return false;
    }

    protected String getDebugPath() {
        File dir = getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
