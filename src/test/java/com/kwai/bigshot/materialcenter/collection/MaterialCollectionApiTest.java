/*
 * Builds MaterialCollectionApi over Retrofit against StubServer's base URL. It checks that a known
 * collection comes back with its materials parsed, and that an unknown one still arrives as a
 * response, but one marked unsuccessful and with no data.
 */
package com.kwai.bigshot.materialcenter.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.materialcenter.model.VniCollectionDetail;
import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData;
import com.kwai.bigshot.materialcenter.model.VniMaterial;
import com.kwai.bigshot.model.ResponseStatusKt;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.network.BaseRetrofitConfig;
import com.kwai.modules.network.RetrofitManager;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A material collection (a suit) read from the local server stand-in through the material centre's API. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCollectionApiTest {

    @Test
    public void collectionDetailCarriesItsMaterialsAndAnUnknownOneFails() {
        // start() returns the base URL that the config below points Retrofit at.
        String base = StubServer.start();
        // The trampoline scheduler runs the request on the calling thread, so blockingFirst gets
        // its answer without another scheduler.
        BaseRetrofitConfig config = new BaseRetrofitConfig(Schedulers.trampoline()) {
            @Override
            public String buildBaseUrl() {
                return base;
            }

            @Override
            public OkHttpClient buildClient() {
                // A plain OkHttpClient, with none of the app's interceptors or signing.
                return new OkHttpClient();
            }
        };
        MaterialCollectionApi api = RetrofitManager.buildRetrofit(config).create(MaterialCollectionApi.class);

        // blockingFirst waits for the first response the Observable emits.
        BaseResponse<VniCollectionDetailData> found =
                api.materialCollectionDetail(1, 1, "no-cache").blockingFirst();
        assertTrue(ResponseStatusKt.isResponseSuccess(found));
        VniCollectionDetail detail = found.getData().getDetailInfo();
        assertEquals("Travel pack", detail.getName());
        VniMaterial music = detail.getMaterials().get(0);
        assertEquals(8001L, music.getId());
        // The first material's music extension carries a duration of 95000.
        assertEquals(95000L, music.getMusicExt().getDuration());

        // Only the second argument changes from the call above, and with 999 no collection is
        // found.
        BaseResponse<VniCollectionDetailData> missing =
                api.materialCollectionDetail(1, 999, "no-cache").blockingFirst();
        assertFalse(ResponseStatusKt.isResponseSuccess(missing));
        // The failure comes back as a response with a failing status and null data, not as an
        // error from the Observable.
        assertNull(missing.getData());
    }
}
