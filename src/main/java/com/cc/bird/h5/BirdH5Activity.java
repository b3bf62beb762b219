/*
 * Shows a web page in an activity built entirely in code: a vertical layout with a 40dp top bar
 * holding back, close and refresh icons from assets, above a BirdWebView that loads the "url"
 * intent extra. buildTopBar must run before bindClickListeners because the listeners are attached
 * to the views it creates. The web view is created afterwards, which works because the listeners
 * read webView only when clicked. Downloads the page starts are passed to an external app through
 * a VIEW intent instead of being fetched here.
 */
package com.cc.bird.h5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cc.bird.utils.DensityUtils;
import com.cc.bird.utils.ResourceLoader;

//H5页面容器
public class BirdH5Activity extends Activity {

  private BirdWebView webView;
  /**
   * The starting URL, kept so the back button can tell when the page shown is the one the activity
   * opened with.
   */
  private String url;

  private ImageView closeButton;
  private ImageView refreshButton;
  private ImageView backButton;
  

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must be requested before setContentView, which is why it comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    LinearLayout rl1 = new LinearLayout(this);
    rl1.setOrientation(LinearLayout.VERTICAL);
    rl1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    RelativeLayout buttonLayout = new RelativeLayout(this);
    buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(40.0F)));
    buildTopBar(buttonLayout);
    bindClickListeners();
    webView = new BirdWebView(this);
    webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    rl1.removeAllViews();
    rl1.addView(buttonLayout);
    rl1.addView(webView);
    setContentView(rl1);

    // A missing or empty extra leaves the web view blank, since nothing is loaded.
    url = getIntent().getStringExtra("url");

    if (!TextUtils.isEmpty(url)) {
      webView.loadUrl(url);
    }

    bindDownloadListener();
  }

  private void bindDownloadListener() {
    webView.setDownloadListener(new DownloadStarter());
  }

  class DownloadStarter implements DownloadListener {

    /**
     * Only the URL is used. User agent, content disposition, MIME type and length are ignored.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength) {
      openInBrowser(url);
    }
  }


  private void bindClickListeners() {
    closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing reuses the back-press path, which finishes the activity by default.
            onBackPressed();
        }
    });
      refreshButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (webView != null) {
                  webView.reload();
              }
          }
      });
    backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // With history, goes back one page unless the current URL equals the starting one, in
          // which case it leaves. For example, after opening A and following a link to B, back
          // returns to A, and a second press with no history left closes the activity.
          if(webView.canGoBack()){
            if(webView.getUrl().equals(url)){
              onBackPressed();
            }else{
              webView.goBack();
            }
          }else{
            onBackPressed();
          }
        }
    });
  }

  /**
   * Places the back icon 10dp and the close icon 60dp from the left and the refresh icon 20dp from
   * the right edge, all vertically centered in the bar.
   */
  private void buildTopBar(RelativeLayout root) {
    //返回按钮
    backButton = new ImageView(this);
    RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(DensityUtils.dp(30.0F), DensityUtils.dp(20.0F));
    countParams.addRule(RelativeLayout.CENTER_VERTICAL);
    countParams.setMargins(DensityUtils.dp(10.0F), 0, 0, 0);
    backButton.setLayoutParams(countParams);
    //关闭按钮
    closeButton = new ImageView(this);
    RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(DensityUtils.dp(20.0F), DensityUtils.dp(20.0F));
    closeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
    closeButtonParams.setMargins(DensityUtils.dp(60.0F), 0, 0, 0);
    closeButton.setLayoutParams(closeButtonParams);
    //刷新按钮
    refreshButton = new ImageView(this);
    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(DensityUtils.dp(20.0F), DensityUtils.dp(20.0F));
    buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
    buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    buttonParams.setMargins(0, 0, DensityUtils.dp(20.0F), 0);
    refreshButton.setLayoutParams(buttonParams);
    //设置图标
    Bitmap back = ResourceLoader.loadAssetBitmap(this, "icn_back.png");
    backButton.setImageBitmap(back);
    final Bitmap close = ResourceLoader.loadAssetBitmap(this, "icn_close.png");
    closeButton.setImageBitmap(close);
    final Bitmap refresh = ResourceLoader.loadAssetBitmap(this, "icn_refresh.png");
    refreshButton.setImageBitmap(refresh);
    
    root.addView(backButton);
    root.addView(closeButton);
    root.addView(refreshButton);
  }

  private void openInBrowser(String url) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // The BROWSABLE category limits matches to activities that accept links opened from a
      // browser.
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setData(Uri.parse(url));
      try {
          startActivity(intent);
      } catch (ActivityNotFoundException e) {
          // No installed app handles this url; the download is skipped.
      }
  }
}
