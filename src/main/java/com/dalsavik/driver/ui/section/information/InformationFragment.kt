/*
 * Shows an information screen whose buttons each open another screen: local activities for the
 * guide, support and two web pages, or Zendesk help-center views for one article and a category
 * list. onCreateView inflates the binding and fills the version text, then onViewCreated attaches
 * the click listeners, so the binding exists before any listener can use it. Both Zendesk paths
 * set a help-center locale and initialise Support before they show their activity.
 */
package com.dalsavik.driver.ui.section.information

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalsavik.driver.BuildConfig
import com.dalsavik.driver.R
import com.dalsavik.driver.databinding.SectionInformationBinding
import com.dalsavik.driver.ui.guide.GuideScreen
import com.dalsavik.driver.ui.webview.WebviewScreen
import com.dalsavik.driver.utils.Utils
import java.util.Locale
import zendesk.configurations.Configuration
import zendesk.core.Zendesk
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity

class InformationFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SectionInformationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SectionInformationBinding.inflate(inflater, container, false)
        try {
            // Fills the version_info format string with the build's version name and a fixed
            // second argument.
            binding.txtviewVersion.text = getString(R.string.version_info, BuildConfig.VERSION_NAME, 196)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every handler receives the fragment's root view, which only the Zendesk handlers use,
        // for its context.
        binding.buttonTutorial.setOnClickListener {
            openGuide(view)
        }

        binding.buttonExplanation.setOnClickListener {
            openArticle(view)
        }

        binding.buttonFAQS.setOnClickListener {
            openFAQS(view)
        }

        binding.buttonConditions.setOnClickListener {
            openConditions(view)
        }

        binding.buttonPrivacy.setOnClickListener {
            openTerms(view)
        }

        binding.buttonSupport.setOnClickListener {
            openSupport(view)
        }
    }

    private fun openSupport(view: View) {
        val intent = Intent(activity, SupportScreen::class.java)
        startActivity(intent)
    }

    private fun openTerms(view: View) {
        val intent = Intent(activity, WebviewScreen::class.java)
        // The title goes in as a string resource ID, while the URL is resolved to text first;
        // WebviewScreen gets both under the keys title and url.
        intent.putExtra("title", R.string.screen_terms)
        intent.putExtra("url", getString(R.string.terms_link))
        startActivity(intent)
    }

    private fun openConditions(view: View) {
        val intent = Intent(activity, WebviewScreen::class.java)
        intent.putExtra("title", R.string.screen_conditions)
        intent.putExtra("url", getString(R.string.conditions_link))
        startActivity(intent)
    }

    private fun openArticle(view: View) {

        val locale: Locale = Utils.getLocaleForZendesk(view.context)

        // The locale override and Support initialisation run again on every click, before the
        // article is shown.
        Support.INSTANCE.setHelpCenterLocaleOverride(locale);

        Support.INSTANCE.init(Zendesk.INSTANCE);

        // The contact button is hidden here as well, matching the category list opened by
        // openFAQS.
        ViewArticleActivity.builder(115003178013L)
            .withContactUsButtonVisible(false)
            .show(requireContext())
    }

    private fun openFAQS(view: View) {
        val locale: Locale = Utils.getLocaleForZendesk(view.context)

        Support.INSTANCE.setHelpCenterLocaleOverride(locale);

        Support.INSTANCE.init(Zendesk.INSTANCE);

        // Create a configuration to hide the Contact Us button
        val articleConfiguration: Configuration =
            ViewArticleActivity.builder(115000231273L).withContactUsButtonVisible(false).config()

        // The article configuration built above is passed with the list, so articles opened from
        // it also hide the contact button.
        HelpCenterActivity.builder()
            .withContactUsButtonVisible(false) // hide the "Contact us" in article view
            .withShowConversationsMenuButton(false) // hide the "Contact us" in list of articles
            .withArticlesForCategoryIds(115000231273L)
            .show(
                requireContext(),
                articleConfiguration
            )
    }

    private fun openGuide(view: View) {
        val intent = Intent(activity, GuideScreen::class.java)
        // Opens the guide with the show_register extra set to false.
        intent.putExtra("show_register", false)
        startActivity(intent)
    }

    companion object {
        /**
         * Returns a new fragment with no arguments.
         */
        fun instance(): Fragment {
            return InformationFragment()
        }
    }
}
