/*
 * Holds crash details in a JSON object; toString renders that object as JSON text.
 */
package kuaishou.perf.sdk.crash;

import org.json.JSONObject;

public class CrashInfo {

    private JSONObject json;

    public CrashInfo() {
        json = new JSONObject();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
