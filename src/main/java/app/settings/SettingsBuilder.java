/*
 * Builder for Settings; both constructors seed the base builder with Settings' default instance,
 * and the SettingsSpec passed to the second is ignored.
 */
package app.settings;

import app.messages.MessageBuilder;
import app.messages.MessageOrBuilder;

import app.transport.SettingsSpec;

/**
 * Builder for {@link Settings}.
 */
public final class SettingsBuilder extends MessageBuilder<Settings, SettingsBuilder>
  implements MessageOrBuilder {
    
  public SettingsBuilder() {
    super(Settings.getDefaultInstance());
  }

  public SettingsBuilder(final SettingsSpec spec) {
    super(Settings.getDefaultInstance());
  }
}
