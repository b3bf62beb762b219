// Stand-in for TopOn / AnyThink SDK: extra information about how a splash was dismissed.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
