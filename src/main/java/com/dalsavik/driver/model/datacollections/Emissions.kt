package com.dalsavik.driver.model.datacollections

import com.dalsavik.driver.R
import com.dalsavik.driver.model.appuse.Emission

/**
 * Emissions list for the next countries:
 * Spain
 * Germany
 * France
 */
object Emissions {
    /**
     * Spain
     */
    @JvmField
    val es = arrayOf(
            Emission("ES", R.string.without, 0, null),
            Emission("ES", null, 2, R.drawable.emissions_c),
            Emission("ES", null, 1, R.drawable.emissions_b),
            Emission("ES", null, 3, R.drawable.emissions_e),
            Emission("ES", null, 4, R.drawable.emissions_o))
    /**
     * Germany
     */
    @JvmField
    val de = arrayOf(
            Emission("DE", R.string.without, 0, null),
            Emission("DE", null, 1, R.drawable.emissions_2),
            Emission("DE", null, 2, R.drawable.emissions_3),
            Emission("DE", null, 3, R.drawable.emissions_4),
            Emission("DE", null, 4, R.drawable.emissions_5),
            Emission("DE", null, 5, R.drawable.emissions_6))
    /**
     * France
     */
    @JvmField
    val fr = arrayOf(
            Emission("FR", null, 0, R.drawable.emissions_fr_0),
            Emission("FR", null, 1, R.drawable.emissions_fr_1),
            Emission("FR", null, 2, R.drawable.emissions_fr_2),
            Emission("FR", null, 3, R.drawable.emissions_fr_3),
            Emission("FR", null, 4, R.drawable.emissions_fr_4),
            Emission("FR", null, 5, R.drawable.emissions_fr_5))
}
