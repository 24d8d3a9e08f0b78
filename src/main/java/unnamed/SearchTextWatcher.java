package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.vallera.theskywa.ActivityMyHistory;
import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.FragmentTabList;

/**
 * Search box of the list screens: on every change the owner's list keeps only the rows whose name
 * contains the typed text, ignoring case. Only the field of the owner it was built with is set.
 * The adapter is looked up when the text changes, because the watcher is created before it.
 */
public class SearchTextWatcher implements TextWatcher {
    final FragmentTabList tabList;
    final ActivityMyPlaylist playlist;
    final ActivityMyHistory history;

    public SearchTextWatcher(FragmentTabList tabList) {
        this.tabList = tabList;
        this.playlist = null;
        this.history = null;
    }

    public SearchTextWatcher(ActivityMyPlaylist playlist) {
        this.tabList = null;
        this.playlist = playlist;
        this.history = null;
    }

    public SearchTextWatcher(ActivityMyHistory history) {
        this.tabList = null;
        this.playlist = null;
        this.history = history;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The main list filters the snapshot taken when the search opened; the other two filter
        // their owner's full list.
        if (tabList != null) {
            FragmentTabList.getEditorAdapter(tabList).SetTitleFilterNew(s.toString(), 0);
        } else if (playlist != null) {
            ActivityMyPlaylist.getEditorAdapter(playlist).SetTitleFilter(ActivityMyPlaylist.getTracks(playlist), s.toString(), 0);
        } else if (history != null) {
            ActivityMyHistory.getHistoryAdapter(history).SetTitleFilter(ActivityMyHistory.getSongs(history), s.toString(), 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
