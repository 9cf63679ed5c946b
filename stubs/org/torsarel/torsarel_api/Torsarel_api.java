// Replacement of the API mod: the API object and the config values that it hands out.
package org.torsarel.torsarel_api;

public class Torsarel_api {
    private static final Torsarel_api API = new Torsarel_api();

    public static Torsarel_api getAPI() {
        return API;
    }

    /** The value that a config holds for "modId:name". */
    public static Object getValue(String key) {
        if (!torsarel_api_main.values.containsKey(key)) throw new IllegalArgumentException("no config holds " + key);
        return torsarel_api_main.values.get(key);
    }
}
