/*
 * Holds one detail record as six string fields (time, post and user ids, post site, post and view
 * durations) with plain getters and setters. The two argument constructors preset only post_site
 * and leave the other fields null. toString lists every field in declaration order, each value
 * wrapped in single quotes.
 */
package com.drarotro.model;

public class AliLogDetailBean {
    /**
     * time
     */
    String time;

    /**
     * post_id
     */
    String post_id;

    /**
     * user_id
     */
    String user_id;

    /**
     * post_site
     */
    String post_site;

    /**
     * post_duration
     */
    String post_duration;

    /**
     * view_duration
     */
    String view_duration;

    public AliLogDetailBean(String post_site) {
        this.post_site = post_site;
    }

    /**
     * The int is turned into text by string concatenation, so 3 is stored as "3".
     */
    public AliLogDetailBean(int post_site) {
        this.post_site = post_site + "";
    }

    public AliLogDetailBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPost_site() {
        return post_site;
    }

    public void setPost_site(String post_site) {
        this.post_site = post_site;
    }

    public String getPost_duration() {
        return post_duration;
    }

    public void setPost_duration(String post_duration) {
        this.post_duration = post_duration;
    }

    public String getView_duration() {
        return view_duration;
    }

    public void setView_duration(String view_duration) {
        this.view_duration = view_duration;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the word null inside the quotes, for example
        // time='null'.
        return "AliLogDetailBean{" +
                "time='" + time + '\'' +
                ", post_id='" + post_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", post_site='" + post_site + '\'' +
                ", post_duration='" + post_duration + '\'' +
                ", view_duration='" + view_duration + '\'' +
                '}';
    }
}
