/*
 * Holds the sanctionId navigation argument for SanctionFragment and converts it to and from a
 * Bundle and a SavedStateHandle under the key "sanctionId". Both readers throw
 * IllegalArgumentException when the key is missing or its value is null, so every instance they
 * build carries a non-null id.
 */
package com.dalsavik.driver.ui.sanction

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SanctionFragmentArgs(
    val sanctionId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("sanctionId", this.sanctionId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("sanctionId", this.sanctionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SanctionFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(SanctionFragmentArgs::class.java.classLoader)
            val __sanctionId : String?
            if (bundle.containsKey("sanctionId")) {
                __sanctionId = bundle.getString("sanctionId")
                if (__sanctionId == null) {
                    throw IllegalArgumentException("Argument \"sanctionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sanctionId\" is missing and does not have an android:defaultValue")
            }
            return SanctionFragmentArgs(__sanctionId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SanctionFragmentArgs {
            val __sanctionId : String?
            if (savedStateHandle.contains("sanctionId")) {
                // The value is read untyped and assigned as a nullable String, then rejected if it
                // is null.
                __sanctionId = savedStateHandle["sanctionId"]
                if (__sanctionId == null) {
                    throw IllegalArgumentException("Argument \"sanctionId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sanctionId\" is missing and does not have an android:defaultValue")
            }
            return SanctionFragmentArgs(__sanctionId)
        }
    }
}
