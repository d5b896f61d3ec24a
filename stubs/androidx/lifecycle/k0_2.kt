// Stand-in for an obfuscated name of androidx.lifecycle (lifecycle-viewmodel, an AAR): the view model.
package androidx.lifecycle

typealias k0_2 = ViewModel
