// Stands in for the ML Kit class that ModelFileHelper keeps as its manifest (an SDK-internal name; no member of it is used).
package mb;

public class h_2 {
}
