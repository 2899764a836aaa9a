package privavik;

import go.Seq;

import lorredex.Lorredex;

public abstract class Privavik {
private Privavik() {} // uninstantiable
	
public static void touch() {}

private static native void _init();
static {
  // Dependencies load first, so _init finds Seq and Lorredex ready.
  Seq.touch();
  Lorredex.touch();
_init();
}
}
