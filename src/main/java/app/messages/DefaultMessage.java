/*
 * Message type with one shared default instance, registered at class load; dynamicMethod returns
 * schema info, instances, a builder or the default by code.
 */
package app.messages;

public final class DefaultMessage extends BaseMessage implements MessageOrBuilder {
    private static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();
    private int bitField0_;
    private int kind_;
    private int primary_;
    private int secondary_;
    private int mode_ = 2;

    static {
        // Runs after DEFAULT_INSTANCE is assigned, since static initializers run in textual order.
        BaseMessage.registerDefaultInstance(DefaultMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generic message operations by their index.
    @Override
    public final Object dynamicMethod(int method, Object a0, Object a1) {
        // Codes shift down one: method 1 gives byte 1, method 4 a new instance; code 2 and
        // unlisted codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] oValues = new Object[]{"", "", ValidatorFactory.VERIFIER, "", "", ""};
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, oValues);
            case 3:
                return new DefaultMessage();
            case 4:
                return new MessageBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static DefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
