/*
 * Holds three LiveData streams for the profile, a loading flag and an empty flag, scoped to the
 * Application; this class never sets any of them.
 */
package com.kwai.bigshot.newmine

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.kwai.bigshot.model.UserProfileData

class MineDataViewModel(application: Application) : AndroidViewModel(application) {
    val userProfileLiveData = MutableLiveData<UserProfileData>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val emptyLiveData = MutableLiveData<Boolean>()


}
