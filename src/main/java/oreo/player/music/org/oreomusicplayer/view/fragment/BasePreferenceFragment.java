/*
 * Builds a preference screen whose presenter is created when the fragment attaches to a context.
 * The preferences are inflated from an XML resource that the subclass supplies. onAttach stores
 * the result of setupPresenter, so getPresenter returns null before attach. onCreatePreferences
 * passes getLayoutPreference and the framework's rootKey to setPreferencesFromResource. The class
 * also fills the presenter's View contract: it exposes the context and one reusable,
 * non-cancelable progress dialog.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;

public abstract class BasePreferenceFragment<T extends BasePresenter> extends PreferenceFragmentCompat implements  BasePresenter.View{

    /**
     * Set once in onAttach from setupPresenter; null until then.
     */
    private T presenter;
    /**
     * Created lazily by the first showDialogLoading call and reused on later calls.
     */
    private ProgressDialog pg_dialog;

    public T getPresenter() {
        return presenter;
    }

    private void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setPresenter( setupPresenter(context));
    }

    @Override
    public Context context() {
        return getContext();
    }

    protected abstract T setupPresenter(Context context);

    @Override
    public void showDialogLoading(String msg){
        // A null message falls back to the R.string.waiting text.
        if (msg == null){
            msg = getString(R.string.waiting);
        }
        if (pg_dialog == null){
            pg_dialog = new ProgressDialog(getContext());
            pg_dialog.setMessage(msg);
            pg_dialog.setCancelable(false);
        }
        pg_dialog.show();
    }

    @Override
    public void hideDialogLoading(){
        // Does nothing if showDialogLoading never ran, since that is where the dialog is created.
        if (pg_dialog !=null)  pg_dialog.dismiss();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(getLayoutPreference(), rootKey);
    }
    /**
     * Resource id of the preference XML that onCreatePreferences inflates.
     */
    protected abstract int getLayoutPreference();

}
