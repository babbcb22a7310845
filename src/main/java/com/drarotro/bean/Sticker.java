/*
 * Describes one sticker item, together with settable fields such as progress, isSelect and
 * isLocal. The image getters build full addresses from url through UrlBuilder.imageUrl.
 * getLocalPath uses isLocal to choose between returning url itself and building a path under the
 * sticker material directory from the id and url. The class is marked deprecated.
 */
package com.drarotro.bean;

import com.kwai.bigshot.utils.PathUtil;
import com.drarotro.cdn.UrlBuilder;
import com.drarotro.utils.FileUtils;

import java.io.Serializable;

@Deprecated
public class Sticker implements Serializable {

    private long id;
    private String name;
    private String title;
    private int type;
    private String cover;
    private String url;
    private Object sort;
    private int re_type;
    private int is_vip;
    private int downLoadType = 1;
    private int progress;
    private String preview;
    private boolean isSelect = false;

    private boolean isVni = true;

    private boolean isLocal;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builds the full image address from url on every call, while getUrl returns the raw stored
     * value.
     */
    public String getFullUrl() {
        return UrlBuilder.imageUrl(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public int getRe_type() {
        return re_type;
    }

    public void setRe_type(int re_type) {
        this.re_type = re_type;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getDownLoadType() {
        return downLoadType;
    }

    public void setDownLoadType(int downLoadType) {
        this.downLoadType = downLoadType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the same value as getFullUrl, built from url.
     */
    public String getPreview() {
        return UrlBuilder.imageUrl(url);
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }


    public boolean isVni() {
        return isVni;
    }

    public void setVni(boolean vni) {
        isVni = vni;
    }

    public String getLocalPath() {
        // When isLocal is true, url already holds a path on the device and is returned unchanged.
        if (isLocal()) {
            return url;
        }
        // Otherwise the path is the sticker material directory, then the id, an underscore and the
        // file name FileUtils takes from url. For id 42 that is the directory followed by "42_"
        // and that name, so stickers with different ids get different paths even when their file
        // names match.
        return PathUtil.INSTANCE.getStickerMaterialDir() + getId() + "_" + FileUtils.getFileName(getUrl());
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }
}
