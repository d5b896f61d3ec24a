/*
 * Names the threads that Rd.w_2.o can send to; j is the only one.
 */
package Xf

/** The thread an action handed to `Rd.w_2` runs on, under its shrunk name: [j], the main thread. */
enum class d_2 {
    j,
}
