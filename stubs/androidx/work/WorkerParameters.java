// Stand-in for the work library's worker parameters; the stand-in scheduler passes none.
package androidx.work;

public class WorkerParameters {
}
