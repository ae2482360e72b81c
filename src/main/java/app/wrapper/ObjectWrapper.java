/*
 * A binder interface with a stub and a proxy that share one descriptor string. asInterface returns
 * null for a null binder. It returns the local object when that object implements this interface,
 * and otherwise wraps the binder in a proxy.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderProxy;
import binder.BinderStub;

public interface ObjectWrapper extends IInterface {
    public static class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder from this process answers with its local object; a binder from another
            // process yields null here, so the proxy is used.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public static final class ObjectWrapperProxy extends BinderProxy implements ObjectWrapper {
            ObjectWrapperProxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
