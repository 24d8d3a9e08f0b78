/*
 * Pairs a broadcast receiver with an intent filter and a registered flag, which starts false and
 * is only ever set by callers; toString prints the receiver and the filter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class ReceiverRecord
{
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean registered;
    
    public ReceiverRecord(IntentFilter _filter, BroadcastReceiver _receiver) 
    {
        filter = _filter;
        receiver = _receiver;
    }

    @Override
    public String toString() 
    {
        final StringBuilder builder = new StringBuilder(128);
        builder.append("Receiver{");
        builder.append(receiver);
        builder.append(" filter=");
        builder.append(filter);
        builder.append("}");
        return builder.toString();
    }
}
