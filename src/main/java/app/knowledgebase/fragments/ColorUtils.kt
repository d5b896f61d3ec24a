package app.knowledgebase.fragments

/** The theme's colours as the articles list's tabs read them (styling.ColorUtil). */
typealias ColorUtils = styling.ColorUtil
