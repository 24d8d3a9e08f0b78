/*
 * Loads the equalizer values off the main thread and shows them in the fragment. onPreExecute
 * shows the progress bar. doInBackground copies the service's eq array into a new array sized to
 * the band labels plus one. onPostExecute hides the bar, shows the two layouts and sets the seek
 * bar and band list from that array.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class EqLoadTask extends AsyncTask<Void, Void, float[]> {
    final FragmentTabEQ fragment;

    /**
     * The second argument is not read; this constructor only forwards to the private one.
     */
    public EqLoadTask(FragmentTabEQ fragmentTabEQ, EqLoadTask ignored) {
        this(fragmentTabEQ);
    }

    private EqLoadTask(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        FragmentTabEQ.getProgressBar(this.fragment).setVisibility(View.VISIBLE);
    }

    protected float[] loadEqValues(Void... voidArr) {
        // The extra slot holds the seek bar value at index 0. With no service the array stays all
        // zeros, so the seek bar lands on 1500 and every band shows 0.
        float[] fArr = new float[FragmentTabEQ.getBandLabels(this.fragment).length + 1];
        if (this.fragment.checkService()) {
            System.arraycopy(MainActivity.mediaService.getGso().getEqvalue(), 0, fArr, 0, MainActivity.mediaService.getGso().getEqvalue().length);
        }
        return fArr;
    }

    @Override // android.os.AsyncTask
    protected float[] doInBackground(Void... voidArr) {
        return loadEqValues(voidArr);
    }

    protected void applyEqValues(float[] fArr) {
        FragmentTabEQ.getProgressBar(this.fragment).setVisibility(View.GONE);
        this.fragment.getActivity().findViewById(R.id.rldown).setVisibility(View.VISIBLE);
        this.fragment.getActivity().findViewById(R.id.rltop).setVisibility(View.VISIBLE);
        // Turns dB into progress at 100 steps per dB around 1500, so 2.5 becomes 250 + 1500 =
        // 1750.
        FragmentTabEQ.getSeekBar(this.fragment).setProgress(((int) (fArr[0] * 100.0f)) + 1500);
        // UpdateList gets the whole array and the start index 1, which is past the seek bar slot.
        FragmentTabEQ.getEqAdapter(this.fragment).UpdateList(fArr, 1);
        FragmentTabEQ.getEqListView(this.fragment).setAdapter(FragmentTabEQ.getEqAdapter(this.fragment));
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(float[] fArr) {
        applyEqValues(fArr);
    }
}
