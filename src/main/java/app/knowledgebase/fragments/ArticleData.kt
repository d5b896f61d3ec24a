package app.knowledgebase.fragments

import androidx.fragment.app.Fragment

/** The knowledge base's articles screen (hosted by ArticlesContainerFragment). */
open class ArticleData : Fragment()
