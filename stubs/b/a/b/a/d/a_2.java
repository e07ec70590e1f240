// Stand-in for Google Play services' connection result.
package b.a.b.a.d;

public class a_2 {
}
