/*
 * An ad group index of -1, the default, marks a content period; any other index makes isAd return
 * true.
 */
package source

/** Names a period of a media timeline; a period in an ad group is an ad. */
data class MediaPeriodId(val periodUid: Any?, val adGroupIndex: Int = -1) {
    fun isAd() = adGroupIndex != -1
}
