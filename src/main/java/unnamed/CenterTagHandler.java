/*
 * Html.TagHandler that matches center tags case-insensitively and passes the opening or closing
 * flag and the output Editable to AboutLicenceDialog.setAlignmentOf.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import com.ralvefen.AboutLicenceDialog;

import org.xml.sax.XMLReader;

public class CenterTagHandler implements Html.TagHandler {
	final AboutLicenceDialog dialog;
	
    public CenterTagHandler(AboutLicenceDialog aboutLicenceDialog) {
		dialog = aboutLicenceDialog;
	}
    
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if(tag.equalsIgnoreCase("center"))
            AboutLicenceDialog.setAlignmentOf(dialog, opening, output);
    }}
