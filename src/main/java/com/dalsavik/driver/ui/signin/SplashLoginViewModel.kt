/*
 * Holds a logo position for the splash screen as LiveData; updateLogoPosition posts the given
 * height, so it can be called from any thread.
 */
package com.dalsavik.driver.ui.signin

import androidx.lifecycle.MutableLiveData

import com.dalsavik.driver.base.BaseViewModel
import com.dalsavik.driver.repository.RestRepository

class SplashLoginViewModel(private val repo: RestRepository = RestRepository.getInstance()): BaseViewModel() {

    val imageViewPosition: MutableLiveData<Int> = MutableLiveData()

    fun updateLogoPosition(height: Int) {
        imageViewPosition.postValue(height)
    }
}
