/*
 * Builder for Sizing; both constructors start from Sizing's default instance, and the SizingSpec
 * argument of the second is not read.
 */
package app.settings;

import app.messages.MessageBuilder;
import app.messages.MessageOrBuilder;

import app.transport.SizingSpec;

/**
 * Builder for {@link Sizing}.
 */
public final class SizingBuilder extends MessageBuilder<Sizing, SizingBuilder>
  implements MessageOrBuilder {
    
  public SizingBuilder() {
    super(Sizing.getDefaultInstance());
  }

  public SizingBuilder(final SizingSpec spec) {
    super(Sizing.getDefaultInstance());
  }
}
