/*
 * Checks that PayRetrofitConfigImpl.isKwaiUrl accepts the gateway host and rejects another site's
 * host.
 */
package com.kwai.bigshot.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the pay gateway is told about the links it meets. */
@RunWith(RobolectricTestRunner.class)
public class PayRetrofitConfigImplTest {

    @Test
    public void onlyFirstPartyHostsCountAsKwaiUrls() {
        PayRetrofitConfigImpl config = new PayRetrofitConfigImpl();

        assertTrue(config.isKwaiUrl("https://staging-gateway.example/pay/order"));
        // The path is the same as in the URL above, so only the host decides the result.
        assertFalse(config.isKwaiUrl("https://shop.other.com/pay/order"));
    }
}
