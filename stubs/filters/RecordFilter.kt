// Stand-in for an SDK record filter (an AAR, under a short package name): the mapper each record
// is run through.
package filters

class RecordFilter(val predicate: Any)
