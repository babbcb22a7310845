/*
 * A material item whose equality rests only on material_id, so two items with the same id are
 * equal whatever their category, position or owned flag; without an id, hashCode falls back to
 * identity.
 */
package com.kwai.report.model.material_preview;

import android.text.TextUtils;

import java.io.Serializable;

public class MaterialInfo implements Serializable {
    public String material_id;
    public String catId;
    public int pos;
    public boolean owned;

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(material_id) ? super.hashCode() : material_id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MaterialInfo)) {
            return false;
        }

        return TextUtils.equals(((MaterialInfo) o).material_id, material_id);
    }
}
