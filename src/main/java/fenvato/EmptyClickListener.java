/*
 * A shared click listener that does nothing. Setting it on a view makes the view clickable while
 * nothing reacts to the click.
 */
package fenvato;

import android.view.View;

// 仅拦截点击，不做任何处理
public final class EmptyClickListener
  implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    public EmptyClickListener(){}
    @Override
    public final void onClick(View it) {
    }
}
