/*
 * Downloads an APK named by the "download_url" extra on the IntentService worker thread. It
 * streams the file to a fixed name in the app cache directory while a DownloadNotifier shows
 * percent progress. When the stream ends it opens the package installer on the file and then shows
 * completion. Any exception is logged and ends the work, and both streams are closed in finally.
 */
package com.xk.sup.download;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XkDownloadService extends IntentService {


    public XkDownloadService() {
        super("XkDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        DownloadNotifier notifier = new DownloadNotifier(this);

        // A missing extra yields null, so new URL throws and the catch only logs it.
        String downloadUrl = intent.getStringExtra("download_url");
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // Returns -1 when the server sends no length, and the length > 0 check below then
            // reports 0 instead of dividing.
            long length = conn.getContentLength();
            long current = 0;
            inputStream = conn.getInputStream();
            File file = new File(getCacheDirectory(this), "lzxw.apk");
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 10];
            int ch = 0;
            int p = 0;
            while ((ch = inputStream.read(buffer)) != -1) {
                current += ch;
                fileOutputStream.write(buffer, 0, ch);
                // Multiplying by 100L first keeps the product in long, so large files cannot
                // overflow. For example, 5,120,000 of 10,240,000 bytes gives 512,000,000 /
                // 10,240,000 = 50.
                int percent = length > 0 ? (int) ((100l * current) / length) : 0;
                // The notification is updated only when the whole percent changes, not on every 10
                // KB read.
                if (p != percent) {
                    notifier.showProgress(percent);
                }
                p = percent;
            }
            // install
            installApk(this, file);
            // Completion is shown once the installer activity has been started, not after the
            // install finishes.
            notifier.showComplete();
        } catch (Exception e) {
            Log.e("XkDownloadService", "download apk file error:" + e.getMessage());
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }catch (IOException ex){}
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
        }
    }
    private File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    private void installApk(Context context,File file){
        context.startActivity(buildInstallIntent(context,file));
    }

    private Intent buildInstallIntent(Context context,File file){
        Intent intent=new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the context here is a Service, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // Above API 23 the file is shared as a content URI from the provider whose authority is
        // the package name plus ".update.provider", with read access granted to the installer.
        // Older levels use a plain file URI.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            uri= FileProvider.getUriForFile(context,context.getPackageName()+ ".update.provider",file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri,"application/vnd.android.package-archive");
        }else{
            uri=makeFileReadableUri(file);
            intent.setDataAndType(uri,"application/vnd.android.package-archive");
        }
        return intent;
    }

    private Uri makeFileReadableUri(File file) {
        try {
            // chmod 644 makes the cache file readable by the installer through the file URI. The
            // process is not waited on, and an IOException is ignored.
            new ProcessBuilder(new String[]{"chmod", "644", file.toString()}).start();
        } catch (IOException e) {
        }
        return Uri.fromFile(file);
    }
}
