package app.inapp

/** Holds two objects, the second being the one callbacks posted on its behalf are run against. */
class AssetCacheHolder(@JvmField val primary: Any?, @JvmField val secondary: Any?)
