/*
 * Fetches banner ads for the placement id and shows them inside this view, moving through the bids
 * one at a time until one renders. loadAD checks the permission, then init requests bids and keeps
 * the first seat's list in bid_list. solveAD takes the head of that list and initAD routes it
 * either to a third-party SDK banner (types 101, 103, 104) or to initViews, which inflates its own
 * layout from the bid's image URLs and text. Any bid that fails or is skipped calls solveAD again,
 * and an empty list reports onNoAD(1000). Touch coordinates and location gather in clickData and
 * go out with the tracking URLs. After setRefresh, a timer repeats loadAD at random intervals.
 */
package com.bm.adp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdViewListener;
import com.bm.adp.e.Bid;
import com.bm.adp.e.BidExt;
import com.bm.adp.e.BidResponse;
import com.bm.adp.e.SeatBid;
import com.bm.adp.e.mc;
import com.bm.adp.listener.AbstractBannerADListener;
import com.bm.adp.listener.BannerADListener;
import com.bm.adp.util.b;
import com.bm.adp.util.g;
import com.bm.adp.util.j;
import com.bm.adp.util.m;
import com.bm.adp.util.n;
import com.bm.adp.util.o;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class BannerView extends AdView {
	private static final String TAG = BannerView.class.getSimpleName();
	/**
	 * 无文字banner样式
	 */
	public static final int STYLE_WITHOUT_TEXT = 1;
	/**
	 * 有文字banner样式
	 */
	public static final int STYLE_WITH_TEXT = 2;
	private String posID, appID, dUrl, curl, secret;
	private BidExt bidExt;
	/**
	 * type holds the current bid's type; the click handler and destroy() branch on it after initAD
	 * has set it.
	 */
	private int type, img_width, img_height;
	private TTAdNative mTTAdNative;
	private boolean mHasShowDownloadActive = false;
	/**
	 * Refresh bounds in seconds, used by getRandom when picking each timer delay. minRefreshTime
	 * is also the floor that setRefresh compares new values against.
	 */
	private int minRefreshTime = 60, maxRefreshTime = 120;
	private BannerADListener adListener;
	private FrameLayout view;
	private Timer timer;
	private boolean showClose = false;
	private int style, max_width, max_height;
	private Activity act;
	private com.qq.e.ads.banner.BannerView bv;
	/**
	 * Bids still to try. solveAD removes one from the front on each call, so the list shrinks as
	 * bids fail.
	 */
	List<Bid> bid_list;
	private Handler handler;
	private PendingIntent mPendingIntent;
	private String[] cmurl;
	/**
	 * Shared click record: onTouch fills in down and up coordinates, onClick adds latitude and
	 * longitude, and the same object is sent with the impression and click URLs.
	 */
	private mc clickData;
	private String pid;
	/**
	 * Cleared after the first self-rendered bid, so later refreshes that render their own layout
	 * do not call onADReceiv again.
	 */
	private boolean first_load = true;
	/**
	 * Constructor
	 *
	 * @param act
	 *            BannerView所在的Activity实例
	 * @param pid
	 *            广告位ID
	 * @param style
	 *            广告样式
	 * @param max_width
	 *            最大宽度
	 * @param max_height
	 *            最大高度
	 * @param showClose
	 *            是否显示关闭按钮
	 */
	public BannerView(Activity act, String pid, int style, int max_width, int max_height, boolean showClose) {
		super(act);
		this.act = act;
		this.style = style;
		this.pid = pid;
		this.max_width = max_width;
		this.max_height = max_height;
		this.showClose = showClose;
		clickData = new mc();
		handler = new Handler();
	}

	/**
	 * Returns a value from min to max inclusive: nextInt(max) gives 0..max-1, the modulo brings
	 * that into 0..max-min, and min is added. With 60 and 120, nextInt gives 0..119, % 61 gives
	 * 0..60, and the result is 60..120.
	 */
	private int getRandom(int min, int max) {
		Random random = new Random();
		int s = random.nextInt(max) % (max - min + 1) + min;
		return s;
	}

	/**
	 * Builds the self-rendered banner from bidExt on the thread the handler in initAD posts to. It
	 * clears earlier children first, so a refresh replaces the previous ad instead of stacking on
	 * it.
	 */
	private void initViews() {
		removeAllViews();
		// Aspect ratio from the bid size sets the first width of the left image. For a 640x100 bid
		// with max_height 50, the ratio is 6.4 and the width is 320 px, until the loaded bitmap's
		// own ratio replaces it.
		final float ratio = img_width * 1f / img_height;
		int stype = bidExt.getStype();
		String[] aurl = bidExt.getAurl();
		String title = bidExt.getTitle();
		String text = bidExt.getText();
		// With no image URLs, the next bid is tried.
		if (aurl == null || aurl.length == 0) {
			solveAD();
			return;
		}
		// Style 1 shows full-width images with the caption hidden, or the left-image layout with
		// both title and text. Every other style shows a caption on full-width images, or a single
		// line beside the left image. In both, stype picks the layout family.
		switch (style) {
			case 1:
				switch (stype) {
					case 1:
					case 930:
					case 932:
					case 201:
					case 202:
					case 301:
					case 915:
					case 916:
						view = (FrameLayout) LayoutInflater.from(act).inflate(n.d(act,"ad_max_banner_view_full"), null);
						LinearLayout ll_images = (LinearLayout) view.findViewById(n.a(act,"ll_banner_full"));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
						solveImages(ll_images, aurl);
						TextView d_view = (TextView) view.findViewById(n.a(act,"tv_banner_full"));
						d_view.setVisibility(View.INVISIBLE);
						break;
					case 911:
					case 3:
						view = (FrameLayout) LayoutInflater.from(act).inflate(n.d(act,"ad_max_banner_view_left_with_text"), null);
						final ImageView bannerImage = (ImageView) view.findViewById(n.a(act,"iv_banner_left"));
						bannerImage.setLayoutParams(new LinearLayout.LayoutParams((int) (max_height * ratio), max_height));
						LinearLayout ll = (LinearLayout) view.findViewById(n.a(act,"ll_banner_text"));
						TextView tv_title = (TextView) view.findViewById(n.a(act,"tv_title_banner_left"));
						TextView tv_text = (TextView) view.findViewById(n.a(act,"tv_text_banner_left"));
						if (!TextUtils.isEmpty(title)) {
							tv_title.setText(title);
							tv_title.setVisibility(View.VISIBLE);
							if (!TextUtils.isEmpty(text)) {
								tv_text.setText(text);
								tv_text.setVisibility(View.VISIBLE);
							}
						} else if (!TextUtils.isEmpty(text)) {
							tv_title.setText(text);
							tv_title.setVisibility(View.VISIBLE);
						}
						// The first URL alone is used. The callback runs off the UI thread, so the
						// resize and setImageBitmap are posted to the view. The width becomes the
						// bitmap's ratio times max_height.
						j.a(aurl[0], new BitmapCallBack() {

							@Override
							public void onBitmapLoaded(final Bitmap bitmap) {
								final float temp = bitmap.getWidth() * 1f / bitmap.getHeight();
								view.post(new Runnable() {

									@Override
									public void run() {
										bannerImage.setLayoutParams(new LinearLayout.LayoutParams((int) (temp * max_height), max_height));
										bannerImage.setImageBitmap(bitmap);
									}
								});
							}

							@Override
							public void onBitmapLoadedFail() {
							}
						});
						break;
					default:
						break;
				}
				break;
			default:
				switch (stype) {
					case 1:
					case 930:
					case 932:
					case 201:
					case 202:
					case 301:
					case 915:
					case 916:
						view = (FrameLayout) LayoutInflater.from(act).inflate(n.d(act,"ad_max_banner_view_full"), null);
						LinearLayout ll_images = (LinearLayout) view.findViewById(n.a(act,"ll_banner_full"));
						solveImages(ll_images, aurl);
						TextView o_view = (TextView) view.findViewById(n.a(act,"tv_banner_full"));
						if (!TextUtils.isEmpty(title)) {
							o_view.setText(title);
							o_view.setVisibility(View.VISIBLE);
						} else if (!TextUtils.isEmpty(text)) {
							o_view.setText(text);
							o_view.setVisibility(View.VISIBLE);
						}
						break;
					case 911:
					case 3:
						view = (FrameLayout) LayoutInflater.from(act).inflate(n.d(act,"ad_max_banner_view_left"), null);
						final ImageView bannerImage = (ImageView) view.findViewById(n.a(act,"iv_banner_left"));
						bannerImage.setLayoutParams(new LinearLayout.LayoutParams((int) (max_height * ratio), max_height));
						LinearLayout ll = (LinearLayout) view.findViewById(n.a(act,"ll_banner_text"));
						TextView tv_title = (TextView) view.findViewById(n.a(act,"tv_title_banner_left"));
						if (!TextUtils.isEmpty(title)) {
							tv_title.setText(title);
							tv_title.setVisibility(View.VISIBLE);
						} else if (!TextUtils.isEmpty(text)) {
							tv_title.setText(text);
							tv_title.setVisibility(View.VISIBLE);
						}
						j.a(aurl[0], new BitmapCallBack() {

							@Override
							public void onBitmapLoaded(final Bitmap bitmap) {
								final float temp = bitmap.getWidth() * 1f / bitmap.getHeight();
								view.post(new Runnable() {

									@Override
									public void run() {
										bannerImage.setLayoutParams(new LinearLayout.LayoutParams((int) (temp * max_height), max_height));
										bannerImage.setImageBitmap(bitmap);
									}
								});
							}

							@Override
							public void onBitmapLoadedFail() {
							}
						});
						break;
					default:
						break;
				}
				break;
		}
		// view is a field, so an unmatched stype reaches solveAD here only when no layout from an
		// earlier bid is still stored in it.
		if (view == null) {
			solveAD();
		} else {
			RelativeLayout rl_close = (RelativeLayout) view.findViewById(n.a(act,"rl_close"));
			// Closing reports onADClosed, takes the banner out of the layout and then destroy().
			// destroy also stops the refresh timer, so nothing reloads after a close.
			rl_close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (adListener != null) {
						adListener.onADClosed();
					}
					removeView(view);
					destroy();
					g.a("BANNER_AD_CLOSED");
				}
			});
			if (!showClose) {
				rl_close.setVisibility(View.GONE);
			}
			// A click reports onADClicked and then the click data. Type 105 goes to b.a with the
			// app, position and download URLs only when all three are non-empty. Other types open
			// AppActivity with curl and the optional PendingIntent. onADLeftApplication fires in
			// both cases.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (adListener != null) {
						adListener.onADClicked();
					}
					if (c_2.a != null) {
						clickData.setLat(c_2.a.getLat());
						clickData.setLon(c_2.a.getLon());
					}
					o.a(curl, clickData);
					reportClick();
					if (type == 105) {
						if (!TextUtils.isEmpty(dUrl) && !TextUtils.isEmpty(appID) && !TextUtils.isEmpty(posID)) {
							b.a(act, appID, posID, dUrl);
						}
					} else {
						Intent intent = new Intent(act, AppActivity.class);
						intent.setAction("action.ad.banner");
						intent.putExtra("extra_ad_url", curl);
						if (mPendingIntent != null) {
							intent.putExtra("notification_pending_intent", mPendingIntent);
						}
						act.startActivity(intent);
					}
					if (adListener != null) {
						adListener.onADLeftApplication();
					}
				}
			});
			// Returning false lets the click listener still get the gesture. Touch events arrive
			// before the click, so the down and up raw coordinates are already in clickData when
			// onClick sends it.
			view.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent ev) {
					switch (ev.getAction()) {
						case MotionEvent.ACTION_DOWN:
							clickData.setDown_x(ev.getRawX());
							clickData.setDown_y(ev.getRawY());
							break;
						case MotionEvent.ACTION_UP:
							clickData.setUp_x(ev.getRawX());
							clickData.setUp_y(ev.getRawY());
							break;
						default:
							break;
					}
					return false;
				}
			});
			// Exposure is reported as soon as the layout is attached, without waiting for the
			// images to load.
			addView(view);
			if (adListener != null) {
				adListener.onADExposure();
			}
		}
	}

	/**
	 * Every URL gets a MATCH_PARENT ImageView with weight 1, so n images split the row into equal
	 * parts. FIT_XY stretches each image to fill its part.
	 */
	private void solveImages(LinearLayout ll_images, String[] aurl) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		params.weight = 1;
		for (String s : aurl) {
			ImageView image_view = new ImageView(act);
			image_view.setLayoutParams(params);
			image_view.setScaleType(ImageView.ScaleType.FIT_XY);
			j.a(s, image_view);
			ll_images.addView(image_view);
		}
	}

	/**
	 * 加载广告
	 */
	public void loadAD() {
		// Without the permission, no request is made: the listener gets onADLoadFail(2005) and the
		// method returns.
		boolean hasPermission = BaseAD.hasPermission(act);
		if (hasPermission) {
			init();
		} else {
			if (adListener != null) {
				adListener.onADLoadFail(2005);
			}
			g.b("BANNER_VIEW_LOAD_AD permission error!");
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The request carries pid and secret, so setSecret has to be called before loadAD for the
		// secret to be sent. Error code 1000 counts as no ad, and every other code counts as a
		// load failure.
		com.bm.adp.b.b.a(act, pid, new com.bm.adp.b.b.a<BidResponse>() {

			@Override
			public void a(int errorCode) {
				if (adListener != null) {
					if (errorCode == 1000) {
						adListener.onNoAD(errorCode);
					} else {
						adListener.onADLoadFail(errorCode);
					}
				}
			}

			@Override
			public void a(BidResponse response) {
				List<SeatBid> seatbid = response.getSeatbid();
				if (seatbid != null && seatbid.size() > 0) {
					// Only the first seat is read. Its bid list replaces any earlier one, so a
					// refresh starts over with fresh bids.
					SeatBid sb = seatbid.get(0);
					bid_list = sb.getBid();
					solveAD();
				} else if (adListener != null) {
					adListener.onNoAD(1000);
				}
			}
		}, 0L, secret);
	}

	/**
	 * Each call uses up one bid. Every failure path in the render methods calls back here, which
	 * walks the list until a bid renders or the list runs out.
	 */
	private void solveAD() {
		if (bid_list.size() > 0) {
			Bid bid = bid_list.remove(0);
			initAD(bid);
		} else {
			// 没有广告返回
			if (adListener != null) {
				adListener.onNoAD(1000);
			}
		}
	}

	/**
	 * Dispatches on the bid type. 101, 103 and 104 hand off to the com.qq.e, bytedance and baidu
	 * SDKs. 102 is skipped. Any other type is rendered by this view from the bid's own images
	 * and text.
	 */
	private void initAD(Bid bid) {
		img_width = bid.getW();
		img_height = bid.getH();
		bidExt = bid.getExt();
		// A bid with no extension or with stype 0 is dropped, and the next bid is tried.
		if (bidExt == null || bidExt.getStype() == 0) {
			solveAD();
			return;
		}
		dUrl = bidExt.getDurl();
		appID = bidExt.getAppid();
		posID = bidExt.getPosid();
		curl = bidExt.getCurl();
		cmurl = bidExt.getCmurl();
		String appName = bidExt.getAppName();
		String pkgName = bidExt.getPkgName();
		String[] murl = bidExt.getMurl();
		// The impression URLs are sent with clickData once the bid is chosen, before any rendering
		// succeeds.
		if (murl.length > 0) {
			com.bm.adp.b.b.a(murl, clickData);
		}
		type = bidExt.getType();
		if (type == 101) {
			if (!m.a("com.qq.e.ads.banner.BannerView")) {
				g.b("without class com.qq.e.ads.banner.BannerView");
				solveAD();
				return;
			}
			// The bid's app and package names fill the static GDTAD fields only when m.a reports
			// both fields, at least one of them is empty, and the bid supplies both values. Values
			// that are already set are kept.
			if (m.a("com.qq.e.ads.cfg.GDTAD", "APP_NAME") && m.a("com.qq.e.ads.cfg.GDTAD", "PKG_NAME")
					&& (TextUtils.isEmpty(GDTAD.APP_NAME) || TextUtils.isEmpty(GDTAD.PKG_NAME))
					&& !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(pkgName)) {
				GDTAD.APP_NAME = appName;
				GDTAD.PKG_NAME = pkgName;
			}
			if (!TextUtils.isEmpty(appID) && !TextUtils.isEmpty(posID)) {
				initBannerG(act, appID, posID);
			} else {
				solveAD();
			}
		} else if (type == 103) {
			if (!m.a("com.bytedance.sdk.openadsdk.TTBannerAd")) {
				g.b("without class com.bytedance.sdk.openadsdk.TTBannerAd");
				solveAD();
				return;
			}
			if (!TextUtils.isEmpty(appID) && !TextUtils.isEmpty(posID) && !TextUtils.isEmpty(appName)) {
				initBannerJ(appID, posID, appName);
			} else {
				solveAD();
			}
		} else if (type == 104) {
			if (!m.a("com.baidu.mobads.AdView")) {
				g.b("without class com.baidu.mobads.AdView");
				solveAD();
				return;
			}
			if (!TextUtils.isEmpty(appID) && !TextUtils.isEmpty(posID)) {
				initBannerB(posID, appID);
			} else {
				solveAD();
			}
		} else if (type == 102) {
			solveAD();
		} else {
			// 自有广告返回
			handler.post(new Runnable() {

				@Override
				public void run() {
					initViews();
				}
			});
			// initViews only runs later on the handler, so onADReceiv can fire before the layout
			// exists.
			if (adListener != null && first_load) {
				first_load = false;
				adListener.onADReceiv();
			}
		}
	}

	/**
	 * The SDK view is created but only added to this layout in onAdReady, on the UI thread. A
	 * failure moves to the next bid.
	 */
	private void initBannerB(String posId, String appId) {
		com.baidu.mobads.AdView.setAppSid(act, appId);
		com.baidu.mobads.AdView app_bv = new com.baidu.mobads.AdView(act, posId);
		app_bv.setListener(new AdViewListener() {

			public void onAdSwitch() {
			}

			public void onAdShow(JSONObject arg0) {
				if (adListener != null) {
					adListener.onADExposure();
				}
			}

			public void onAdReady(final com.baidu.mobads.AdView baidubv) {
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						removeAllViews();
						addView(baidubv);
					}
				});
			}

			public void onAdFailed(String reason) {
				solveAD();
			}

			public void onAdClose(JSONObject arg0) {
				if (adListener != null) {
					adListener.onADClosed();
				}
			}

			public void onAdClick(JSONObject arg0) {
				reportClick();
				if (adListener != null) {
					adListener.onADClicked();
				}
			}
		});
	}

	private void reportClick() {
		if (cmurl != null && cmurl.length > 0) {
			com.bm.adp.b.b.a(cmurl, clickData);
		}
	}

	/**
	 * The SDK is initialized again on every call with this bid's app id and name. The slot
	 * requests 600x257 images, and a successful load replaces this view's children with the SDK's
	 * banner view.
	 */
	private void initBannerJ(String appId, String codeId, String appName) {
		TTAdSdk.init(act,
				new TTAdConfig.Builder().appId(appId).useTextureView(false).appName(appName).debug(true)
						.directDownloadNetworkType(4, 5, 3).supportMultiProcess(false).build());
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(act);
		float expressViewWidth = 600, expressViewAcceptedHeight = 257;
		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
				// 是否支持DeepLink:true支持直接调起，false不支持
				.setSupportDeepLink(true)
				.setImageAcceptedSize((int) expressViewWidth, (int) expressViewAcceptedHeight)
				.build();
		mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

			// A failure clears the layout and tries the next bid.
			@Override
			public void onError(int code, String message) {
				removeAllViews();
				solveAD();
			}

			@Override
			public void onBannerAdLoad(TTBannerAd ad) {
				// A null ad or a null banner view returns without trying another bid, so the list
				// is not advanced in that case.
				if (ad == null) {
					return;
				}
				View bannerView = ad.getBannerView();
				if (bannerView == null) {
					return;
				}
				removeAllViews();
				addView(bannerView);
				ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {

					@Override
					public void onAdClicked(View view, int type) {
						reportClick();
						if (adListener != null) {
							adListener.onADClicked();
						}
					}

					@Override
					public void onAdShow(View view, int type) {
						if (adListener != null) {
							adListener.onADExposure();
						}
					}
				});
				bindDownloadListener(ad);
				ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {

					@Override
					public void onSelected(int position, String value) {
						removeAllViews();
					}

					@Override
					public void onCancel() {
					}
				});
			}
		});
	}

	/**
	 * 下载的监听：
	 *
	 * @param ad
	 */
	private void bindDownloadListener(TTBannerAd ad) {
		ad.setDownloadListener(new TTAppDownloadListener() {

			@Override
			public void onIdle() {
			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				// The flag is set on the first active download callback and never reset. The other
				// download callbacks do nothing.
				if (!mHasShowDownloadActive) {
					mHasShowDownloadActive = true;
				}
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
			}

			@Override
			public void onInstalled(String fileName, String appName) {
			}
		});
	}

	/**
	 * 设置BannerView的监听器
	 *
	 * @param adListener
	 *            BannerADListener的实例
	 */
	public void setAdListener(AbstractBannerADListener adListener) {
		// The abstract listener type lets callers override only the callbacks they need. It is
		// stored as BannerADListener, and every call site checks it for null.
		this.adListener = adListener;
	}

	/**
	 * 设置广告刷新频率,单位为秒
	 *
	 * @param minRefreshTime
	 *            不小于当前的最小刷新时间
	 * @param maxRefreshTime
	 *            不小于minRefreshTime
	 */
	public void setRefresh(int minRefreshTime, int maxRefreshTime) {
		// Neither bound may go below the current minimum. With the defaults, (30, 90) is rejected
		// because 30 < 60, while (90, 150) is accepted and raises the floor for later calls to 90.
		// On success, any running timer is replaced by one with a new random delay.
		if (minRefreshTime >= this.minRefreshTime && maxRefreshTime >= this.minRefreshTime
				&& minRefreshTime <= maxRefreshTime) {
			this.minRefreshTime = minRefreshTime;
			this.maxRefreshTime = maxRefreshTime;
			destroyTimer();
			initTimer(getRandom(minRefreshTime, maxRefreshTime) * 1000);
		} else {
			g.b("==>刷新时间参数设置错误!!!");
		}
	}

	/**
	 * 设置是否显示关闭按钮,此功能必须在loadAD调用之前设置才可以生效
	 *
	 * @param showClose
	 *            true显示关闭按钮， false不显示关闭按钮
	 */
	public void setShowClose(boolean showClose) {
		// Takes effect only when a banner is next built: in initViews for self-rendered ads, and
		// in initBannerG's UI runnable for the SDK banner.
		this.showClose = showClose;
	}

	/**
	 * 销毁BannerView
	 */
	public void destroy() {
		// Type 101 releases the SDK banner. Other types only drop the view reference, and the
		// child stays on screen until the next removeAllViews. The timer stops in both cases.
		if (type == 101) {
			if (bv != null) {
				bv.destroy();
				bv = null;
			}
		} else {
			view = null;
		}
		destroyTimer();
	}

	/**
	 * Each run checks that its own Timer t is still the current one, both before and after loadAD.
	 * After destroyTimer or setRefresh has swapped or cleared the field, a stale task stops.
	 * Otherwise it cancels itself and schedules a fresh Timer, so every refresh draws a new delay,
	 * for example between 60000 and 120000 ms with the defaults.
	 */
	private synchronized void initTimer(final int delay) {
		final Timer t = new Timer();
		timer = t;
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				synchronized (BannerView.this) {
					if (timer != t) {
						return;
					}
				}
				// loadAD runs outside the lock, so destroy() can take the monitor while a request
				// is starting.
				loadAD();
				synchronized (BannerView.this) {
					if (timer != t) {
						return;
					}
					destroyTimer();
					initTimer(getRandom(minRefreshTime, maxRefreshTime) * 1000);
				}
			}
		}, delay, getRandom(minRefreshTime, maxRefreshTime) * 1000);
	}

	/**
	 * Setting the field to null is what makes a task that is already running fail its identity
	 * check and skip rescheduling.
	 */
	private synchronized void destroyTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	public void setPendingIntent(PendingIntent mPendingIntent) {
		this.mPendingIntent = mPendingIntent;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	/**
	 * Any earlier SDK banner is destroyed before the new one is made, so only one is live at a
	 * time. Its callbacks forward to adListener, and onNoAD moves to the next bid.
	 */
	private void initBannerG(final Activity activity, String appId, String posId) {
		if (bv != null) {
			bv.destroy();
		}
		bv = new com.qq.e.ads.banner.BannerView(activity, ADSize.BANNER, appId, posId);
		bv.setADListener(new com.qq.e.ads.banner.AbstractBannerADListener() {

			@Override
			public void onNoAD(AdError adError) {
				solveAD();
			}

			@Override
			public void onADReceiv() {
				// Unlike the self-rendered path, this forwards onADReceiv on every successful
				// load, not just the first.
				if (adListener != null) {
					adListener.onADReceiv();
				}
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						removeAllViews();
						addView(bv);
					}
				});
			}

			@Override
			public void onADExposure() {
				if (adListener != null) {
					adListener.onADExposure();
				}
			}

			@Override
			public void onADClosed() {
				if (adListener != null) {
					adListener.onADClosed();
				}
			}

			@Override
			public void onADClicked() {
				reportClick();
				if (adListener != null) {
					adListener.onADClicked();
				}
			}

			@Override
			public void onADLeftApplication() {
				if (adListener != null) {
					adListener.onADLeftApplication();
				}
			}

			@Override
			public void onADOpenOverlay() {
				if (adListener != null) {
					adListener.onADOpenOverlay();
				}
			}

			@Override
			public void onADCloseOverlay() {
				if (adListener != null) {
					adListener.onADCloseOverlay();
				}
			}
		});
		// Configuration and loading run on the UI thread. The SDK gets minRefreshTime as its own
		// refresh value and the showClose flag as it is at this moment.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				bv.setRefresh(minRefreshTime);
				bv.setShowClose(showClose);
				bv.loadAD();
			}
		});
	}
}
