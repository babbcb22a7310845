/*
 * Holds the browse screen's observable inputs (user id, paging cursor, collect flag) plus the
 * loaded profile data, as lifecycle-aware LiveData fields.
 */
package com.kwai.bigshot.browse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.kwai.bigshot.model.UserProfileData

class BrowseVideoViewModel(application: Application) : AndroidViewModel(application) {

    val profileData: MutableLiveData<UserProfileData> = MutableLiveData()

    val userId: MutableLiveData<String> = MutableLiveData()

    val cursor = MutableLiveData<String>()

    val collectData = MutableLiveData<Boolean>()

}
