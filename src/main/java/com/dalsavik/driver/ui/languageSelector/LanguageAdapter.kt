/*
 * Lists languages in a RecyclerView, marks the one currently saved in PreferencesRepo and reports
 * taps. Each holder gets the onSelect callback when it is created. On bind, it compares the stored
 * language with the item's code, sets the label from the item's string resource and forwards
 * clicks.
 */
package com.dalsavik.driver.ui.languageSelector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsavik.driver.R
import com.dalsavik.driver.repository.PreferencesRepo

class LanguageAdapter(
    private val languages: List<com.dalsavik.driver.base.Language>,
    private val onSelect: (com.dalsavik.driver.base.Language) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view, onSelect)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languages[position])
    }

    override fun getItemCount(): Int = languages.size

    class LanguageViewHolder(
        itemView: View,
        private val onSelect: (com.dalsavik.driver.base.Language) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The saved language is read on every bind, so the list must be rebound before the mark
         * moves after a change.
         */
        fun bind(language: com.dalsavik.driver.base.Language) {
            val languageName = itemView.findViewById<TextView>(R.id.languageName)
            val selectedLanguage = PreferencesRepo.getInstance().getLanguage(itemView.context)
            val selectedlanguageImage = itemView.findViewById<ImageView>(R.id.img_selected)

            if (selectedLanguage == language.code) {
                selectedlanguageImage.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's space reserved in every row.
                selectedlanguageImage.visibility = View.INVISIBLE
            }

            languageName.text = itemView.context.getText(language.nameResId)

            itemView.setOnClickListener {
                onSelect(language) // Llama a la acción en la actividad
            }
        }
    }
}
