/*
 * Holds the ad app id and two parallel placement lists, filled once by the static block. Index i
 * of placement_ids pairs with index i of placement_names, and AdsListener.onCreate reads them by
 * index into its name-to-id map.
 */
package com.rensanex.admob;

import java.util.ArrayList;

public final class AdmobConfig {
    public static final String id = "ca-app-pub-0000000000000000~0000000000";
    public static final ArrayList<String> placement_ids = new ArrayList<>();
    public static final ArrayList<String> placement_names = new ArrayList<>();
    static {
        placement_ids.add("ca-app-pub-0000000000000000/0000000001");            placement_names.add("coins");
        placement_ids.add("ca-app-pub-0000000000000000/0000000002");            placement_names.add("doubler");
        placement_ids.add("ca-app-pub-0000000000000000/0000000003");            placement_names.add("offlinedoubler");
    }
}
