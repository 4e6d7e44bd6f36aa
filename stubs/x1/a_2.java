// Stands in for the services library's Binder base that answers for one interface descriptor.
package x1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class a_2 extends Binder implements IInterface {
    public a_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
