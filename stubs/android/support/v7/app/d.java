// Stand-in for the support library's activity: a plain Activity.
package android.support.v7.app;

public class d extends android.app.Activity {
}
