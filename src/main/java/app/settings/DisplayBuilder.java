/*
 * Builder for Display; both constructors start from Display's default instance, and the second
 * constructor never reads its DatabaseUtils argument.
 */
package app.settings;

import app.messages.MessageBuilder;
import app.messages.MessageOrBuilder;

import app.mlkit.DatabaseUtils;

/**
 * Builder for {@link Display}.
 */
public final class DisplayBuilder extends MessageBuilder<Display, DisplayBuilder>
  implements MessageOrBuilder {
    
  public DisplayBuilder() {
    super(Display.getDefaultInstance());
  }

  public DisplayBuilder(final DatabaseUtils utils) {
    super(Display.getDefaultInstance());
  }
}
