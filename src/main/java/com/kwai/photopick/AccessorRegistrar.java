/*
 * Registers one accessor provider each for the two favorites fragment classes with the Accessors
 * registry passed in.
 */
package com.kwai.photopick;

import com.kwai.photopick.album.custom.FavoriteAllAccessorProvider;
import com.kwai.photopick.album.custom.FavoriteTypeAccessorProvider;
import com.kwai.photopick.album.custom.KSFavoriteAllFragment;
import com.kwai.photopick.album.custom.KSFavoriteTypeFragment;
import com.smile.gifshow.annotation.provider.v2.Accessors;

public final class AccessorRegistrar {

    public static final void registerAccessors(Accessors accessors) {
        accessors.register(KSFavoriteAllFragment.class, new FavoriteAllAccessorProvider());
        accessors.register(KSFavoriteTypeFragment.class, new FavoriteTypeAccessorProvider());
    }

}
