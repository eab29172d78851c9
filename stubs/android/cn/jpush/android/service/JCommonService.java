// Stand-in for JPush's JCommonService (cn.jpush.android.service), the service the push core runs
// in; as a plain stand-in of a host service it does nothing and cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
