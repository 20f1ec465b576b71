/*
 * Carries the single required boolean result_ok into PaymentSuccesFragment and converts it to and
 * from a Bundle or a SavedStateHandle under that same key. Both factory methods throw
 * IllegalArgumentException when the key is absent, because the argument has no default value.
 */
package com.dalsavik.driver.ui.payment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaymentSuccesFragmentArgs(
  val resultOk: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("result_ok", this.resultOk)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("result_ok", this.resultOk)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentSuccesFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(PaymentSuccesFragmentArgs::class.java.classLoader)
      val __resultOk : Boolean
      if (bundle.containsKey("result_ok")) {
        // This is reached only after containsKey succeeds, so a missing key is never silently read
        // as false.
        __resultOk = bundle.getBoolean("result_ok")
      } else {
        throw IllegalArgumentException("Required argument \"result_ok\" is missing and does not have an android:defaultValue")
      }
      return PaymentSuccesFragmentArgs(__resultOk)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentSuccesFragmentArgs {
      val __resultOk : Boolean?
      if (savedStateHandle.contains("result_ok")) {
        __resultOk = savedStateHandle["result_ok"]
        // A key that is present but holds null is rejected, because resultOk is a non-null
        // Boolean.
        if (__resultOk == null) {
          throw IllegalArgumentException("Argument \"result_ok\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"result_ok\" is missing and does not have an android:defaultValue")
      }
      return PaymentSuccesFragmentArgs(__resultOk)
    }
  }
}
