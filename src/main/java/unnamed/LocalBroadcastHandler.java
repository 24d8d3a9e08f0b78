package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Runs on the given looper; only message 1 reaches LocalBroadcastManager.a, other codes get the
 * default handling.
 */
public class LocalBroadcastHandler extends Handler
  	{
		final LocalBroadcastManager manager;
  				
  		public LocalBroadcastHandler (final LocalBroadcastManager manager, final Looper mainLooper) {
  			super (mainLooper);
  			this.manager = manager;
  		}
      	@Override
      	public void handleMessage(Message msg) {
      		switch (msg.what) {
      			case 1:
      				LocalBroadcastManager.a (manager);
      				break;
      			default:
      				super.handleMessage(msg);
      		}
      	}
    }
