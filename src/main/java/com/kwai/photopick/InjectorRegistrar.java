/*
 * Registers a PhotoPickInjector as the injector for AlbumPickPresenter with the Injectors registry
 * passed in.
 */
package com.kwai.photopick;

import com.kwai.photopick.album.mvp.presenter.AlbumPickPresenter;
import com.kwai.photopick.album.mvp.presenter.PhotoPickInjector;
import com.smile.gifshow.annotation.inject.Injectors;

public final class InjectorRegistrar {

    public static final void registerInjectors(Injectors injectors) {
        injectors.register(AlbumPickPresenter.class, new PhotoPickInjector());
    }

}
