/*
 * Checks that LookupDataLoader.loadFromCache fetches the category page from the DataApi once and
 * hands the same object back on a later call. The API is a dynamic proxy that answers only
 * getLookupCategoriesPage and counts its calls.
 */
package com.kwai.bigshot.videoeditor.filter.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.kwai.bigshot.data.DataApi;
import com.kwai.bigshot.model.LookupCategoryData;
import com.kwai.module.data.dto.BaseResponse;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class LookupDataLoaderTest {

    @Test
    public void cachedCategoriesAreFetchedOnceThenServedFromMemory() {
        LookupCategoryData categories = new LookupCategoryData(new ArrayList<>());
        BaseResponse<LookupCategoryData> response = new BaseResponse<>();
        response.setData(categories);
        // A one-element array so the proxy lambda can change the count.
        int[] pageCalls = {0};
        DataApi api = (DataApi) Proxy.newProxyInstance(DataApi.class.getClassLoader(), new Class<?>[]{DataApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getLookupCategoriesPage")) {
                        pageCalls[0]++;
                        return Observable.just(response);
                    }
                    // Any other API call fails the test, so the loader may use only the page
                    // request.
                    throw new UnsupportedOperationException(method.getName());
                });
        LookupDataLoader loader = new LookupDataLoader(api);

        // assertSame, not assertEquals: the second call must return the very object from the first
        // response while the call count stays at 1.
        assertSame(categories, loader.loadFromCache(null).blockingFirst());
        assertSame(categories, loader.loadFromCache(null).blockingFirst());
        assertEquals(1, pageCalls[0]);
    }
}
