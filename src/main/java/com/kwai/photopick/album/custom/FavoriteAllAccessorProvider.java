/*
 * Exposes fields of a KSFavoriteAllFragment through an AccessorBundle as named get/set accessors.
 * Code holding the bundle can then read and assign the fragment's material defaults, view model,
 * pick and select modes, request option list and source by string key. delegate() looks up the
 * registry's provider for the fragment class and caches it. populate then lets that provider add
 * its entries before adding this class's own. Each accessor reads or writes the live fragment
 * field at call time, not a copy taken during populate, and the fragment itself is also published
 * with its class as the key.
 */
package com.kwai.photopick.album.custom;

import com.kwai.photopick.album.entity.params.PickMode;
import com.kwai.photopick.album.entity.params.SelectMode;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.AccessorBundle;
import com.smile.gifshow.annotation.provider.v2.AccessorProvider;
import com.smile.gifshow.annotation.provider.v2.Accessors;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;

import java.util.List;

public final class FavoriteAllAccessorProvider implements AccessorProvider<KSFavoriteAllFragment> {
    /**
     * Provider looked up from Accessors for KSFavoriteAllFragment. It stays null until delegate()
     * runs, and populate dereferences it, so delegate() must be called on this instance before
     * populate.
     */
    private AccessorProvider delegate;
    /**
     * Looks up the provider only on the first call and keeps it. Each call returns this instance
     * rather than the looked-up provider, so callers go through this class, which forwards to the
     * stored provider inside populate.
     */
    @Override
    public final AccessorProvider<KSFavoriteAllFragment> delegate() {
      if (this.delegate!=null) {
        return this;
      }else {
        this.delegate=Accessors.getInstance().getProviderOrNoop(KSFavoriteAllFragment.class);
        return this;
      }
    }

    @Override
    public final void populate(AccessorBundle bundle, KSFavoriteAllFragment fragment) {
      // the provider obtained from Accessors fills in its accessors first
      this.delegate.delegate().populate(bundle,fragment);
      // Each string-keyed accessor below follows one pattern. set casts the incoming Object to the
      // field's type, so a value of another type fails with ClassCastException. get returns
      // whatever the fragment field holds at that moment.
      bundle.put("default_material_id",new Accessor() {
         @Override
         public Object get() {
           return this.getValue();
         }
        @Override
         public void set(Object thingy) {
           this.setValue((String)thingy);
         }
        public void setValue(String valueFromUser) {
          fragment.defaultMaterialId=valueFromUser;
        }
        public String getValue() {
          return fragment.defaultMaterialId;
        }
      });
      bundle.put("default_material_type",new Accessor() {
         @Override
         public Object get() {
           return this.getValue();
         }
        @Override
         public void set(Object thingy) {
           this.setValue((Integer)thingy);
         }
        public void setValue(Integer valueFromUser) {
          fragment.defaultMaterialType=valueFromUser;
        }
        public Integer getValue() {
          return fragment.defaultMaterialType;
        }
      });
      bundle.put("album_asset_view_model",new Accessor() {
         @Override
         public Object get() {
           return this.getValue();
         }
        @Override
         public void set(Object thingy) {
           this.setValue((AlbumAssetViewModel)thingy);
         }
        public void setValue(AlbumAssetViewModel valueFromUser) {
          fragment.albumAssetViewModel=valueFromUser;
        }
        public AlbumAssetViewModel getValue() {
          return fragment.albumAssetViewModel;
        }
      });
      bundle.put("photo_pick_mode",new Accessor() {
         @Override
         public Object get() {
           return this.getValue();
         }
        @Override
         public void set(Object thingy) {
           this.setValue((PickMode)thingy);
         }
        public void setValue(PickMode valueFromUser) {
          fragment.pickMode=valueFromUser;
        }
        public PickMode getValue() {
          return fragment.pickMode;
        }
      });
      bundle.put("photo_request_option_list",new Accessor() {
         @Override
         public Object get() {
           return this.getValue();
         }
        @Override
         public void set(Object thingy) {
           this.setValue((List)thingy);
         }
        public void setValue(List valueFromUser) {
          fragment.requestOptionList=valueFromUser;
        }
        public List getValue() {
          return fragment.requestOptionList;
        }
      });
      bundle.put("photo_select_mode",new Accessor() {
         @Override
         public Object get() {
           return this.getValue();
         }
        @Override
         public void set(Object thingy) {
           this.setValue((SelectMode)thingy);
         }
        public void setValue(SelectMode valueFromUser) {
          fragment.selectMode=valueFromUser;
        }
        public SelectMode getValue() {
          return fragment.selectMode;
        }
      });
      bundle.put("source",new Accessor() {
         @Override
         public Object get() {
           return this.getValue();
         }
        @Override
         public void set(Object thingy) {
           this.setValue((String)thingy);
         }
        public void setValue(String valueFromUser) {
          fragment.source=valueFromUser;
        }
        public String getValue() {
          return fragment.source;
        }
      });
      // The class-keyed entry exposes the fragment object itself and has no setter. An
      // IllegalArgumentException from put is caught and dropped, so the string-keyed accessors
      // added above remain and populate still returns normally.
      try {
        bundle.put(KSFavoriteAllFragment.class,new Accessor() {
           @Override
           public Object get() {
             return this.getValue();
           }
          public KSFavoriteAllFragment getValue() {
            return fragment;
          }
        });
      }catch(IllegalArgumentException e) {
      }
      
    }
}
