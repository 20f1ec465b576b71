/*
 * Lists the app's languages and applies the one picked. On view creation it sorts
 * BaseActivity.languages and shows them through LanguageAdapter. On a tap it saves the code, asks
 * the activity to apply it and restart, then pops this screen. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dalsavik.driver.ui.languageSelector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsavik.driver.base.BaseActivity
import com.dalsavik.driver.databinding.FragmentLanguageSelectorBinding
import com.dalsavik.driver.repository.PreferencesRepo

class LanguageSelectorFragment : Fragment() {

    private var _binding: FragmentLanguageSelectorBinding? = null
    /**
     * Throws if used before inflation or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLanguageSelectorBinding.inflate(inflater, container, false)

        setupRecyclerView()



        return binding.root
    }


    private fun sortLanguagesAlphabeticallyWithDefaultFirst(languages: List<com.dalsavik.driver.base.Language>): List<com.dalsavik.driver.base.Language> {
        // An entry with an empty code counts as the default. Only the first such entry is lifted
        // to the top.
        val defaultLanguage = languages.firstOrNull { it.code.isEmpty() }
        val otherLanguages = languages.filterNot { it == defaultLanguage }
        // Sorts by the name resolved in the current context, not by code.
        val sortedLanguages = otherLanguages.sortedBy { requireContext().getString(it.nameResId) }
        // Example: a default plus entries named B and A gives default, A, B. If no code is empty,
        // the list is simply sorted.
        return listOfNotNull(defaultLanguage) + sortedLanguages
    }

    private fun setupRecyclerView() {
        val languages = BaseActivity.languages
        val appLanguages = sortLanguagesAlphabeticallyWithDefaultFirst(languages)


        with(binding.languagesRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            val dividerItemDecoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            addItemDecoration(dividerItemDecoration)
            adapter = LanguageAdapter(appLanguages) { language ->
                // Llama al método de la actividad para cambiar el idioma y reiniciar
                val activity = activity
                // If another activity hosts this screen, nothing is saved and the screen just
                // closes.
                if (activity is BaseActivity) {
                    PreferencesRepo.getInstance().setLanguage(requireContext(), language.code)

                    activity.applyLanguage()

                    activity.restartApp()
                }

                findNavController().popBackStack()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
