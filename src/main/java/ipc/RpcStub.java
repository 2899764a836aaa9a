package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RpcStub extends Binder implements IInterface {
    public RpcStub(String descriptor) {
        // Registering this object under descriptor lets queryLocalInterface in the same process
        // return it directly.
        this.attachInterface(this, descriptor);
    }

    /**
     * Codes above the user call range go to Binder first; all other codes must carry this
     * interface's descriptor before being dispatched.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {//Binder 已经定义的code
                return true;
            }
        } else {//自定义rpc调用
            // This throws SecurityException if the caller wrote another interface token. It must
            // run before any argument is read.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        // Codes above the user range that Binder did not handle also arrive here, with no
        // descriptor check.
        return dispatchTransaction(code, data, reply, flags);
    }

    /**
     * 执行rpc调用，子类必须实现
     */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

}
