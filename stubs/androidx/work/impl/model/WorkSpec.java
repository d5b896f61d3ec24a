// Stand-in for AndroidX WorkManager's WorkSpec (androidx.work:work-runtime, an AAR no registry here
// serves): the stored description of one unit of work, named by its id and its worker's class.
package androidx.work.impl.model;

public final class WorkSpec {
    public final String id;
    public final String workerClassName;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    @Override
    public String toString() {
        return "{WorkSpec: " + id + "}";
    }
}
