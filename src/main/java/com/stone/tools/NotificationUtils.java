/*
 * Builds and posts notifications that open AppSplashActivity when tapped. getNotificationBuilder
 * sets the shared title, text, icons, light, category and tap intent, taking the intent from
 * getPendingIntent. normalNatification, foldNotification and hangNatification then override texts
 * and flags before posting with ids 0, 1 and 2. showNotification22 builds an equivalent
 * notification inline and adds raw flags after build(). It posts with id 1, so it and
 * foldNotification replace each other.
 */
package com.stone.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import androidx.core.app.NotificationCompat;
import android.widget.RemoteViews;

import com.caltedex.android.R;
import com.stone.app.ui.activity.AppSplashActivity;

public class NotificationUtils {
	/**
	 * 显示一个Notification
	 */
	public static void showNotification22(Context context) {
		try {
			Intent notificationIntent = new Intent(context,
					AppSplashActivity.class);
			// MAIN plus LAUNCHER makes the intent look like a launcher tap, so an existing task is
			// brought forward rather than starting a duplicate.
			notificationIntent.setAction("android.intent.action.MAIN");
			notificationIntent.addCategory("android.intent.category.LAUNCHER");
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
			// extras, so every notification from this class shares it.
			PendingIntent pIntent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// 获取NotificationManager实例
			NotificationManager notifyManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// 实例化NotificationCompat.Builde并设置相关属性
			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context)
					// 设置标题
					.setContentTitle(context.getString(R.string.app_name))
					// 设置内容
					.setContentText(context.getString(R.string.app_name_slogan))
					// 设置通知时间
					.setWhen(System.currentTimeMillis())
					// 设置通知方式，灯光
					.setDefaults(Notification.DEFAULT_LIGHTS)
					// 设置小图标
					.setSmallIcon(R.drawable.app_icon)
					// 设置通知小ICON背景色
					.setColor(Color.parseColor("#880000FF"))
					// 设置大图标
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.app_icon))
					.setContentIntent(pIntent)
					// 设置该通知优先级
					.setPriority(NotificationCompat.PRIORITY_HIGH)
					// 设置通知类别
					.setCategory(Notification.CATEGORY_SYSTEM)
					// 设置锁屏可见性
					.setVisibility(Notification.VISIBILITY_PUBLIC)
					// 设置这个标志当用户单击面板就可以让通知将自动取消
					.setAutoCancel(true)
					// 设置显示未读消息
					.setNumber(10);
			
			// 获取Notification实例
			Notification notify = builder.build();
			// 常驻通知
			notify.flags |= Notification.FLAG_ONGOING_EVENT;
			// 点击通知后消除通知
			notify.flags |= Notification.FLAG_AUTO_CANCEL;
			// 显示LED指示灯
			notify.flags |= Notification.FLAG_SHOW_LIGHTS;
			// The flags are set directly on the built Notification, so they override what the
			// builder set. ONGOING keeps the entry from being swiped away, and the LED fields only
			// take effect on devices that honour them.
			notify.defaults = Notification.DEFAULT_LIGHTS;
			// 控制LED指示灯的颜色
			notify.ledARGB = 0xff0000ff;
			notify.ledOnMS = 5000; // 闪光时间，毫秒
			// Any failure, such as a missing resource, is caught and logged, so callers never see
			// an exception.
			notifyManager.notify(1, notify);
		} catch (Exception ex) {
			LogUtils.d("AppLog", ">>>>>>>>>>>>>>>>>>>showNotification  Error");
			ex.printStackTrace();
		}
	}
	
	/**
	 * 只是构建Notification.Builder
	 */
	public static NotificationCompat.Builder getNotificationBuilder(Context context)
	{
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		
		// Tapping opens the splash activity through the shared PendingIntent.
		PendingIntent pendingIntent  = getPendingIntent(context);
		//设置通知栏弹出点击事件
		builder.setContentIntent(pendingIntent);
		
		// 设置标题
		builder.setContentTitle(context.getString(R.string.app_name));
		
		// 设置内容
		builder.setContentText(context.getString(R.string.app_name_slogan));
		
		// 设置通知时间
		builder.setWhen(System.currentTimeMillis());
		
		// 设置通知方式，灯光
		builder.setDefaults(Notification.DEFAULT_LIGHTS);
		
		// 设置小图标
		builder.setSmallIcon(R.drawable.app_icon);
		
		// 设置通知小ICON背景色
		builder.setColor(Color.parseColor("#880000FF"));
		
		// 设置大图标
		builder.setLargeIcon(
				BitmapFactory.decodeResource(context.getResources(),R.drawable.app_icon));
		
		// 设置通知类别
		builder.setCategory(Notification.CATEGORY_SYSTEM);
		
		// 设置　VISIBILITY_PUBLIC可见
		builder.setVisibility(Notification.VISIBILITY_PUBLIC);
		
		// 设置这个标志当用户单击面板就可以让通知将自动取消
		builder.setAutoCancel(true);

		// 设置未读的消息栏尾首显示的数字
		builder.setNumber(10);
		
		// Returned unposted so callers can override fields before build().
		return builder;
	}

	/**
	 * 获取通知点击打开Activity的pendingIntent
	 */
	private static PendingIntent getPendingIntent(Context context) {
		Intent notificationIntent = new Intent(context,
				AppSplashActivity.class);
		notificationIntent.setAction("android.intent.action.MAIN");
		notificationIntent.addCategory("android.intent.category.LAUNCHER");
		PendingIntent pIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		return pIntent;
	}
	
	public  static void showNotification(Context context,int intNotifyType) {
	}
	
	//普通通知
	public  static void normalNatification(Context context)
	{
		// Later setters replace the default title and text from getNotificationBuilder.
		NotificationCompat.Builder builder = getNotificationBuilder(context);
		builder.setContentTitle("普通通知");
		builder.setSubText("这是一个普通通知");
		builder.setContentText("点击上我");
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = builder.build();
		notificationManager.notify(0, notification);
	}
	
	//折叠通知
	public  static void foldNotification(Context context)
	{
		NotificationCompat.Builder builder = getNotificationBuilder(context);
		builder.setContentTitle("折叠通知(我可以被拉大哦)");
		builder.setSubText("这个折叠的通知，可以被删除");
		builder.setContentText("点击上我");
		
		RemoteViews remoteViews = new RemoteViews(
				context.getPackageName(), R.layout.dialog_cad_mouse);
		Notification notification = builder.build();
		// bigContentView is assigned after build(), so the expanded view is the inflated layout
		// while the collapsed view keeps the builder's content.
		notification.bigContentView=remoteViews;
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(1, notification);
	}
	
	//悬挂通知
	public  static void hangNatification(Context context)
	{
		NotificationCompat.Builder builder = getNotificationBuilder(context);
		builder.setContentTitle("悬挂通知");
		builder.setSubText("这个悬挂通知，要不要删除我");
		builder.setContentText("点击上我");
		builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		// Overrides the builder's auto-cancel, so tapping leaves this notification in place.
		builder.setAutoCancel(false);
		// The true argument requests a heads-up display instead of launching the activity
		// immediately. The same shared PendingIntent serves as the target.
		builder.setFullScreenIntent(getPendingIntent(context),true);
		
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(2, builder.build());
		
	}
	
	public  static void cancelNotification(Context context)
	{
		
	}
}
