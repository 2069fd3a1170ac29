/*
 * Presents a menu of five feature demos; four buttons open screens of this app and the 3D-effect
 * button opens an activity in a separate package. Every button first records a numbered analytics
 * label when the collection helper is present. When that package is missing, onResume and the 3D
 * button call checkOrInstallApk. It copies a bundled raw APK into the app's files directory and
 * passes its path to a background thread, which runs a package-manager install and then deletes
 * the copy. The volatile mIsApkInstalling flag, shared between the UI thread and that thread,
 * keeps installs from overlapping.
 */
package com.vivo.newfeaturedemo.v;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.vivo.newfeaturedemo.v.fingerprint.FastFingerprintActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MoreSurpriseActivity extends BaseActivity {
    private static final String TAG = "MoreSurpriseActivity";
    private static final String FILE_NAME_3 = "MusicEffectTest.apk";
    private static final String ANOTHER_DEMO_NAME_3 = "com.android.musiceffecttest";
    private static final String FILE_PATH_3 = Environment.getExternalStorageDirectory()
            + "/" + FILE_NAME_3;
    private Context mContext;
    private Toast mToast;

    /**
     * Set on the UI thread in installAnotherDemo and cleared on the install thread; volatile so
     * the cleared value is seen by later clicks and resumes without locking.
     */
    private volatile boolean mIsApkInstalling = false;
    private DemoAppDataCollectionUtils mDemoAppDataCollectionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DemoAppLog.d(TAG, "onCreate");

        Window window = getWindow();
        // Lets the layout extend past the screen bounds under the system bars, while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the white navigation bar colour
        // set below.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.WHITE);
        mContext = getApplicationContext();
        setContentView(R.layout.activity_more_surprise);

        // Fetched once; each click handler still null-checks it, so a null helper only skips the
        // analytics call and the navigation still happens.
        mDemoAppDataCollectionUtils = DemoAppDataCollectionUtils.getInstance(this);

        findViewById(R.id.button_smart_galley).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (mDemoAppDataCollectionUtils != null) {
                    mDemoAppDataCollectionUtils.collectDemoAppData(DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_6);
                }

                Intent intent = new Intent();
                intent.setClass(MoreSurpriseActivity.this, SmartGalleyActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.button_hifi).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (mDemoAppDataCollectionUtils != null) {
                    mDemoAppDataCollectionUtils.collectDemoAppData(DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_9);
                }

                Intent intent = new Intent();
                intent.setClass(MoreSurpriseActivity.this, ExtremeHiFiActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.button_3d_effection).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (mDemoAppDataCollectionUtils != null) {
                    mDemoAppDataCollectionUtils.collectDemoAppData(DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_8);
                }

                // While an install is running, neither the package check nor a new install
                // happens; the user gets a toast instead.
                if (!mIsApkInstalling) {
                    if (demoAppExists(ANOTHER_DEMO_NAME_3)) {
                        Intent intent = new Intent();
                        // Targets a component by package and class name, so it is started only
                        // after demoAppExists has confirmed the package is installed.
                        intent.setClassName(ANOTHER_DEMO_NAME_3,
                                "com.android.musiceffecttest.GalleryActivity");
                        startActivity(intent);
                    } else {
                        DemoAppLog.d(TAG, "demoApp not exists!");
                        // Starts the extract-and-install path at once instead of waiting for the
                        // next resume.
                        checkOrInstallApk();
                    }
                } else {
                    showToast(getString(R.string.apk_is_installing));
                }
            }
        });

        findViewById(R.id.button_eye_protection).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (mDemoAppDataCollectionUtils != null) {
                    mDemoAppDataCollectionUtils.collectDemoAppData(DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_10);
                }

                Intent intent = new Intent();
                intent.setClass(MoreSurpriseActivity.this, EyeProtectionModeActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.button_fast_fingerprint).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (mDemoAppDataCollectionUtils != null) {
                    mDemoAppDataCollectionUtils.collectDemoAppData(DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_7);
                }

                Intent intent = new Intent();
                intent.setClass(MoreSurpriseActivity.this, FastFingerprintActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen rechecks the other package, so an install that did not take,
        // or a later uninstall, leads to another attempt.
        checkOrInstallApk();
    }

    private void showToast(String text) {
        // One Toast is reused, so quick repeated messages replace the visible text instead of
        // queueing separate toasts.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    /**
     * Runs on every resume while the package is absent and no install is running. The install
     * thread deletes the copied file, so a later resume extracts the raw resource again if the
     * install did not take.
     */
    private void checkOrInstallApk() {
        if (!mIsApkInstalling && !demoAppExists(ANOTHER_DEMO_NAME_3)) {
            File file = new File(getFilesDir(), FILE_NAME_3);
            // A copy left by an earlier attempt is reused; only when none exists is the raw
            // resource extracted.
            if (!file.exists()) {
                DemoAppLog.d(TAG, "apk file do not exist, start to save");
                try {
                    saveApkToSDCard(R.raw.effection_demo, FILE_NAME_3);
                } catch (Throwable throwable) {
                    DemoAppLog.d(TAG, "save message error");
                }
            }
            // Checked again after the save, because saveApkToSDCard deletes the file on an I/O
            // error.
            if (file.exists()) {
                installAnotherDemo(file.getAbsolutePath());
            }
        }
    }

    private void installAnotherDemo(final String filePath) {
        DemoAppLog.d(TAG, "install another demo app");

        Thread installThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The result code of installSilent is not examined; deletion and the flag reset
                // happen whether or not the install succeeded.
                installSilent(filePath);
                deleteAnotherDemo(filePath);
                // Cleared last, so checkOrInstallApk stays blocked until the copied file has been
                // deleted.
                mIsApkInstalling = false;
            }
        });

        // The flag is set before the thread starts and covers both install and deletion, so the 3D
        // button shows the "installing" toast instead of starting a second install.
        mIsApkInstalling = true;
        installThread.start();
    }

    private void deleteAnotherDemo(String filePath) {

        File apkFile = new File(filePath);
        // The delete result is not checked; a file that remains is reused by the next
        // checkOrInstallApk instead of being extracted again.
        apkFile.delete();
    }

    private boolean demoAppExists(String packageName) {
        PackageManager pm = getPackageManager();
        if (pm != null) {
            try {
                // Flags 0 asks for basic info only; the call serves purely as an existence test,
                // with NameNotFoundException meaning the package is absent.
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                DemoAppLog.d(TAG, "the package : " + packageName + " Not found");
                return false;
            }
        } else {
            // Without a PackageManager the package counts as absent, which leads checkOrInstallApk
            // to attempt an install.
            return false;
        }
    }

    /**
     * Writes into the app's internal files directory, replacing any existing file of that name.
     * The whole resource is buffered in memory in 800-byte reads, then written in one call. I/O
     * errors are printed here and not rethrown; a failed write deletes the partial file.
     */
    public void saveApkToSDCard(int id, String name) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = getResources().openRawResource(id);
            File file = new File(getFilesDir(), name);
            fileOutputStream = new FileOutputStream(file);
            // Reads in 800-byte chunks; for example, a 2000-byte resource takes reads of 800, 800
            // and 400 bytes before read returns -1.
            byte[] buffer = new byte[800];
            int len = 0;
            outputStream = new ByteArrayOutputStream();
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            byte[] bytes = outputStream.toByteArray();
            fileOutputStream.write(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            new File(getFilesDir(), name).delete();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static int installSilent(String filePath) {
        File file = new File(filePath);
        // Returns 1 for a path that is empty, missing or not a regular file, before any process is
        // started.
        if (file.length() <= 0 || !file.exists() || !file.isFile()) {
            return 1;   //filePath is not exists
        }

        // -r replaces an existing installation of the package, and -i names this app's package as
        // the installer.
        String[] args = { "pm", "install", "-r", "-i", "com.vivo.newfeaturedemo.v", filePath };
        ProcessBuilder processBuilder = new ProcessBuilder(args);
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder errorMsg = new StringBuilder();
        int resultCode;
        try {
            process = processBuilder.start();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String sn;
            // Lines are appended without separators, so the later substring search sees the output
            // as one continuous string.
            while ((sn = successResult.readLine()) != null) {
                successMsg.append(sn);
            }

            // The error text is collected only for the log line below; it plays no part in the
            // result code.
            while ((sn = errorResult.readLine()) != null) {
                errorMsg.append(sn);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // The process is destroyed once both readers are closed; its exit code is never
                // consulted, so success is judged from the output text alone.
                process.destroy();
            }
        }

        // Returns 0 if standard output contains "Success" or "success" and 2 otherwise; if the
        // process cannot start, the output stays empty and the result is 2.
        if (successMsg.toString().contains("Success") || successMsg.toString().contains("success")) {
            resultCode = 0;  //install success
        } else {
            resultCode = 2;  //install fail
        }
        DemoAppLog.d(TAG, "successMsg:" + successMsg + ", ErrorMsg:" + errorMsg);
        return resultCode;
    }
}
