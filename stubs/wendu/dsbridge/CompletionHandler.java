// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge): the reply channel of an asynchronous JS API call.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void a(T retValue);

    default void complete(T retValue) {
        a(retValue);
    }
}
