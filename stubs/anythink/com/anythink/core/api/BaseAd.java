// Stand-in for TopOn / AnyThink SDK: the base of an ad that a custom adapter hands back.
package com.anythink.core.api;

public abstract class BaseAd {
}
