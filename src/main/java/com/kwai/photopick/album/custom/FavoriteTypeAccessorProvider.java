/*
 * Registers a "media_type" accessor on an AccessorBundle that reads and writes the type field of a
 * KSFavoriteTypeFragment. It also registers the fragment itself under its class key, after the
 * provider cached by delegate() has added its own entries. delegate() has to run before populate,
 * because populate dereferences that cached provider.
 */
package com.kwai.photopick.album.custom;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.AccessorBundle;
import com.smile.gifshow.annotation.provider.v2.AccessorProvider;
import com.smile.gifshow.annotation.provider.v2.Accessors;

public final class FavoriteTypeAccessorProvider implements AccessorProvider<KSFavoriteTypeFragment> {
    private AccessorProvider delegate;
    /**
     * Fetches the registry provider on the first call only and returns this instance every time.
     */
    @Override
    public final AccessorProvider<KSFavoriteTypeFragment> delegate() {
      if (this.delegate!=null) {
        return this;
      }else {
        this.delegate=Accessors.getInstance().getProviderOrNoop(KSFavoriteTypeFragment.class);
        return this;
      }
    }

    @Override
    public final void populate(AccessorBundle bundle, KSFavoriteTypeFragment fragment) {
      // the provider obtained from Accessors fills in its accessors first
      this.delegate.delegate().populate(bundle,fragment);
      bundle.put("media_type",new Accessor() {
         @Override
         public Object get() {
           return this.getValue();
         }
        // A non-Integer value passed to set fails the cast with ClassCastException.
        @Override
         public void set(Object thingy) {
           this.setValue((Integer)thingy);
         }
        public void setValue(Integer valueFromUser) {
          fragment.type=valueFromUser;
        }
        public Integer getValue() {
          return fragment.type;
        }
      });
      // An IllegalArgumentException from adding the class-keyed fragment entry is swallowed,
      // leaving the media_type accessor in the bundle.
      try {
        bundle.put(KSFavoriteTypeFragment.class,new Accessor() {
           @Override
           public Object get() {
             return this.getValue();
           }
          public KSFavoriteTypeFragment getValue() {
            return fragment;
          }
        });
      }catch(IllegalArgumentException e) {
      }
    }
}
