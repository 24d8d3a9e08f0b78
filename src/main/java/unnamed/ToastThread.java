/*
 * Thread that prepares a Looper and shows a short Toast of the handler's recipient text in the
 * handler's context.
 */
package unnamed;

import android.os.Looper;
import android.widget.Toast;

import com.ralvefen.CustomExceptionHandler;

public class ToastThread extends Thread {
	
	final CustomExceptionHandler handler;
	
    public ToastThread(CustomExceptionHandler handler) {
		this.handler = handler;
	}

	public void run() {
        Looper.prepare(); // Нужно для показа Toast из нового потока
        Toast.makeText(CustomExceptionHandler.getContext(handler), CustomExceptionHandler.getRecipient(handler), Toast.LENGTH_SHORT).show();
        Looper.loop(); // Зацикливаем
    }

}
