/*
 * Shows the result of a payment returned through the IWXAPI SDK and reports it back to the rest of
 * the app. onCreate builds the screen and hands the launching intent to the API, and onNewIntent
 * does the same for each later intent; the API then calls onResp. onResp sets isSuccess and the
 * result view for three error codes, then calls backToResult. backToResult posts isSuccess on the
 * event bus and finishes the activity. The OK button takes the same backToResult path.
 */
package com.caltedex.android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	/**
	 * Created in onCreate and reused by onNewIntent, so handleIntent there relies on onCreate
	 * having run first.
	 */
	private IWXAPI api;
	private TextView textViewWXPayResult;
	
	//支付结果
	private boolean isSuccess = false;
	
	/**
	 * 返回支付结果
	 */
	private void backToResult() {
		
		// A failure while sending the event is only printed; the activity is finished either way.
		try {
    		GCEventBusUtils.sendEvent(new EventBusData<Boolean>(
    				10066329, isSuccess));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppManager.getInstance().finishActivity(WXPayEntryActivity.this);
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_wxpay_entry);
        
        showBaseHeader();
        getHeaderTextViewTitle().setText("支付结果");
        hideHeaderButtonLeft(true);
        hideHeaderButtonRight(true);
        
        findViewById(R.id.buttonResultOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回支付结果
				backToResult();
			}
		});
        
        textViewWXPayResult = (TextView)findViewById(R.id.textViewWXPayResult);
        
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the intent now being handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		GCLogUtils.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// Only these three codes are handled. Any other code, or a missing result view, leaves
		// isSuccess and the screen unchanged, and the activity stays open until the OK button is
		// pressed.
		if(null != textViewWXPayResult){
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:		//用户取消
				isSuccess = false;
				textViewWXPayResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pay_failure, 0, 0);
				textViewWXPayResult.setTextColor(0xffcccccc);
				textViewWXPayResult.setText("您取消了支付！");
				backToResult();
				break;
			case BaseResp.ErrCode.ERR_OK:				//支付成功
				isSuccess = true;
				textViewWXPayResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pay_success, 0, 0);
				textViewWXPayResult.setTextColor(0xff333333);
				textViewWXPayResult.setText("恭喜您，支付成功！");
				//返回支付结果
				backToResult();
				break;
			case BaseResp.ErrCode.ERR_COMM:				//支付失败
				isSuccess = false;
				textViewWXPayResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pay_failure, 0, 0);
				textViewWXPayResult.setTextColor(0xffcccccc);
				textViewWXPayResult.setText("对不起，支付失败！");
				//返回支付结果
				backToResult();
				break;
			}
		}
	}
}
