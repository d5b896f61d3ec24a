package richtext

import richstyle.TextStyleSpec

/** A rich text label: its id, its runs and the style over them (null for the theme's). */
class RichTextModel(val id: String, val runs: List<TextRun>, val style: TextStyleSpec?)
