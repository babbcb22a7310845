package com.kuaishou.krn.bridges;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * The KRN framework's own bridge packages, which a host appends after its own packages.
 */
public final class KrnBridgePackages {

    private KrnBridgePackages() {
    }

    /**
     * A new list per call, so a host may add to it. The framework has no bridge package of its
     * own in this tree, so the list is empty.
     */
    public static List<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
