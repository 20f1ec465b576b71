/*
 * Shows the outcome screen after a payment attempt, choosing the image, title and two subtitles
 * from either the ok or the ko resources according to one boolean navigation argument. The flag is
 * read once in onCreate and cached, so it must be set before onCreateView builds the view from it.
 * The restart button appears only after a failure and pops back to the sanction detail
 * destination. The return button always pops back to the sanctions destination.
 */
package com.dalsavik.driver.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalsavik.driver.R
import com.dalsavik.driver.databinding.FragmentPaymentSuccesBinding
import com.dalsavik.driver.ui.base.BaseFragmentFullScreen

class PaymentSuccesFragment : BaseFragmentFullScreen() {

    private lateinit var binding: FragmentPaymentSuccesBinding
    val args: PaymentSuccesFragmentArgs by navArgs()

    /**
     * Cached copy of the navigation flag. True selects the ok resources and false selects the ko
     * ones.
     */
    private var result_ok: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, which reads only this field. navArgs throws if result_ok
        // was not passed.
        result_ok = args.resultOk
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentSuccesBinding.inflate(inflater, container, false)

        val drawable = ResourcesCompat.getDrawable(resources,
            if(result_ok) R.drawable.img_payment_ok else R.drawable.img_payment_ko,
            null)
        binding.imgPaymentSucces.setImageDrawable(drawable)

        binding.txtPaymentSuccesTitle.text = resources.getText(
            if(result_ok) R.string.payment_ok else R.string.payment_ko)
        binding.txtPaymentSuccesSubtitle1.text = resources.getText(
            if(result_ok) R.string.payment_ok_subtitle_1 else R.string.payment_ko_subtitle_1)
        binding.txtPaymentSuccesSubtitle2.text = resources.getText(
            if(result_ok) R.string.payment_ok_subtitle_2 else R.string.payment_ko_subtitle_2)

        binding.btnPaymentSuccesRestart.text = resources.getText(R.string.payment_restart)
        // After a success the retry button is hidden, which leaves only the return button.
        binding.btnPaymentSuccesRestart.visibility = if(result_ok) View.GONE else View.VISIBLE
        binding.btnPaymentSuccesRestart.setOnClickListener {
            // With inclusive set to false, sanctionDetailFragment stays on the stack, so the user
            // lands back on it to retry. If that destination is not on the back stack, this
            // returns false and nothing moves.
            findNavController().popBackStack(R.id.sanctionDetailFragment, false)
        }
        binding.btnPaymentSuccesReturn.text = resources.getText(R.string.payment_return)
        binding.btnPaymentSuccesReturn.setOnClickListener {
            // This discards this screen and everything above sanctionsFragment, leaving the
            // sanctions destination on top.
            findNavController().popBackStack(R.id.sanctionsFragment, false)
        }

        return binding.root
    }

    override fun screenName(): String {
        // The fixed name this screen reports to the base class.
        return "PaymentSuccesFragment"
    }
}
