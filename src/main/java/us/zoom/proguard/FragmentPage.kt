package us.zoom.proguard

/** A fragment that is a whole page of its own (shown in SimpleActivity), not a part of another page. */
interface FragmentPage
