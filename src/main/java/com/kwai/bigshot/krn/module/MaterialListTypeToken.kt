/*
 * Gives Gson the generic list type for parsing material item lists.
 */
package com.kwai.bigshot.krn.module

import com.google.gson.reflect.TypeToken

class MaterialListTypeToken : TypeToken<List<MaterialModule.MaterialItem>>()
