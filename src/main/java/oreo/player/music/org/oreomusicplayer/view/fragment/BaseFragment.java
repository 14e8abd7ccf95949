/*
 * Base for presenter-driven fragments. It ties a presenter of type T to the fragment lifecycle.
 * onAttach stores the context, builds the presenter through setupPresenter, registers this
 * fragment as its view, and only then calls initParameterFromBundle. onCreateView inflates
 * getLayoutResource and binds the views with ButterKnife, and onActivityCreated then looks up
 * optional shared views in onInitView. onStart, onResume and onPause are forwarded to the
 * presenter. onPause also unregisters the fragment from RxBus and hides the keyboard. onDestroy
 * unbinds the views and terminates the presenter.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment
    implements BasePresenter.View {
  /**
   * False after onResume and true after onPause.
   */
  protected boolean paused;
  /**
   * Set in onAttach and cleared in onDetach, so context() returns null while the fragment is
   * detached.
   */
  protected Context context;
  /**
   * These views are optional: each is null when the layout has no view with that id.
   */
  protected ProgressBar pb_loading;
  protected android.view.View l_no_connection;
  protected android.view.View l_no_data;
  /**
   * Built on the first showDialogLoading call and reused after that.
   */
  private ProgressDialog pg_dialog;
  private T presenter;
  private Unbinder unbinder;

  public T getPresenter() {
    return presenter;
  }

  /**
   * A null presenter is accepted, and the lifecycle forwarding below then skips it.
   */
  private void setPresenter(T presenter) {
    this.presenter = presenter;
    if (this.presenter != null) {
      this.presenter.setView(this);
    }
  }

  protected abstract int getLayoutResource();

  @Override
  public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    android.view.View view = inflater.inflate(getLayoutResource(), container, false);
    // The unbinder is kept until onDestroy, which clears the bound fields.
    unbinder = ButterKnife.bind(this, view);
    // swallow clicks so they don't reach views behind the fragment
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
      }
    });
    return view;
  }

  protected abstract void initParameterFromBundle();

  protected abstract T setupPresenter(Context context);

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so getView() returns the inflated layout here.
    onInitView(getView());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context is stored before setupPresenter runs, and arguments are read only after the
    // presenter exists.
    this.context = context;
    setPresenter(setupPresenter(context));
    initParameterFromBundle();
  }

  public void setTitle(String title) {
    android.view.View rootView = getView();
    // This needs the view to exist. A layout without R.id.title is left unchanged.
    TextView pageTitle = rootView.findViewById(R.id.title);
    if (pageTitle != null) {
      pageTitle.setText(title);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.context = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The unbinder is null when onCreateView never ran.
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (presenter != null) {
      // terminate is called at most once per destroy, and only when a presenter was set.
      presenter.terminate();
    }
  }

  protected void onInitView(android.view.View rootView) {
    pb_loading = rootView.findViewById(R.id.pb_loading);
    l_no_connection = rootView.findViewById(R.id.l_no_connection);
    l_no_data = rootView.findViewById(R.id.l_no_data);

    android.view.View btn_back = rootView.findViewById(R.id.btn_back);
    if (btn_back != null) {
      btn_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          onBackPressed();
        }
      });
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    paused = false;
    if (presenter != null) {
      presenter.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unregisters on every pause, so subscriptions made on the bus do not outlive the visible
    // state.
    RxBus.unregister(this);
    AndroidUtils.hideKeyboard(getActivity());
    paused = true;
    if (presenter != null) {
      presenter.onPaused();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (presenter != null) {
      presenter.onStart();
    }
  }

  @Override
  public Context context() {
    return context;
  }

  @Override
  public void showDialogLoading(String content) {
    if (content == null) {
      // A null content falls back to the waiting string.
      content = getString(R.string.waiting);
    }
    // The message is set only when the dialog is first built, so later calls show the first
    // message again.
    if (pg_dialog == null) {
      pg_dialog = new ProgressDialog(getContext());
      pg_dialog.setMessage(content);
      pg_dialog.setCancelable(false);
    }
    pg_dialog.show();
  }

  @Override
  public void hideDialogLoading() {
    if (pg_dialog != null) {
      pg_dialog.dismiss();
    }
  }

  protected void setTitleFragment(String title) {
    android.view.View rootView = getView();
    if (rootView != null) {
      TextView tv_titleFragment = rootView.findViewById(R.id.title);
      if (tv_titleFragment != null) {
        // A null title leaves the current text as it is.
        if (title != null) {
          tv_titleFragment.setText(title);
        }
      }
    }
  }

  protected void onBackPressed() {
    // Back handling is passed to the host only when it is a BaseActivity. Any other host ignores
    // the back button.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).onBackPressed();
    }
  }
}
