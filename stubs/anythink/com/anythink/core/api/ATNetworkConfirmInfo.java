// Stand-in for TopOn / AnyThink SDK: the download-confirm information of a network. Never sent.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
