/*
 * Callback contract for handing over an entered code together with its verification id.
 */
package com.dalsavik.driver.ui.signin

interface NotifyCodeListener {
    fun onCodeIntroduced(code: String, verificationId: String)
}
