/*
 * Creates view models through their no-argument constructor, then starts loading from the
 * fragment's arguments when the kind asks for it.
 */
package app.knowledgebase.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

/**
 * Makes a knowledge base fragment's view model from the fragment's arguments: kind 1, an articles list's
 * (ArticlesViewModel), which starts loading the kept articles of the arguments' category ("category_id"; all
 * when none).
 */
class FragmentArgsViewModelFactory(val fragment: Fragment, val arguments: Bundle?, val kind: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The model class needs a public no-argument constructor, or reflection throws here.
        val model = modelClass.getDeclaredConstructor().newInstance()
        // Any other kind or model class is returned as made, with nothing loaded.
        if (kind == 1 && model is ArticlesViewModel) model.loadArticles(arguments?.getString("category_id"))
        return model
    }
}
