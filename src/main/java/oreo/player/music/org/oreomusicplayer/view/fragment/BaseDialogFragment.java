/*
 * Gives dialog fragments a presenter, view binding and a loading dialog. On attach it asks the
 * subclass for a presenter, links the presenter back to this view, then reads the subclass's
 * arguments. On view creation it inflates the subclass's layout and binds it with ButterKnife.
 * Start, resume and pause are passed on to the presenter. Destroy unregisters from RxBus, unbinds
 * the views and ends the presenter.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;

/**
 * Base for presenter-backed dialogs: creates the presenter on attach, binds views, and forwards
 * lifecycle events to the presenter. Bus subscriptions last until the dialog is destroyed.
 */
public abstract class BaseDialogFragment<T extends BasePresenter> extends DialogFragment
    implements BasePresenter.View {
  /**
   * Held from onAttach to onDetach and returned by context().
   */
  protected Context context;
  /**
   * Built on the first showDialogLoading and reused after that.
   */
  private ProgressDialog pg_dialog;
  /**
   * Null if setupPresenter returns null; every lifecycle forward checks for that.
   */
  private T presenter;
  /**
   * Set in onCreateView; null when no view was made, which onDestroy checks.
   */
  private Unbinder unbinder;

  public T getPresenter() {
    return presenter;
  }

  /**
   * Links the presenter back to this fragment as its view, so the presenter can reach context()
   * and the loading methods.
   */
  private void setPresenter(T presenter) {
    this.presenter = presenter;
    if (this.presenter != null) {
      this.presenter.setView(this);
    }
  }

  protected abstract int getLayoutResource();

  protected abstract void initParameterFromBundle();

  /**
   * Called once per attach with the attaching context; returning null leaves the fragment without
   * a presenter.
   */
  protected abstract T setupPresenter(Context context);

  @Override
  public void onAttach(Context context) {
    this.context = context;
    // The presenter is built before super.onAttach, which calls onAttach(Activity), so subclasses
    // overriding that one already have it.
    setPresenter(setupPresenter(context));
    super.onAttach(context);
    // Runs after the presenter exists, so values read from the arguments can be handed to it.
    initParameterFromBundle();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment machinery adds the returned view to the container
    // itself.
    View view = inflater.inflate(getLayoutResource(), container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (presenter != null) {
      presenter.onStart();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (presenter != null) {
      presenter.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (presenter != null) {
      presenter.onPaused();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Ends this fragment's bus registrations before the views and presenter are torn down.
    RxBus.unregister(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (presenter != null) {
      // The presenter gets onDestroy first, then terminate.
      presenter.onDestroy();
      presenter.terminate();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // After detach, context() returns null.
    this.context = null;
  }

  @Override
  public Context context() {
    return context;
  }

  @Override
  public void showDialogLoading(String content) {
    if (content == null) {
      // A null message falls back to the waiting string.
      content = getString(R.string.waiting);
    }
    // One dialog is built and reused; the user cannot cancel it, so only hideDialogLoading closes
    // it.
    if (pg_dialog == null) {
      pg_dialog = new ProgressDialog(getContext());
      pg_dialog.setMessage(content);
      pg_dialog.setCancelable(false);
    }
    pg_dialog.show();
  }

  @Override
  public void hideDialogLoading() {
    // Does nothing if the loading dialog was never shown.
    if (pg_dialog != null) {
      pg_dialog.dismiss();
    }
  }
}
