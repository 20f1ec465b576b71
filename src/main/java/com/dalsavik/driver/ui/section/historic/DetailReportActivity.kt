/*
 * Shows the detail of a Sanction_old passed as the serializable REPORT extra, sliding up on open
 * and down on finish. The passed object is posted to HistoricViewModel at once. Its id is then
 * used to fetch the full detail and, on tap, to download the ticket.
 */
package com.dalsavik.driver.ui.section.historic

import android.os.Bundle
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.R
import com.dalsavik.driver.base.BaseActivity
import com.dalsavik.driver.databinding.ScreenHistorySanctionDetailBinding
import com.dalsavik.driver.model.api.Sanction_old

class DetailReportActivity : BaseActivity() {

    val vm by viewModels<HistoricViewModel>()
    private var binding: ScreenHistorySanctionDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_from_down, R.anim.no_animation)
        binding = ScreenHistorySanctionDetailBinding.inflate(layoutInflater)
        binding?.apply {
            viewModel = vm
            // Lets LiveData bound in the layout update the views.
            lifecycleOwner = this@DetailReportActivity
            download.setOnClickListener {
                // The extra is read again on each tap; a missing extra or a null id throws.
                vm.downloadTicket((intent.extras?.getSerializable("REPORT") as Sanction_old).id!!)
            }
            // The toolbar lookups below depend on this content view being set first.
            setContentView(root)
        }
        FirebaseAnalytics.getInstance(this)
            .setCurrentScreen(this, "History Report Detail", javaClass.simpleName)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.title)
        setSupportActionBar(toolbar)
        title.setText(R.string.parking_detail_title)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.icon_close_dark)
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // postValue hands the object over later on the main thread rather than at once.
        vm.sanction.postValue(intent.extras?.getSerializable("REPORT") as Sanction_old)
        vm.getSanctionDetail((intent.extras?.getSerializable("REPORT") as Sanction_old).id!!)
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so that the slide-down exit animation applies.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_to_down)
    }
}
