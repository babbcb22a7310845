/*
 * Adds a leading lookup category that is titled from a string resource and has an empty id; it
 * holds only the none model and is inserted at the front of packages.
 */
package com.kwai.bigshot.videoeditor.filter.lookup

import com.kwai.bigshot.model.LookupCategory
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.model.LookupModel
import com.kwai.bigshot.model.getNoneModel
import com.kwai.modules.AppGlobals
import com.drarotro.R

fun LookupCategoryData.addDefaultCategory() {
    val category = LookupCategory();
    val default_lookup_catagory_name = AppGlobals.getGlobalContext().resources.getString(R.string.filter_no1)
    val filters = ArrayList<LookupModel>().apply {
        add(getNoneModel())
    }
    category.name = default_lookup_catagory_name
    category.id = ""
    category.filters = filters
    // Inserting at index 0 shifts every existing package down one position.
    packages.add(0, category)
}
