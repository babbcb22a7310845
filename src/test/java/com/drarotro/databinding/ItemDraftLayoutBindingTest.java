/*
 * Checks, under Robolectric, the generated binding for the draft box card and the shared image
 * binding adapter. In each test the global context is set and Fresco is started through its
 * content provider, with SoLoader in test mode, before any Fresco view is made. The tests check
 * three things: the card shows its draft's duration through DateUtils; a cover url with a bare
 * query key still binds and is kept as the view's tag; and the asCircle flag yields circular
 * rounding.
 */
package com.drarotro.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.drarotro.R;
import com.facebook.soloader.SoLoader;
import com.kwai.bigshot.utils.DateUtils;
import com.kwai.bigshot.utils.ImageBindingAdapter;
import com.kwai.bigshot.videoeditor.draft.DraftItemViewModel;
import com.kwai.bigshot.videoeditor.draft.DraftModel;
import com.kwai.bigshot.videoeditor.draft.DraftUpdateFlag;
import com.kwai.common.android.Size2;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.modules.AppGlobals;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A draft card of the draft box, inflated through the app's binding mapper, shows its draft's duration. */
@RunWith(RobolectricTestRunner.class)
public class ItemDraftLayoutBindingTest {

    @Test
    public void draftCardShowsTheDraftsDuration() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setGlobalContext(app);
        // The card's cover is a Fresco view; Fresco's native libraries cannot load on the JVM.
        SoLoader.setInTestMode();
        // Registering the Fresco initializer provider under its authority starts Fresco before the
        // card's image view is inflated.
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");

        Object binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.item_draft_layout,
                new FrameLayout(app), false);
        // The app's binding mapper must map this layout to the generated ItemDraftLayoutBinding.
        assertTrue(binding instanceof ItemDraftLayoutBinding);
        ItemDraftLayoutBinding card = (ItemDraftLayoutBinding) binding;
        // The last argument, 65000 ms, is the duration that the card should show as 65 s.
        DraftModel draft = new DraftModel(null, null, DraftUpdateFlag.NEW_VERSION, null, 1000L, 2000L, 65000L);
        card.setDraftViewModel(new DraftItemViewModel(draft));
        // Runs the pending bindings now, so the duration text is set before it is read.
        card.executePendingBindings();

        // The expected text comes from DateUtils itself, so the check follows whatever format that
        // method produces.
        assertEquals(DateUtils.formatSeconds(65.0), card.durationText.getText().toString());
    }

    @Test
    public void coverWithABareQueryKeyInItsUrlStillBinds() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setGlobalContext(app);
        SoLoader.setInTestMode();
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");

        // The same image binding every feed, avatar and draft cover takes; "?v" has no "=".
        String url = "https://example.com/a.png?v";
        RecyclingImageView cover = new RecyclingImageView(app);
        // Only the view and the url are given; the remaining options are null.
        ImageBindingAdapter.bindImage(cover, url, null, null, null);

        // The bound url is kept unchanged as the view's tag, even with its bare "?v" query.
        assertEquals(url, cover.getTag());
    }

    @Test
    public void imageBoundAsCircleIsRoundedAsACircle() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setGlobalContext(app);
        SoLoader.setInTestMode();
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");

        // The same image binding, with its asCircle flag set, as an avatar takes it.
        RecyclingImageView avatar = new RecyclingImageView(app);
        // The image is bound at 64×64 with asCircle set to true.
        ImageBindingAdapter.bindImage(avatar, "https://example.com/a.png", null, new Size2(64, 64), true);

        // The Fresco hierarchy's rounding params are set to round as a circle.
        assertTrue(avatar.getHierarchy().getRoundingParams().getRoundAsCircle());
    }
}
