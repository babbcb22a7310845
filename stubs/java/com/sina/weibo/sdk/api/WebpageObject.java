/* Stand-in for the Sina Weibo SDK (not served by any registry): a web page in a share message. */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;
}
