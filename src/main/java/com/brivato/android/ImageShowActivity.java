/*
 * Shows a swipeable, zoomable gallery of images whose paths or http URLs arrive as a string list
 * in the launching intent. ImagePreviewPagerAdapter builds one PhotoView page per path and loads
 * it through the shared image loader. Each page is tagged with its path and position so
 * getItemPosition can decide which pages survive a data refresh. Tapping a page's background
 * closes the activity, and a long press on the photo goes to an optional callback.
 */
package com.brivato.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivato.ApplicationStone;
import com.caltedex.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.stone.tools.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageShowActivity extends BaseActivity
{
	private Context				mContext;

	/**
	 * Not assigned in this class, so it keeps its default 0 and the pager opens on the first
	 * image.
	 */
	private int						mInitialImagePosition;
	private ArrayList<String>		mInitialImageFilePathList;
	private ViewPager				mImagePager;
	private ImagePreviewPagerAdapter	mImagePreviewAdapter;

	private static final String	TAG				= ImageShowActivity.class.getSimpleName();

	private TextView textViewFileName;

	/**
	 * Intent extra key under which callers pass the ArrayList of image paths or URLs.
	 */
	public static final String PHOTO_LIST_ALL = "photo_list_all";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_show_activity);
		mContext = this;

		Intent data = this.getIntent();
		if (data != null)
		{
			// Stays null if the extra is missing; getCount then reports zero pages.
			mInitialImageFilePathList = data
					.getStringArrayListExtra(PHOTO_LIST_ALL);
		}

		initControl();
	}

	@Override
	protected void onDestroy()
	{
		// Drops the loader's in-memory bitmaps before the activity is torn down.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initControl()
	{
		textViewFileName = (TextView)findViewById(R.id.textViewFileName);{
			// The title shows the name of the first path only, and only when the list has at least
			// one entry.
			if(mInitialImageFilePathList != null && mInitialImageFilePathList.size() > 0){
				textViewFileName.setText(
						FileUtils.getFileName(mInitialImageFilePathList.get(0)));
			}
		}

		findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				ApplicationStone.getInstance().finishActivity();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			}
		});

		mImagePager = (ViewPager) findViewById(R.id.viewpager_multi_image_preview);
		mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
			}

			@Override
			public void onPageSelected(int position)
			{
				String imageFilePath = mImagePreviewAdapter.getItemAtPosition(position);
				if (!imageFilePath.toLowerCase(Locale.getDefault()).startsWith("http"))
				{
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0){
			}
		});
		// The adapter receives the same list reference passed in the intent.
		mImagePreviewAdapter = new ImagePreviewPagerAdapter(this, mInitialImageFilePathList);
		mImagePager.setAdapter(mImagePreviewAdapter);
		mImagePager.setCurrentItem(mInitialImagePosition);
	}

	/**
	 * The page object handed to ViewPager is the inflated root view itself, and its tag is a
	 * TagObject.
	 */
	private static class ImagePreviewPagerAdapter extends PagerAdapter
	{
		private ArrayList<String> imageFilePathList;
		public Context context;
		private LayoutInflater inflater;

		/**
		 * Optional; while it is null, a long press is still consumed but does nothing else.
		 */
		private OnLongClickPhoto OnLongClickPhotoListener;
		
		public void setOnLongClickPhoto(OnLongClickPhoto listener){
			this.OnLongClickPhotoListener = listener;
		}

		public ImagePreviewPagerAdapter(Context mContext, ArrayList<String> pImageFilePathList){
			this.context = mContext;
			inflater = LayoutInflater.from(mContext);
			this.imageFilePathList = pImageFilePathList;
		}

		/**
		 * notifyDataSetChanged makes ViewPager ask getItemPosition about each live page.
		 */
		public void refreshData(ArrayList<String> pImageFilePathList){
			this.imageFilePathList = pImageFilePathList;
			
			this.notifyDataSetChanged();
		}
		
		public String getItemAtPosition(int position){
			return imageFilePathList.get(position);
		}
		
		/**
		 * A page is kept only if its tagged position is still in range and the path at that
		 * position matches, ignoring case. For example, if ["a.jpg","b.jpg"] is refreshed to
		 * ["b.jpg"], page 1 fails the range check and page 0 fails the path match, so both return
		 * POSITION_NONE and are rebuilt.
		 */
		@Override
		public int getItemPosition(Object object)
		{
			if (object != null && ((View) object).getTag() != null)
			{
				TagObject holder = (TagObject) ((View) object).getTag();
				int position = holder.position;
				if (position < imageFilePathList.size()
						&& holder.filePath.equalsIgnoreCase(imageFilePathList.get(position)))
				{
					return POSITION_UNCHANGED;
				}
			}
			return POSITION_NONE;
		}
				
		@Override
		public int getCount(){
			return imageFilePathList != null ? imageFilePathList.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View v, Object obj){
			// Identity comparison works because instantiateItem returns the page view as the key
			// object.
			return v == obj;
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position)
		{
			// Inflated without a parent and added to the container explicitly below.
			View pageView = inflater.inflate(R.layout.image_show_item, null);
			// Taps on the page outside the photo finish the hosting activity when the view's
			// context is an Activity.
			pageView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view)
				{
					Context context = view.getContext();
					if (context instanceof Activity)
					{
						((Activity) context).finish();
					}
				}
			});
			
			ImageView imageViewThumb = (ImageView)pageView.findViewById(R.id.imageViewThumb);
			final PhotoView photoViewShow = (PhotoView) pageView.findViewById(R.id.photoViewShow);
			photoViewShow.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener()
			{
				@Override
				public void onViewTap(View view, float x, float y)
				{
					Context context = view.getContext();
					if (context instanceof Activity)
					{
					}
				}
			});
			photoViewShow.setOnLongClickListener(new View.OnLongClickListener()
			{

				@Override
				public boolean onLongClick(View view)
				{
					if(OnLongClickPhotoListener != null){
						OnLongClickPhotoListener.onLongClickPhoto(view,position);
					}
					
					// Returning true consumes the long press whether or not a listener is set.
					return true;
				}
			});

			final View viewProgress = pageView.findViewById(R.id.viewProgress);
			// Hidden by default; only the http branch shows it, while a download is in progress.
			viewProgress.setVisibility(View.GONE);

			String filePath = imageFilePathList.get(position);
			// For a null or empty path the page stays blank but is still tagged and added.
			if (!TextUtils.isEmpty(filePath))
			{
				if (filePath.toLowerCase(Locale.getDefault()).startsWith("http"))
				{
					imageLoader.displayImage(filePath, photoViewShow, options_default, new ImageLoadingListener(){

								@Override
								public void onLoadingStarted(String imageUri, View view)
								{
									viewProgress.setVisibility(View.VISIBLE);
								}

								@Override
								public void onLoadingFailed(String imageUri, View view, FailReason failReason)
								{
									viewProgress.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
								{
									viewProgress.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingCancelled(String imageUri, View view)
								{
									viewProgress.setVisibility(View.GONE);
								}
							});
				}
				else
				{
					// Local paths get the file scheme prefix so the loader reads them from disk;
					// no progress listener is attached here.
					imageLoader.displayImage("file:///"+filePath, photoViewShow, options_default);
				}
			}
			
			TagObject holder = new TagObject();
			holder.filePath = filePath;
			holder.position = position;
			// getItemPosition reads this tag on refresh to test whether the page still matches.
			pageView.setTag(holder);
			
			// ViewPager requires the page to be added to the container here and removed again in
			// destroyItem.
			container.addView(pageView);
			return pageView;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
		}

		public interface OnLongClickPhoto{
			void onLongClickPhoto(View view, int position);
		}
	}

	private interface OnDownloadStatusChangeListener
	{
		public void onDownloadStatusChange(int downloadStatus, String filePath);
	}

	/**
	 * equals and hashCode compare only position, so two tags at the same position are equal even
	 * when their paths differ.
	 */
	private static class TagObject{
		String filePath;
		int position;

		@Override
		public int hashCode(){
			final int prime = 31;
			int result = 1;
			result = prime * result + position;
			return result;
		}

		@Override
		public boolean equals(Object obj){
			if (this == obj) return true;
			if (obj == null) return false;
			if (getClass() != obj.getClass()) return false;
			TagObject other = (TagObject) obj;
			if (position != other.position) return false;
			return true;
		}
	}

}
