package com.drarotro.VNICore.Model;

/**
 * One filter of the engine's filter catalogue: its name (the key the engine applies), the
 * category title it is shown under, its cover and download url, the local file once downloaded,
 * and is_vip (1 = charged). Filled from the catalogue's JSON.
 */
public class FilterModel {
    private String name;
    private String title;
    private String cover;
    private String url;
    private String filePath;
    private int is_vip;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public int is_vip() {
        return is_vip;
    }
}
