/*
 * Binder interface that sends one Bundle across processes and returns an int. asInterface returns
 * the local object when the binder belongs to this process and otherwise wraps it in Proxy2.
 * Proxy2 writes the interface token, a 1 marker and the bundle, then issues transaction 1. It
 * rethrows any exception written into the reply before reading the int result.
 */
package ppml.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    /**
     * Declared to throw RemoteException because the proxy's call crosses a process boundary.
     */
    int sendBundle(Bundle bundle) throws RemoteException;

    public abstract class Stub extends Binder implements ReceiverService {
        public static final int TRANSACTION_CODE;

        static {
            TRANSACTION_CODE = 0;
        }

        public static class Proxy2 implements ReceiverService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public int sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 marks a non-null parcelable ahead of its data, the usual AIDL layout
                    // for a parcelable argument.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int code = Stub.TRANSACTION_CODE;
                    }
                    // readException must come before readInt, because the reply starts with the
                    // exception status and the int follows it.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static ReceiverService asInterface(IBinder iBinder) {
            // queryLocalInterface returns the local implementation only when this binder is owned
            // by the current process; a remote binder gives null and is wrapped in a proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ReceiverService)) {
                return new Proxy2(iBinder);
            }
            return (ReceiverService) queryLocalInterface;
        }
    }
}
