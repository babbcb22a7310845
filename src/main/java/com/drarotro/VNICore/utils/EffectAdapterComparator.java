package com.drarotro.VNICore.utils;

import com.drarotro.VNICore.Model.effectModel.EffectItem;

import java.util.Comparator;

/** Orders effect layers by their level (the draft's sort position), lowest first. */
public class EffectAdapterComparator implements Comparator<EffectItem> {
    @Override
    public int compare(EffectItem a, EffectItem b) {
        return Integer.compare(a.getLevel(), b.getLevel());
    }
}
