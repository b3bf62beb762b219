// Stand-in for TopOn / AnyThink SDK: the material (texts, images, views) of a native ad.
package com.anythink.core.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface IATThirdPartyMaterial {

    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getIconImageUrl();

    String getMainImageUrl();

    int getMainImageWidth();

    int getMainImageHeight();

    List<String> getImageUrlList();

    String getAdChoiceIconUrl();

    Bitmap getAdLogo();

    View getAdLogoView();

    View getAdIconView();

    View getAdMediaView(Object... objects);
}
