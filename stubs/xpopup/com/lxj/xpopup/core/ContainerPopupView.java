/*
 * Replacement for XPopup (com.lxj.xpopup): a popup whose content is a PopupContainer holding the
 * subclass's layout (getImplLayoutId(), or the view createImplView() makes).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ContainerPopupView extends BasePopupView {

    protected final PopupContainer container;

    public ContainerPopupView(Context context) {
        super(context);
        container = new PopupContainer(context);
        container.setClickable(true);
        addView(container, containerLayoutParams());
    }

    /** Where the container sits in the popup. */
    protected abstract FrameLayout.LayoutParams containerLayoutParams();

    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's own view; by default inflated from getImplLayoutId(). */
    protected View createImplView() {
        int id = getImplLayoutId();
        return id == 0 ? null : LayoutInflater.from(getContext()).inflate(id, container, false);
    }

    @Override
    protected void initPopupContent() {
        View impl = createImplView();
        if (impl != null) {
            ViewGroup.LayoutParams lp = impl.getLayoutParams();
            FrameLayout.LayoutParams flp = lp instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) lp
                    : new FrameLayout.LayoutParams(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            container.addView(impl, flp);
        }
        container.setMaxSize(getMaxWidth(), getMaxHeight());
    }

    @Override
    public View getPopupContentView() {
        return container;
    }
}
