/*
 * Holds a material exposure report: a scene, a material type, an optional search query and the
 * list of shown items. Each item has an id, a category id, a position and an owned flag. The
 * static factories only forward to the matching constructors, and the field names, including the
 * spelling scence, stay as written.
 */
package com.kwai.report.model.material_preview;

import java.util.List;

public class MaterialShowReportData {
    public String scence;
    public String material_type;
    public String query;
    public List<MaterialShowReportItemData> material_list;

    /**
     * Leaves query null.
     */
    public MaterialShowReportData(String scence, String materialType, List<MaterialShowReportItemData> materialList) {
        this.scence = scence;
        this.material_type = materialType;
        this.material_list = materialList;
    }

    public MaterialShowReportData(String scence, String materialType, List<MaterialShowReportItemData> materialList, String query) {
        this.scence = scence;
        this.material_type = materialType;
        this.material_list = materialList;
        this.query = query;
    }

    public static MaterialShowReportData createMaterialReportData(String scene, String materialType, List<MaterialShowReportItemData> materialListList) {
        return new MaterialShowReportData(scene, materialType, materialListList);
    }

    public static MaterialShowReportData createMaterialReportData(String scene, String materialType, List<MaterialShowReportItemData> materialListList, String query) {
        return new MaterialShowReportData(scene, materialType, materialListList, query);
    }

    /**
     * Builds one list entry. Its fields are package-private, so code outside this package cannot
     * read them directly.
     */
    public static MaterialShowReportItemData createMaterialReportItemData(String materialId, String cateId, int pos, boolean owned) {
        return new MaterialShowReportItemData(materialId, cateId, pos, owned);
    }



    /**
     * A static nested class, so entries need no enclosing report instance.
     */
    public static class MaterialShowReportItemData {
        String material_id;
        String cate_id;
        int pos;
        boolean owned;

        public MaterialShowReportItemData(String materialId, String cateId, int pos, boolean owned) {
            this.material_id = materialId;
            this.cate_id = cateId;
            this.pos = pos;
            this.owned = owned;
        }
    }
}
