package binder;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the binder base classes: a proxy over a remote binder. */
public class BinderProxy implements IInterface {
    private final IBinder remote;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
