/*
 * Gson maps the JSON key top_scripts onto a package-private list of ScriptBean entries.
 */
package com.drarotro.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopScriptsBean {
    @SerializedName("top_scripts")
    List<ScriptBean> topScripts;
}
