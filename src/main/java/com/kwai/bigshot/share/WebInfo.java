package com.kwai.bigshot.share;

/**
 * Payload for WEB shares: a link (actionUrl) shown with a title, a description and a thumbnail
 * image (imageUrl, an http URL or a local path). The type stays ShareInfo's WEB default.
 */
public class WebInfo extends ShareInfo {
    private String title;
    private String description;
    private String imageUrl;
    private String actionUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
