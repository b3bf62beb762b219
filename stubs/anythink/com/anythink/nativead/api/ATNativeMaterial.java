// Stand-in for TopOn / AnyThink SDK: the material of a loaded native ad.
package com.anythink.nativead.api;

import com.anythink.core.api.IATThirdPartyMaterial;

public interface ATNativeMaterial extends IATThirdPartyMaterial {
}
