/*
 * Searches for a sanction by code and plate and, when a result comes back, opens that sanction's
 * screen. The search button checks both fields, builds a Retrofit call through ApiProvider with
 * the stored credentials, disables itself and passes the call to the searchSanction NetworkAction.
 * Its callbacks re-enable the button, send error descriptions to the activity-scoped
 * BaseViewModel, or hand the response to dataResult. dataResult navigates using the response id.
 * navController is only set in onViewCreated, so navigation relies on that having run first.
 */
package com.dalsavik.driver.ui.sanction

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.databinding.FragmentSearchSanctionBinding
import com.dalsavik.driver.model.api.SanctionSearchRequest
import com.dalsavik.driver.model.api.SanctionSearchResponse
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.ui.base.BaseFragmentWhite
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.main.MainActivity

class SearchSanctionFragment : BaseFragmentWhite() {
    private lateinit var binding: FragmentSearchSanctionBinding
    /**
     * Nullable and passed to ApiProvider.get as it is. It holds a CredentialsApi built from the
     * fragment's context once the view is created.
     */
    private var credentials: CredentialsManager? = null
    private lateinit var navController: NavController

    /**
     * Created along with the fragment, while its callbacks read binding and mViewModel, which are
     * only assigned in onCreateView and onCreate.
     */
    val searchSanction: ActionDefinition<SanctionSearchResponse> = NetworkAction(
        object : ActionCallback.CustomLifecycle {
            override fun onStarted() {

            }

            // Turns the search button back on after the click handler disabled it before sending
            // the call.
            override fun onFinished() {
                binding.btnSearchSanction.isEnabled = true
            }

            override fun onFailure(throwable: Throwable) {
                // Hides the soft keyboard before the error is reported. The window token comes
                // from the activity's focused view, and nothing is hidden when no view has focus.
                val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view: View? = (context as? Activity)?.currentFocus
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                // Only a non-null description is forwarded to mViewModel.common. Otherwise the
                // failure shows no message.
                val error : ResponseException = throwable as ResponseException
                error.description?.let { mViewModel.common(it, error.description, this@SearchSanctionFragment) }
            }
        }, fun(response: SanctionSearchResponse?) {
            // A null response is ignored, so no navigation happens.
            response?.let { dataResult(it) }
        }
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares one BaseViewModel instance with any
        // other fragment that asks the activity's provider for it.
        mViewModel = requireActivity().run {
            ViewModelProvider(this).get(BaseViewModel::class.java)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSearchSanctionBinding.inflate(inflater, container, false)
        binding.txtviewTitle.text = resources.getText(R.string.sanction_search)
        binding.btnClose.setOnClickListener {
            findNavController().popBackStack()
        }

        // AllCaps upper-cases text as it is typed. Assigning the array replaces any filters set in
        // the layout.
        binding.edittextPlate.filters = arrayOf(InputFilter.AllCaps())
        binding.edittextSanctionCode.filters = arrayOf(InputFilter.AllCaps())
        binding.btnSearchSanction.setOnClickListener {
            // Clears old errors, then checks both fields without stopping at the first. An empty
            // code and an empty plate therefore get two error messages.
            binding.edittextSanctionCode.error = null
            binding.edittextPlate.error = null
            var error = false
            if (binding.edittextSanctionCode.text.toString().trim() == "") {
                binding.edittextSanctionCode.error = resources.getText(R.string.message_empty_fields)
                error = true
            }
            if (binding.edittextPlate.text.toString().trim() == "") {
                binding.edittextPlate.error = resources.getText(R.string.message_empty_fields)
                error = true
            }

            if (!error) {
                val restInterface = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)
                // Sends the untrimmed text, because trim is only used for the emptiness check.
                val call = restInterface.getSearchSanction(SanctionSearchRequest(binding.edittextSanctionCode.text.toString(), binding.edittextPlate.text.toString()))
                // Disabled before performAction, so further taps start no second request until
                // onFinished or onResume turns it back on.
                binding.btnSearchSanction.isEnabled = false
                searchSanction.performAction(call)
            }
        }

        // credentials is assigned here as well as in onViewCreated, which runs after this.
        credentials = CredentialsApi(context)
        setToken(credentials?.token())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Turns the button back on if the fragment resumes while a search had left it disabled.
        binding.btnSearchSanction.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored here because dataResult navigates later, from the network callback.
        navController = findNavController()
        credentials = CredentialsApi(context)
        (activity as MainActivity).hideAllNavigation()
    }


    private fun dataResult(sanction: SanctionSearchResponse) {
        // sanction.id becomes the sanctionId string argument of the search-to-sanction action.
        val action = SearchSanctionFragmentDirections.actionSanctionSearchToSanctionFragment(sanction.id)
        navController.navigate(action)
    }

    override fun screenName(): String {
        return "SearchSanctionFragment"
    }

}
