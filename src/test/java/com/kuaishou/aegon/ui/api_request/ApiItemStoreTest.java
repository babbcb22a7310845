/*
 * Feeds ApiItemStore three finished requests over two origins and walks its flat row list as
 * sections are expanded. It checks the row count, the row types and the protocol label. It also
 * checks which URLs FeedUrlMatcher accepts.
 */
package com.kuaishou.aegon.ui.api_request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aegon.chrome.net.RequestFinishedInfo;

import com.kuaishou.aegon.ui.FeedUrlMatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug overlay's request list: sections per origin, collapsed at first, newest request first. */
@RunWith(RobolectricTestRunner.class)
public class ApiItemStoreTest {

    /**
     * A minimal finished-request record: it supplies only the URL, the exception and the metrics,
     * and the metrics are null.
     */
    private static RequestFinishedInfo request(String url, Exception failure) {
        return new RequestFinishedInfo() {
            public String getUrl() {
                return url;
            }

            public Exception getException() {
                return failure;
            }

            public Metrics getMetrics() {
                return null;
            }
        };
    }

    @Test
    public void sectionsCollapseAndListNewestFirst() {
        ApiItemStore store = new ApiItemStore();
        // Extra info passed with every request.
        String ok = "{\"protocol\":\"h2\",\"content_encoding\":\"gzip\"}";
        store.addRequest(request("https://api.example/api/v1/feed/list", null), ok);
        store.addRequest(request("https://api.example/api/v1/feed/publish", null), ok);
        // The one request on the second origin carries an exception.
        store.addRequest(request("https://cdn.example/feed/x", new Exception("reset")), ok);

        // Two collapsed sections give two rows, one header each.
        assertEquals(2, store.getItemCount());
        // Type 1 marks a section header; row 1 is the second origin's header.
        assertEquals(1, store.getItemViewType(1));

        DomainSectionViewModel api = (DomainSectionViewModel) store.getItem(0);
        // The section key is the scheme and host, without the path.
        assertEquals("https://api.example", api.domain);
        api.toggleCollapsed();
        // After each toggle the test recomputes positions before reading rows.
        store.rebuildPositions();
        // Expanding the first origin adds its two requests, giving a header, two requests and the
        // second header.
        assertEquals(4, store.getItemCount());
        // Type 2 marks a request row.
        assertEquals(2, store.getItemViewType(1));
        // A request without an exception is labelled "HTTP", even with "h2" in its extra info.
        assertEquals("HTTP", ((RequestInfoViewModel) store.getItem(1)).getProtocol());
        assertEquals(1, store.getItemViewType(3));

        DomainSectionViewModel cdn = (DomainSectionViewModel) store.getItem(3);
        cdn.toggleCollapsed();
        store.rebuildPositions();
        // Row 4, just under the second header at row 3, is the failed request, labelled "FAIL".
        assertEquals("FAIL", ((RequestInfoViewModel) store.getItem(4)).getProtocol());
    }

    @Test
    public void onlyFeedRequestsAreListed() {
        // A local host with a port passes when the path has a feed segment.
        assertTrue(FeedUrlMatcher.matches("http://127.0.0.1:8080/api/v1/feed/publish"));
        // A "feeds" path segment passes too.
        assertTrue(FeedUrlMatcher.matches("https://api.example/rest/feeds?page=2"));
        // "feed" appearing only in the query string does not pass.
        assertFalse(FeedUrlMatcher.matches("https://api.example/api/v1/user/profile?from=feed"));
    }
}
