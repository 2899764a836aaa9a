// Stands in for the view-animation library's end listener as the shrinker left it; animation.ChainAnimationListener runs the end action by kind.
package i5;

public interface b_2 {
}
