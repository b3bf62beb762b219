// Stand-in for TopOn / AnyThink SDK: the load state of a placement: never loading, never ready.
package com.anythink.core.api;

public class ATAdStatusInfo {

    private final boolean loading;
    private final boolean ready;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean loading, boolean ready, ATAdInfo topAdInfo) {
        this.loading = loading;
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
