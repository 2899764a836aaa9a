package app.messages;

/**
 * Builds a message on a fresh instance made by its default instance.
 */
public class MessageBuilder<M extends BaseMessage<M, B>, B extends MessageBuilder<M, B>> implements MessageOrBuilder {
    protected final M defaultInstance;
    protected M instance;

    @SuppressWarnings("unchecked")
    protected MessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (M) defaultInstance.dynamicMethod(4, null, null);
    }

    /**
     * The builder that DefaultMessage hands out.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public MessageBuilder(int kind) {
        this((M) (BaseMessage) DefaultMessage.getDefaultInstance());
    }
}
