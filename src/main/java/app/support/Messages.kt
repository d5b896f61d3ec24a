/*
 * Builds failure messages by filling %s placeholders from arguments.
 */
package app.support

/** Messages of failed checks. */
object Messages {
    /**
     * [template] with each "%s" replaced by the next of [args]; arguments left over are added in
     * square brackets. A null template reads "null".
     */
    @JvmStatic
    fun format(template: String?, vararg args: Any?): String {
        val text = template.toString()
        val out = StringBuilder(text.length + 16 * args.size)
        var start = 0
        var index = 0
        while (index < args.size) {
            val placeholder = text.indexOf("%s", start)
            if (placeholder == -1) break
            // Copies the text up to the placeholder, then the argument; a null argument appends
            // "null".
            out.append(text, start, placeholder).append(args[index++])
            start = placeholder + 2
        }
        out.append(text, start, text.length)
        // Example: format("a %s b %s", 1, 2, 3) gives "a 1 b 2 [3]", and format("%s%s", 1) gives
        // "1%s", keeping the spare placeholder.
        if (index < args.size) {
            out.append(" [").append(args[index++])
            while (index < args.size) out.append(", ").append(args[index++])
            out.append(']')
        }
        return out.toString()
    }
}
