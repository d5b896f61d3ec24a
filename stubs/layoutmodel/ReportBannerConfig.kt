// Stand-in for an Airship layout banner config (an AAR, under a short package name): the config of a
// reporting toggle, whose view info carries the identifier its state is kept under.
package layoutmodel

class ReportBannerConfig(@JvmField val info: Info) {
    class Info(@JvmField val identifier: String)
}
