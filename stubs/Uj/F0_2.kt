// Stand-in for Uj.F0_2, kotlinx.coroutines' Job under its shrunk name.
package Uj

typealias F0_2 = kotlinx.coroutines.Job
