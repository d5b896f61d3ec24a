package packagetable

import names.FqName

/** Values kept by package name. */
class PackageTable(val values: Map<FqName, Any?>)
