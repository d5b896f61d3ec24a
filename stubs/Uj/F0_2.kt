// Stand-in for Uj.F0_2, the obfuscated name of kotlinx.coroutines' Job: the real Job under it.
package Uj

typealias F0_2 = kotlinx.coroutines.Job
