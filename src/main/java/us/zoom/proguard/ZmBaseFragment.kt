package us.zoom.proguard

/** The base of the meeting features' fragments (video effects, chat list windows): a ZMFragmentBase page. */
open class ZmBaseFragment : ZMFragmentBase()
