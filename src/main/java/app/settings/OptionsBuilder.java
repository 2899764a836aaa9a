/*
 * Builder for Options. Either constructor seeds the base builder with Options' default instance,
 * and the IconResolver given to the second is not read, which lets dynamicMethod pass null.
 */
package app.settings;

import app.messages.MessageBuilder;
import app.messages.MessageOrBuilder;

import app.icons.IconResolver;

/**
 * Builder for {@link Options}.
 */
public final class OptionsBuilder extends MessageBuilder<Options, OptionsBuilder>
  implements MessageOrBuilder {
    
  public OptionsBuilder() {
    super(Options.getDefaultInstance());
  }

  public OptionsBuilder(final IconResolver resolver) {
    super(Options.getDefaultInstance());
  }
}
