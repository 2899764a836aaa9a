// Stands in for an androidx.activity internal task the merged Runnable runs (which one can't be told here).
package androidx.activity;

public class e_2 {
    public static void a(e_2 source) {
    }
}
