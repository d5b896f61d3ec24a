// Stand-in for Material's icon set (androidx.compose.material.icons, an AAR no registry here serves):
// the themes the icons are grouped under; each icon is an extension property in its theme's package.
package androidx.compose.material.icons

object Icons {
    object Filled
}
