/*
 * Two hooks an animation's caller implements, one for when it starts and one for when it ends.
 */
package app.anim;

public interface Callback {
    void onAnimationStarted();

    void onAnimationEnded();
}
