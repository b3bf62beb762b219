// Stand-in for Meizu push SDK (com.meizu.cloud.pushsdk): how push notifications look.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
