/*
 * Describes one topic: its author, title, description, cover, poster count and recording
 * requirement. Gson fills it and maps the desc_config key onto descConfig. Because it extends
 * RespBean, the same type can also be read directly as a response. It is Serializable along with
 * its nested RecordRequireBean. Only getTitle reshapes data; every other getter returns the stored
 * value, including null.
 */
package com.drarotro.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicBean extends RespBean implements Serializable {

    private UserInfo user;
    private String id;
    private String title;
    private String desc;
    private int source_type;
    private String cover;
    /**
     * Nested object from the record_require key; it stays null when the JSON omits it.
     */
    private RecordRequireBean record_require;
    private String record_tip_url;
    private int poster_count;
    @SerializedName("desc_config")
    private ArrayList<DescConfigBean> descConfig;


    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        // TextUtils.isEmpty covers both null and "", so this getter never returns null.
        return TextUtils.isEmpty(title) ? "" : title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public RecordRequireBean getRecord_require() {
        return record_require;
    }

    public void setRecord_require(RecordRequireBean record_require) {
        this.record_require = record_require;
    }

    public String getRecord_tip_url() {
        return record_tip_url;
    }

    public void setRecord_tip_url(String record_tip_url) {
        this.record_tip_url = record_tip_url;
    }

    public int getPoster_count() {
        return poster_count;
    }

    public void setPoster_count(int poster_count) {
        this.poster_count = poster_count;
    }

    public ArrayList<DescConfigBean> getDescConfig() {
        return descConfig;
    }

    public void setDescConfig(ArrayList<DescConfigBean> descConfig) {
        this.descConfig = descConfig;
    }


    /**
     * Holds one text value, require_horizon, returned unchanged. It must stay Serializable because
     * TopicBean keeps it in a non-transient field and is itself Serializable.
     */
    public static class RecordRequireBean implements Serializable {

        private String require_horizon;

        public String getRequire_horizon() {
            return require_horizon;
        }

        public void setRequire_horizon(String require_horizon) {
            this.require_horizon = require_horizon;
        }
    }
}
