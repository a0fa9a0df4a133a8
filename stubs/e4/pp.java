// Stand-in for Google Mobile Ads' native ad loader builder (shrunk name e4.pp): keeps the ad
// listener (D3) for the loader that b() builds; the loaded-ad listener and the options are not
// kept, since no ad is ever loaded.
package e4;

import android.os.RemoteException;

public final class pp extends xr {

    public void F3(d50 loadedListener) throws RemoteException {
    }

    public void i1(iv options) throws RemoteException {
    }

    public void D3(vn listener) throws RemoteException {
        adListener = listener;
    }

    public wr b() throws RemoteException {
        return new wr(this);
    }
}
