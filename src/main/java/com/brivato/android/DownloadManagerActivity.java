/*
 * Shows every download held by the shared download manager in a list and lets the user start, stop
 * or remove them one at a time or all at once. Each row's view holder is also that row's download
 * callback, so every progress, state or error event redraws the row through refresh(). The adapter
 * reads items straight from the manager by index, and drawing a row can also start its download. A
 * row whose download has finished removes its own entry from the manager and then reloads the
 * list, so finished items leave the screen on their own.
 */
package com.brivato.android;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivato.ApplicationStone;
import com.caltedex.android.R;
import com.stone.tools.FileUtils;
import com.xutils.download.DownloadInfo;
import com.xutils.download.DownloadManager;
import com.xutils.download.DownloadService;
import com.xutils.download.DownloadState;
import com.xutils.download.DownloadViewHolder;

import java.io.File;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class DownloadManagerActivity extends BaseActivity {
    private DownloadManager downloadManager;
    private DownloadListAdapter downloadListAdapter;
    private Context mContext;
    private ListView listViewDownloadFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext must be set before initControl, because the row holders created through the
        // adapter use it to load progress drawables.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader);
        mContext = this;

        // initView
        initControl();
    }

    private void initControl() {
        // initTitle
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationStone.getInstance().finishActivity();
                overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
            }
        });

        // for buttons
        findViewById(R.id.buttonDownloadStartAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reads straight from the manager and holds no copy, so
                // notifyDataSetChanged is enough to redraw the rows in their new states.
                downloadManager.startAllDownload();
                downloadListAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.buttonDownloadStopAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadManager.stopAllDownload();
                downloadListAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.buttonDownloadDeleteAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the database delete throws, the list is not refreshed and the rows on
                    // screen stay as they were.
                    downloadManager.removeAllDownload();
                    downloadListAdapter.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        // for listViewDownloadFiles
        listViewDownloadFiles =(ListView) findViewById(R.id.listViewDownloadFiles);
        // The listeners above use downloadManager only when clicked, so assigning it after they
        // are set is fine; the adapter's getCount also guards against null.
        downloadManager = DownloadService.getDownloadManager();
        downloadListAdapter = new DownloadListAdapter();
        listViewDownloadFiles.setAdapter(downloadListAdapter);
    }

    /**
     * Serves as both the row's view cache and the download callback; every event funnels into
     * refresh(), which reads all shown values from downloadInfo rather than from the event
     * arguments.
     */
    public class DownloadItemViewHolder extends DownloadViewHolder {
        TextView textViewDownloadName;
        TextView textViewDownloadSize;
        ProgressBar progressBarShow;
        ImageView imageViewDownloadControl;
        View viewDownloadShow;

        /**
         * Lets the anonymous downloadClick listener pass this holder as the callback, since inside
         * the listener "this" is the listener itself.
         */
        DownloadItemViewHolder self;

        public DownloadItemViewHolder(View view, DownloadInfo downloadInfo) {
            super(view, downloadInfo);

            self = this;
            textViewDownloadName = (TextView) view.findViewById(R.id.textViewDownloadName);
            textViewDownloadSize = (TextView) view.findViewById(R.id.textViewDownloadSize);
            progressBarShow = (ProgressBar) view.findViewById(R.id.progressBarShow);
            imageViewDownloadControl = (ImageView) view.findViewById(R.id.imageViewDownloadControl);
            // downloadClick is a field initializer, and those run after super() but before this
            // constructor body, so it is already non-null here.
            imageViewDownloadControl.setOnClickListener(downloadClick);
            viewDownloadShow = view.findViewById(R.id.viewDownloadShow);

            refresh();
        }

        @Override
        public void update(DownloadInfo downloadInfo) {
            super.update(downloadInfo);
            refresh();
        }

        @Override
        public void onWaiting() {
            refresh();
        }

        @Override
        public void onStarted() {
            refresh();
        }

        @Override
        public void onLoading(long total, long current) {
            refresh();
        }

        @Override
        public void onSuccess(File result) {
            refresh();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            refresh();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            refresh();
        }

        public void refresh() {
            textViewDownloadName.setText(downloadInfo.getLabel());
            // getProgress is treated as a percentage from 0 to 100, the same scale used for the
            // size text below.
            progressBarShow.setProgress(downloadInfo.getProgress());
            String fileSizeTotal = FileUtils.formatFileSize(downloadInfo.getFileLength());
            // The byte count is derived from the percentage in long arithmetic, multiplying before
            // dividing so precision is not lost; for example, a 2000-byte file at 45% gives
            // 2000*45/100 = 900 bytes, shown as current/total.
            String fileSizeCurrent = FileUtils.formatFileSize(downloadInfo.getFileLength() * downloadInfo.getProgress() / 100);
            textViewDownloadSize.setText(String.format(Locale.getDefault(), "%s/%s", fileSizeCurrent, fileSizeTotal));
            viewDownloadShow.setVisibility(View.VISIBLE);
            progressBarShow.setVisibility(View.VISIBLE);

            // Sets the stop icon by default, so FINISHED keeps it while its views are hidden; the
            // default branch below replaces it with the start icon.
            imageViewDownloadControl.setImageResource(R.drawable.icon_download_stop);
            DownloadState state = downloadInfo.getState();
            switch (state) {
                case WAITING:
                case STARTED:
                    imageViewDownloadControl.setImageResource(R.drawable.icon_download_stop);
                    int startId = R.drawable.progressbar_stone;

                    // API 21 added the theme-aware getDrawable overload; older devices fall back
                    // to the single-argument form.
                    if (Build.VERSION.SDK_INT >= 21) {
                        progressBarShow.setProgressDrawable(mContext.getResources().getDrawable(startId, mContext.getTheme()));
                    } else {
                        progressBarShow.setProgressDrawable(mContext.getResources().getDrawable(startId));
                    }
                    break;
                case ERROR:
                case STOPPED:
                    imageViewDownloadControl.setImageResource(R.drawable.icon_download_start);
                    // Stopped and failed rows get a separate progress drawable so they look
                    // different from active ones.
                    int stopId = R.drawable.progressbar_stone_stop;

                    if (Build.VERSION.SDK_INT >= 21) {
                        progressBarShow.setProgressDrawable(mContext.getResources().getDrawable(stopId, mContext.getTheme()));
                    } else {
                        progressBarShow.setProgressDrawable(mContext.getResources().getDrawable(stopId));
                    }
                    break;
                // A finished download hides its progress views and removes itself from the manager
                // on any refresh. That includes the success callback and the row being drawn, so the
                // removal is posted to run after the list's current layout pass.
                case FINISHED:
                    viewDownloadShow.setVisibility(View.GONE);
                    progressBarShow.setVisibility(View.GONE);

                    // 下载完成自动删除下载项
                    final DownloadInfo finishedInfo = downloadInfo;
                    listViewDownloadFiles.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                downloadManager.removeDownload(finishedInfo);
                                downloadListAdapter.notifyDataSetChanged();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                default:
                    imageViewDownloadControl.setImageResource(R.drawable.icon_download_start);
                    break;
            }
        }

        public View.OnClickListener downloadClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the clicked view's id, so one listener instance can serve both the
                // control icon and a delete icon.
                switch (v.getId()) {
                    case R.id.imageViewDownloadControl: {
                        DownloadState state = downloadInfo.getState();
                        switch (state) {
                            // The icon toggles by state: an active or queued download is stopped,
                            // while a stopped or failed one is started again with the same URL,
                            // label, save path and flags.
                            case WAITING:
                            case STARTED:
                                downloadManager.stopDownload(downloadInfo);
                                break;
                            case ERROR:
                            case STOPPED:
                                try {
                                    downloadManager.startDownload(
                                            downloadInfo.getUrl(),
                                            downloadInfo.getLabel(),
                                            downloadInfo.getFileSavePath(),
                                            downloadInfo.isAutoResume(),
                                            downloadInfo.isAutoRename(),
                                            self);
                                } catch (DbException ex) {
                                    ex.printStackTrace();
                                }
                                break;
                            case FINISHED:
                                try {
                                    downloadManager.removeDownload(downloadInfo);
                                    downloadListAdapter.notifyDataSetChanged();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                    case R.id.imageViewDownloadDelete: {
                        try {
                            // Deletion removes the entry whatever its state, then reloads the
                            // list.
                            downloadManager.removeDownload(downloadInfo);
                            downloadListAdapter.notifyDataSetChanged();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Has no list of its own: count, items and order all come from the manager by index, so any
     * change to the manager needs notifyDataSetChanged to show up.
     */
    private class DownloadListAdapter extends BaseAdapter {

        /**
         * Hides the activity's mContext and uses the base context instead; because field
         * initializers run before the constructor body, it is already set when mInflater is built.
         */
        private Context mContext = DownloadManagerActivity.this.getBaseContext();
        private final LayoutInflater mInflater;

        public DownloadListAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Returns 0 while the manager is not yet assigned, so the list can be measured before
            // initControl has fetched it.
            return downloadManager == null? 0 : downloadManager.getDownloadListCount();
        }

        @Override
        public Object getItem(int i) {
            return downloadManager.getDownloadInfo(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(i);
            DownloadItemViewHolder itemViewHolder = null;

            // A new row view gets a holder bound to its item; a recycled view keeps its holder and
            // is rebound to the new item through update().
            if (view == null) {
                view = mInflater.inflate(R.layout.activity_downloader_listitems, null);
                itemViewHolder = new DownloadItemViewHolder(view, downloadInfo);
                view.setTag(itemViewHolder);
                itemViewHolder.refresh();
            } else {
                itemViewHolder = (DownloadItemViewHolder) view.getTag();
                itemViewHolder.update(downloadInfo);
            }

            // start download
            if (downloadInfo.getState().value() < DownloadState.FINISHED.value()) {
                try {
                    downloadManager.startDownload(
                            downloadInfo.getUrl(),
                            downloadInfo.getLabel(),
                            downloadInfo.getFileSavePath(),
                            downloadInfo.isAutoResume(),
                            downloadInfo.isAutoRename(),
                            itemViewHolder);
                } catch (DbException ex) {
                    ex.printStackTrace();
                }
            }

            return view;
        }
    }
}
