/*
 * Shows an image whose path arrives in the Intent, lets the user turn it left or right by 90
 * degrees, and writes the result to an output path on a worker thread. onCreate reads the extras,
 * compresses the input through GCImageUtils and decodes it, returning RESULT_IMAGE_FAILED when
 * decoding gives null. Each rotation replaces mBitmap and the ImageView contents. The confirm
 * button starts saveBitmapToSD, whose worker posts to handler, which returns both paths with
 * RESULT_OK. mSaving and mDestroyed, both guarded by the activity's monitor, decide whether
 * onDestroy or the save worker recycles the bitmap being saved.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 图片的旋转
 */
public class ImageRotatingActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String INPUT_FILE_PATH = "input_file_path";
	public static final String OUTPUT_FILE_PATH = "output_file_path";
	public static final String IS_CAMERA = "is_camera";
	private Bitmap mBitmap;
	private ImageView mImageView;
	private boolean mIsCamera = false;
	private String strInputFilePath = "";
	private String strOutputFilePath = "";
	private Context mContext;
	private ProgressDialog progressDialog;
	/**
	 * Result code sent back when the input cannot be decoded; it differs from RESULT_OK (-1) and
	 * RESULT_CANCELED (0).
	 */
	private final int RESULT_IMAGE_FAILED = 2;
	/**
	 * True while a save worker holds a bitmap; rotation and onDestroy skip recycling while it is
	 * set.
	 */
	private boolean mSaving = false;
	/**
	 * Set by onDestroy so a save still running knows it must recycle its bitmap itself when done.
	 */
	private boolean mDestroyed = false;

	private static final int SAVE_FILE_OK = 0;
	private static final int SAVE_FILE_FAIL = 1;
	/**
	 * Created on the activity's thread, so messages from the save worker run where views can be
	 * touched and the activity finished.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SAVE_FILE_OK:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// The input path here is the one rewritten by compression in onCreate, not
				// necessarily the one passed in.
				Intent mIntent = new Intent();
				mIntent.putExtra(INPUT_FILE_PATH, strInputFilePath);
				mIntent.putExtra(OUTPUT_FILE_PATH, strOutputFilePath);
				setResult(Activity.RESULT_OK, mIntent);
				finish();
				break;
			case SAVE_FILE_FAIL:
				progressDialog.dismiss();
				GCToastUtils.showToastPublic(getString(R.string.toast_get_picture_failed));
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Removes the input file on a background thread; any failure is only printed.
	 */
	private void deleteFile() {
		AppThreadManager.getInstance().start(new Runnable() {

			@Override
			public void run() {
				try {
					File file = new File(strInputFilePath);
					if (file.exists()) {
						file.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Looks up the system notification service for onResume.
	 */
	private synchronized NotificationManager getInstance(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * 关闭当前页面
	 */
	private void goBackForResult() {
		AppManager.getInstance().finishActivity(this);
	}

	private void initView() {
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		hideHeaderButtonRight(true);
		getHeaderTextViewTitle().setText(
				getString(R.string.activity_image_rotate_title));
		
		mImageView = (ImageView) findViewById(R.id.image_rotating);
		findViewById(R.id.button_rotating_delete).setOnClickListener(this);
		findViewById(R.id.button_rotating_turn_left).setOnClickListener(this);
		findViewById(R.id.button_rotating_turn_right).setOnClickListener(this);
		findViewById(R.id.button_rotating_sure).setOnClickListener(this);
	}

	/**
	 * Rotates about the origin and lets createBitmap fit the result, so a 400x300 image turned 90
	 * degrees becomes 300x400; the filtered copy is shown at once.
	 */
	private Bitmap rotaingImageView(Bitmap bitmap, int angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		mImageView.setImageBitmap(resizedBitmap);
		// createBitmap can return the source itself; recycling it then would recycle the bitmap
		// just put on screen. A source that a running save still reads is not recycled here.
		synchronized (this) {
			if (bitmap != resizedBitmap && !mSaving) {
				bitmap.recycle();
			}
		}
		return resizedBitmap;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_rotating_delete:
			finish();
			break;
		case R.id.button_rotating_turn_left:
			// The result becomes mBitmap, so turns accumulate: two left taps give 180 degrees, and
			// a left plus a right tap returns to the start.
			mBitmap = rotaingImageView(mBitmap, -90);
			break;
		case R.id.button_rotating_turn_right:
			mBitmap = rotaingImageView(mBitmap, 90);
			break;
		case R.id.button_rotating_sure:
			// The dialog stays up until the handler receives the worker's result.
			progressDialog.show();
			saveBitmapToSD();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_image_rotating);
		mContext = this;
		initView();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.app_please_wait));
		mIsCamera = getIntent().getBooleanExtra(IS_CAMERA, false);
		strInputFilePath = getIntent().getStringExtra(INPUT_FILE_PATH);
		strOutputFilePath = getIntent().getStringExtra(OUTPUT_FILE_PATH);
		// The compressed file's path replaces the input path for decoding and for the result
		// Intent.
		strInputFilePath = GCImageUtils.compressUploadPhoto(mContext,
				strInputFilePath);
		mBitmap = GCImageUtils.getBitmapFromFile(strInputFilePath);
		if (mBitmap == null) {
			// No data Intent is sent with the failure code.
			setResult(RESULT_IMAGE_FAILED, null);
			finish();
		} else {
			mImageView.setImageBitmap(mBitmap);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		synchronized (this) {
			mDestroyed = true;
			// During a save, recycling is left to the worker's finally block; otherwise the
			// displayed drawable's bitmap, which is mBitmap, is recycled.
			if (!mSaving && null != mBitmap && !mBitmap.isRecycled()) {
				BitmapDrawable bd = (BitmapDrawable) mImageView.getDrawable();
				mImageView.setBackgroundResource(0);
				bd.setCallback(null);
				bd.getBitmap().recycle();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getTAG());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getTAG());
		getInstance(getApplicationContext()).cancel(1);
	}

	@Override
	protected String getTAG() {
		return "ImageRotatingActivity";
	}

	public void saveBitmapToSD() {
		// Captured before the worker starts, so a rotation made during the save does not change
		// what is written.
		final Bitmap bitmap = mBitmap;
		synchronized (this) {
			mSaving = true;
		}
		AppThreadManager.getInstance().start(new Runnable() {
			
			@Override
			public void run() {
				try {
					GCImageUtils.SaveBitmapToSD(mContext, bitmap,
							strOutputFilePath);
					handler.sendEmptyMessage(SAVE_FILE_OK);
				} catch (Exception e) {
					handler.sendEmptyMessage(SAVE_FILE_FAIL);
					e.printStackTrace();
				} finally {
					// Same lock as onDestroy, so exactly one of them recycles: if the activity was
					// destroyed mid-save, the worker does it here.
					synchronized (ImageRotatingActivity.this) {
						mSaving = false;
						if (mDestroyed && null != bitmap && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				}
			}
		});

	}

}
