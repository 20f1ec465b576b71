package com.dalsavik.driver.ui.signin

interface NotifyCodeListener {
    fun onCodeIntroduced(data: String, verification: String)
}
