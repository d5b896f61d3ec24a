// Stand-in for jobs.CheckableOwnerB, a shrunk name of kotlinx.coroutines' DisposableHandle: a
// registration that dispose() undoes. It is kotlinx's own DisposableHandle under this name.
package jobs;

public interface CheckableOwnerB extends kotlinx.coroutines.DisposableHandle {
}
