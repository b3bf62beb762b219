/*
 * Shows how much disk space each cache category uses: cloud downloads, cloud-drive downloads,
 * extracted archives, 3D files and other temp, image and backup data. Each category has a
 * checkbox, and the clear button shows the total size of the rows that are checked. initData
 * measures each folder and records it in a File field, and the byte count in a long field.
 * onCheckedChanged adds or subtracts a row's size from the selected total. Once the confirmation
 * dialog is accepted, clearCache deletes the checked folders, then calls resetStatus and initData
 * so the labels show what remains on disk.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;

public class ClearCacheActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

	private  final static String TAG = "ClearCacheActivity";

	private TextView mTextViewCurrentCacheSize;
	private CheckBox mCheckBoxCloud;
	private TextView mTextViewCloudSize;
	private CheckBox mCheckBoxDrive;
	private TextView mTextViewDriveSize;
	private CheckBox mCheckBoxZipFile;
	private TextView mTextViewZipFileSize;
    private CheckBox checkBoxCache3D;
	private CheckBox mCheckBoxOther;
	private TextView mTextViewOtherSize;
	private Button mButtonClear;
	private TextView textViewCache3DSize;

    /**
     * Assigned only inside initData, together with lng3DCacheSize; clearCache deletes whatever
     * path was last measured here.
     */
    private File fileTemp3D;
    private long lng3DCacheSize;

	/**
	 * Every File below is assigned as a side effect of initData, so clearCache depends on initData
	 * having run first, which onCreate guarantees.
	 */
	private  File				mTempFile;
	private  File				mMyCloudFile;
	private  File				mDropBoxFile;
	private  File				mBaiduFile;
	private  File				mOneDriveFile;
	private  File				mOneDriveBusinessFile;
	private  File				mGoogleDriveFile;
	private  File				mZipFile;
	private  File				mBoxDriveFile;
	private  File				mBackupFile;
	private  File				mWebDavFile;

	/**
	 * Byte counts per row; drive and other are built with +=, so they must be zero before each
	 * initData call.
	 */
	private long mLongMyCloudCahceSize;
	private long mLongDriveCacheSize;
	private long mLongZipFileCacheSize;
	private long mLongOtherCacheSize;

	/**
	 * Running sum of the checked rows' sizes, kept in step by onCheckedChanged and displayed on
	 * the clear button.
	 */
	private long mLongSelectClearCacheSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_clear_cache);
		// Views are looked up first because initListener and initData dereference them.
		initView();
		initListener();
		initData();
	}
	/**
	 * Deletes only the rows whose box is ticked, then re-measures every row from disk, so sizes
	 * always reflect the current folders.
	 */
	private void clearCache() {
		if (mCheckBoxCloud.isChecked()) {
			GCFileUtils.deleteDirOrFile(mMyCloudFile);
		}
		if (mCheckBoxDrive.isChecked()) {
			// The drive row covers seven per-account download folders, and all of them go
			// together.
			GCFileUtils.deleteDirOrFile(mDropBoxFile);
			GCFileUtils.deleteDirOrFile(mBaiduFile);
			GCFileUtils.deleteDirOrFile(mOneDriveFile);
			GCFileUtils.deleteDirOrFile(mOneDriveBusinessFile);
			GCFileUtils.deleteDirOrFile(mGoogleDriveFile);
			GCFileUtils.deleteDirOrFile(mBoxDriveFile);
			GCFileUtils.deleteDirOrFile(mWebDavFile);
		}
		if (mCheckBoxZipFile.isChecked()) {
			GCFileUtils.deleteDirOrFile(mZipFile);
		}
        if(checkBoxCache3D.isChecked()){
            GCFileUtils.deleteDirOrFile(fileTemp3D);
        }

		if (mCheckBoxOther.isChecked()) {
            ApplicationStone.getInstance().clearCADFileNoteRelationNotExists();
			GCFileUtils.deleteDirOrFile(mBackupFile);
			GlideUtils.clearImageAll(ClearCacheActivity.this);
			// The top-level entries of the temp folder are deleted one by one rather than the
			// folder as a whole, so one entry can be spared.
			if(GCFileUtils.isFileExist(mTempFile)) {
                File[] files = mTempFile.listFiles();
                if(files != null && files.length > 0) {
					//只删除除了壳文件以外的其他文件，防止当前操作壳文件的时候，清除导致操作中止或出错
					for (File file : files) {
						// The separator is appended because the unarchive path is compared in a
						// form ending with one; only a directory matching it case-insensitively
						// falls into the empty branch and survives.
						if(file != null
								&& file.isDirectory()
								&& ApplicationStone.getInstance().getAppUnArchivePath().equalsIgnoreCase(file.getPath() + File.separator)) {

						}else{
							GCFileUtils.deleteDirOrFile(file);
						}
					}
				}
			}
		}
		GCToastUtils.showToastPublic(getString(R.string.toast_success));
		// resetStatus must come before initData, otherwise the += accumulations in initData would
		// add the new sizes onto the old ones.
		resetStatus();
		initData();

	}
	private void initData() {
		// Each path depends on the signed-in user or account id, so a different account yields
		// different folders and sizes.
		mLongMyCloudCahceSize = GCFileUtils.getFileSize(mMyCloudFile = new File(ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId())), true);
		mTextViewCloudSize.setText(GCFileUtils.formatFileSize(mLongMyCloudCahceSize));

		// Sums seven drive folders; for example, 3 MB of Dropbox plus 2 MB of Google Drive and
		// empty others displays 5 MB.
		mLongDriveCacheSize += GCFileUtils.getFileSize(mDropBoxFile = new File(ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID())), true);
		mLongDriveCacheSize += GCFileUtils.getFileSize(mBaiduFile = new File(ApplicationStone.getInstance().getAppBaiduPathDownload(ApplicationStone.getInstance().NETDISK_BAIDU_NAME)), true);
		mLongDriveCacheSize += GCFileUtils.getFileSize(mOneDriveFile = new File(ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID())), true);
		mLongDriveCacheSize += GCFileUtils.getFileSize(mOneDriveBusinessFile = new File(ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID())), true);
		mLongDriveCacheSize += GCFileUtils.getFileSize(mGoogleDriveFile = new File(ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID())), true);
		mLongDriveCacheSize += GCFileUtils.getFileSize(mBoxDriveFile = new File(ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID())), true);
		mLongDriveCacheSize += GCFileUtils.getFileSize(mWebDavFile = new File(ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID())), true);
		mTextViewDriveSize.setText(GCFileUtils.formatFileSize(mLongDriveCacheSize));


		mLongZipFileCacheSize = GCFileUtils.getFileSize(mZipFile = new File(ApplicationStone.getInstance().getAppUnArchivePath()), true);
		mTextViewZipFileSize.setText(GCFileUtils.formatFileSize(mLongZipFileCacheSize));

        lng3DCacheSize = GCFileUtils.getFileSize(fileTemp3D = new File(ApplicationStone.getInstance().getAppMyCloudPath_3D(AppSharedPreferences.getInstance().getUserId())), true);
        textViewCache3DSize.setText(GCFileUtils.formatFileSize(lng3DCacheSize));

		// The extraction folder's size is subtracted so that, when it lies inside the temp folder,
		// it is counted only in its own row, matching clearCache leaving it in place. Example:
		// temp 50 MB, extraction 20 MB, Glide 5 MB, backups 10 MB gives other = 30 + 5 + 10 = 45
		// MB.
		mLongOtherCacheSize += GCFileUtils.getFileSize(mTempFile = new File(ApplicationStone.getInstance().getAppTempPath()), true) - mLongZipFileCacheSize ;
		mLongOtherCacheSize += GlideUtils.getCacheSize(ClearCacheActivity.this);
		mBackupFile = new File(ApplicationStone.getInstance().getAppBackupPathRoot());
		mLongOtherCacheSize += GCFileUtils.getFileSize(ApplicationStone.getInstance().getAppBackupPathRoot(), true);
		mTextViewOtherSize.setText(GCFileUtils.formatFileSize(mLongOtherCacheSize));

		// Overall total of the five rows, independent of which boxes are checked.
		mTextViewCurrentCacheSize.setText(GCFileUtils.formatFileSize(mLongMyCloudCahceSize + mLongDriveCacheSize + mLongZipFileCacheSize + mLongOtherCacheSize + lng3DCacheSize));

		// Rebuilds the selected total from the boxes' current state; after resetStatus all are
		// unchecked, so this adds nothing, but at creation it picks up any box already checked.
		if(mCheckBoxCloud.isChecked()) {
			mLongSelectClearCacheSize += mLongMyCloudCahceSize;
		}
		if(mCheckBoxDrive.isChecked()) {
			mLongSelectClearCacheSize += mLongDriveCacheSize;
		}
		if(mCheckBoxZipFile.isChecked()) {
			mLongSelectClearCacheSize += mLongZipFileCacheSize;
		}
        if(checkBoxCache3D.isChecked()){
            mLongSelectClearCacheSize += lng3DCacheSize;
        }
		if(mCheckBoxOther.isChecked()) {
			mLongSelectClearCacheSize += mLongOtherCacheSize;
		}
		// Same label format as onCheckedChanged writes, so both paths display identically.
		mButtonClear.setText(getString(R.string.clear_cache) + "(" + GCFileUtils.formatFileSize(mLongSelectClearCacheSize) + ")");
	}

	private void initListener() {
		// The header back button closes this screen through AppManager rather than calling finish
		// directly.
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppManager.getInstance().finishActivity(ClearCacheActivity.this);
			}
		});
		findViewById(R.id.clearLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing happens when the checked rows total zero bytes, including when no box is
				// checked.
				if(mLongSelectClearCacheSize > 0) {
					String tips = getString(R.string.clear_tips);
					// The message switches to a different warning when any download or extraction
					// row is included; the 3D and other rows alone keep the plain tip.
					if(mCheckBoxCloud.isChecked() || mCheckBoxDrive.isChecked() || mCheckBoxZipFile.isChecked()) {
						tips = getResources().getString(R.string.clear_cache_tips);
					}
					new MikyouCommonDialog(ClearCacheActivity.this,getResources().getString(R.string.public_prompt), tips, getString(R.string.ok), getString(R.string.cancel), false)
							.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
							@Override
							public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
								dialog.dismiss();
							}

							@Override
							public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
								dialog.dismiss();
								// Deletion runs only from the positive button, after the dialog is
								// dismissed; the negative button just closes it.
								clearCache();
							}
						}).showDialog();

				}
			}
		});
		// All five boxes share this activity as listener, and onCheckedChanged tells them apart by
		// view id.
		mCheckBoxCloud.setOnCheckedChangeListener(this);
		mCheckBoxDrive.setOnCheckedChangeListener(this);
		mCheckBoxZipFile.setOnCheckedChangeListener(this);
        checkBoxCache3D.setOnCheckedChangeListener(this);
		mCheckBoxOther.setOnCheckedChangeListener(this);
	}

	private void initView() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(getString(R.string.settings_new_clear_cache));
		hideHeaderButtonLeft(false);
		mTextViewCurrentCacheSize = findViewById(R.id.textViewCurrentCacheSize);
		mCheckBoxCloud = findViewById(R.id.checkBoxCloud);
		mTextViewCloudSize = findViewById(R.id.textViewCloudSize);
		mCheckBoxDrive = findViewById(R.id.checkBoxDrive);
		mTextViewDriveSize = findViewById(R.id.textViewDriveSize);
		mCheckBoxZipFile = findViewById(R.id.checkBoxZip);
		mTextViewZipFileSize = findViewById(R.id.textViewZipSize);
        checkBoxCache3D = findViewById(R.id.checkBoxCache3D);
		mCheckBoxOther = findViewById(R.id.checkBoxOther);
        textViewCache3DSize = findViewById(R.id.textViewCache3DSize);
		mTextViewOtherSize = findViewById(R.id.textViewOtherSize);
		mButtonClear = findViewById(R.id.buttonClear);
	}

	/**
	 * 重置数据
	 */
	private void resetStatus() {
		// Each setChecked(false) on a ticked box fires onCheckedChanged, which subtracts that
		// row's size while the sizes are still set; the total is then forced to zero anyway.
		mCheckBoxOther.setChecked(false);
		checkBoxCache3D.setChecked(false);
		mCheckBoxDrive.setChecked(false);
		mCheckBoxCloud.setChecked(false);
		mCheckBoxZipFile.setChecked(false);
		mLongSelectClearCacheSize = 0;
        // The 3D size is not zeroed here because initData overwrites it with = rather than +=.
        mLongMyCloudCahceSize = 0;
        mLongDriveCacheSize  = 0;
        mLongZipFileCacheSize  = 0;
        mLongOtherCacheSize  = 0;

	}

	/**
	 * Keeps the selected total incremental: checking a row adds its last measured size and
	 * unchecking subtracts it. Example: cloud 12 MB and drive 3 MB both checked gives 15 MB;
	 * unchecking cloud leaves 3 MB.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		switch (buttonView.getId()) {
			case R.id.checkBoxCloud:
				if(checked) {
					mLongSelectClearCacheSize += mLongMyCloudCahceSize;
				}else{
					mLongSelectClearCacheSize -= mLongMyCloudCahceSize;
				}
				break;
			case R.id.checkBoxDrive:
				if(checked) {
					mLongSelectClearCacheSize += mLongDriveCacheSize;
				}else{
					mLongSelectClearCacheSize -= mLongDriveCacheSize;
				}
				break;
			case R.id.checkBoxZip:
				if(checked) {
					mLongSelectClearCacheSize += mLongZipFileCacheSize;
				}else{
					mLongSelectClearCacheSize -= mLongZipFileCacheSize;
				}
				break;
            case R.id.checkBoxCache3D:
                if(checked){
                    mLongSelectClearCacheSize += lng3DCacheSize;
                }else{
                    mLongSelectClearCacheSize -= lng3DCacheSize;
                }
                break;
			case R.id.checkBoxOther:
				if(checked) {
					mLongSelectClearCacheSize += mLongOtherCacheSize;
				}else{
					mLongSelectClearCacheSize -= mLongOtherCacheSize;
				}
				break;

		}
		// Refreshes the button after every toggle, including the toggles triggered by resetStatus.
		mButtonClear.setText(getString(R.string.clear_cache) + "(" + GCFileUtils.formatFileSize(mLongSelectClearCacheSize) + ")");
	}
}
