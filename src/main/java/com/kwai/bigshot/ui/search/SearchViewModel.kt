/*
 * Observable holder for the search keyword, used with data binding.
 */
package com.kwai.bigshot.ui.search

import androidx.databinding.BaseObservable

class SearchViewModel : BaseObservable() {

  var keyword: String? = null

}
