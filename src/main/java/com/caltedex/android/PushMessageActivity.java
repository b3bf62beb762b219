/*
 * Shows the push messages cached by ApplicationStone and sends a custom message through the JPush
 * HTTP API. onCreate builds the controls from the cached list and registers a receiver that
 * reloads that list whenever MESSAGE_RECEIVED_ACTION arrives; onDestroy unregisters it. Sending
 * posts form parameters, including an MD5 verification code, asynchronously and reports the result
 * with a toast. The clear button empties both the cache and the list on screen.
 */
package com.caltedex.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.rensabex.JNIMethodCall;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.stone.util.StoneEncryptGen;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PushMessageActivity extends BaseActivity{
	 private Context mContext;
	 private Button buttonBack;
	 private Button buttonClear;
	 private LinearLayout linearLayoutMessage;
	 private Button buttonMessageSend;
	 private EditText editTextMessage;
	 // 消息列表
	 private ListView listViewPushMessage;
	 /**
	  * Holds the list returned by ApplicationStone.getPushMessage; the adapter shows this same
	  * object, and the clear button empties it in place.
	  */
	 private List<String> m_ListPushMessage;
	 // 获取推送消息
	 public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	 private BroadcastReceiver receivePushMessageBroadcast;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.pushmessage_activity);
		 mContext=this;
		 // 初始化控件
		 initControl();
		 // 注册广播
		 registerBroadCastReceiver();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onDestroy() {
		// 取消广播
		unregisterBroadCastReceiver();
		super.onDestroy();
	}
	
	
	/**
	 * 隐藏输入键盘
	 */
	private void hideSoftInput(){
		// getCurrentFocus is null when no view has focus, and calling getWindowToken on it would
		// throw.
		if (getCurrentFocus() != null) {			
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
	
	 private View.OnClickListener myClickListener = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//返回
				if (v.getId()==R.id.buttonBack){
					finish();
					overridePendingTransition(R.anim.back_lefttoright,R.anim.toright);
					return;
				}
				//清除消息
				if (v.getId()==R.id.buttonClear){
					// 清除缓存
					ApplicationStone.getInstance().clearPushMessage();
					// 清除列表
					m_ListPushMessage.clear();
					// A new adapter is built around the now-empty list rather than notifying the
					// old one.
					listViewPushMessage.setAdapter(new ArrayAdapter<String>(mContext,
							android.R.layout.simple_list_item_1, android.R.id.text1, m_ListPushMessage));
					return;
				}	
				//消息发送
				if (v.getId()==R.id.buttonMessageSend){
					String message=editTextMessage.getText().toString();
					// Empty text sends nothing; the text field is not cleared after a send.
					if (TextUtils.isEmpty(message)==false){
						// 消息发送
						sendMessage(message);
						// 隐藏键盘
						hideSoftInput();
					}
					return;
				}	
			}			
		};	
	
	 private void initControl(){
		 buttonBack=(Button)findViewById(R.id.buttonBack);	
		 buttonBack.setOnClickListener(myClickListener);	
		 
		 buttonClear=(Button)findViewById(R.id.buttonClear);	
		 buttonClear.setOnClickListener(myClickListener);	
		 
		 linearLayoutMessage=(LinearLayout)findViewById(R.id.linearLayoutMessage);
		 
		 buttonMessageSend=(Button)findViewById(R.id.buttonMessageSend);	
		 ApplicationStone.getInstance().getJNIInstance();
		 // The button label comes from JNIMethodCall, looked up by its Chinese key.
		 buttonMessageSend.setText(JNIMethodCall.getLocalStringFromChineseKey("发送"));
		 buttonMessageSend.setOnClickListener(myClickListener);	
		 editTextMessage=(EditText)findViewById(R.id.editTextMessage);
		 listViewPushMessage=(ListView)findViewById(R.id.listViewPushMessage);
		 // 缓存推送消息列表
		 m_ListPushMessage=ApplicationStone.getInstance().getPushMessage();
		 listViewPushMessage.setAdapter(new ArrayAdapter<String>(mContext,
					android.R.layout.simple_list_item_1, android.R.id.text1, m_ListPushMessage));
	 }
	 
	 /**
	  * 发送推送消息
	  */
	 private void sendMessage(String message){		 
		 // sendno, receiver_type and receiver_value are fixed, and the same three values feed
		 // getVerification_code, so changing one here changes the code sent with it.
		 String sendno="1001";							// 凭证号
		 String app_key="YOUR_JPUSH_APP_KEY";		// key	
		 String receiver_type="4";
		 String receiver_value="4";
		 RequestParams params = new RequestParams();
		 params.addBodyParameter("sendno",sendno);
		 params.addBodyParameter("app_key", app_key);
		 params.addBodyParameter("receiver_type", receiver_type);
		 params.addBodyParameter("receiver_value", receiver_value);		 
		 params.addBodyParameter("verification_code", getVerification_code(sendno,receiver_type,receiver_value));
		 params.addBodyParameter("txt", message);
		 params.addBodyParameter("platform", "android");
		 HttpUtils http = new HttpUtils();
		 // The request runs asynchronously and each callback only shows a toast; the response body
		 // is never read.
		 http.send(HttpRequest.HttpMethod.POST,"http://api.jpush.cn:8800/sendmsg/v2/custom_message",params,
			     new RequestCallBack<Object>(){
         @Override
         public void onFailure(HttpException error, String msg) {
        	 ApplicationStone.getInstance().getJNIInstance();
        	 ApplicationStone.getInstance().showToastPublic(JNIMethodCall.getLocalStringFromChineseKey("消息发送失败"));
         }
         @Override
         public void onSuccess(ResponseInfo<Object> responseInfo) {
        	 ApplicationStone.getInstance().getJNIInstance();
        	 ApplicationStone.getInstance().showToastPublic(JNIMethodCall.getLocalStringFromChineseKey("消息发送成功"));
         }
	});

	 }
	 
	 /**
	  * 计算验证码
	  * @param sendno 消息ID
	  * @param type	类型
	  * @param value 值
	  */
	 private String getVerification_code(String sendno,String type,String value){
		 String masterSecret="YOUR_JPUSH_MASTER_SECRET";
		 // The order is fixed: sendno, type, value, then the secret. With "1001", "4" and "4" the
		 // text hashed is "100144" followed by the secret, and its MD5 string is returned.
		 String stringValue=sendno+type+value+masterSecret;
		 String verification_code=StoneEncryptGen.getMD5String(stringValue);
		 return verification_code;
	 }
	 
	 private void registerBroadCastReceiver() {
		receivePushMessageBroadcast = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())){
						// The list is reloaded from ApplicationStone rather than read from the
						// intent, so it shows whatever the cache holds at that moment.
						m_ListPushMessage=ApplicationStone.getInstance().getPushMessage();
						listViewPushMessage.setAdapter(new ArrayAdapter<String>(mContext,
								android.R.layout.simple_list_item_1, android.R.id.text1, m_ListPushMessage));
					}
					// Runs for every broadcast the receiver gets; for an ordered broadcast it
					// stops delivery to lower-priority receivers.
					abortBroadcast();					
				}
			};
		
			IntentFilter intentFilterRefreshShoppeCount = new IntentFilter(MESSAGE_RECEIVED_ACTION);
			// The highest priority lets this receiver run ahead of others in ordered delivery,
			// before it aborts the broadcast.
			intentFilterRefreshShoppeCount.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
			registerReceiver(receivePushMessageBroadcast, intentFilterRefreshShoppeCount);				
	}
	 
	 private void unregisterBroadCastReceiver() {
		try {
			unregisterReceiver(receivePushMessageBroadcast);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 
	//添加回退键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide-out animation, and the event is still passed to super
		// afterwards.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				overridePendingTransition(R.anim.back_lefttoright,R.anim.toright);
			}
		}		
		return super.onKeyDown(keyCode, event);
	}

}
