/*
 * Builder for SizingGroup; both constructors seed the base builder with SizingGroup's default
 * instance, and the SizingGroupSpec argument of the second is never read.
 */
package app.settings;

import app.messages.MessageBuilder;
import app.messages.MessageOrBuilder;

import app.transport.SizingGroupSpec;

/**
 * Builder for {@link SizingGroup}.
 */
public final class SizingGroupBuilder extends MessageBuilder<SizingGroup, SizingGroupBuilder>
  implements MessageOrBuilder {
    
  public SizingGroupBuilder() {
    super(SizingGroup.getDefaultInstance());
  }

  public SizingGroupBuilder(final SizingGroupSpec spec) {
    super(SizingGroup.getDefaultInstance());
  }
}
