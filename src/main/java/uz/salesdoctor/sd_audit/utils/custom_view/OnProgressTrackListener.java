/*
 * Callback contract for receiving integer progress updates and one completion signal.
 */
package uz.salesdoctor.sd_audit.utils.custom_view;

public interface  OnProgressTrackListener {
    void onProgressUpdate(int progress);
    void onProgressFinish();
}
