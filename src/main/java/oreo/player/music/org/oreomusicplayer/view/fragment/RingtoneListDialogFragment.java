/*
 * Dialog that lists saved ringtones so one can be picked for the contact passed in its arguments.
 * showDialog and getInstance store the contact under "data", and initParameterFromBundle reads it
 * back. When the activity is created, the views are themed, the recycler is set up, and onShown
 * asks the presenter for ringtones, which arrive in returnRingtoneSongs. While resumed, the
 * fragment listens for RxBus event 16. A chosen RingtoneDbEntity is handed to the presenter
 * together with the contact, copied into the contact entity, republished as event 17, and then the
 * dialog closes.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContractEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.presenter.DialogFragmentRingtonePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.ListRingtoneDialogAdapter;

public class RingtoneListDialogFragment
    extends BaseDialogFragment<DialogFragmentRingtonePresenter>
    implements DialogFragmentRingtonePresenter.View, ViewRecyclerUseCase.RecyclerInterface, ViewPagerUseCase.ViewPagerViewItem {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
  private ListRingtoneDialogAdapter adapter;
  private ContactSetRingtoneEntity contactSetRingtoneEntity;

  /**
   * Nothing is shown unless scanForActivity resolves the context to a BaseActivity, because the
   * support fragment manager comes from that activity.
   */
  public static void showDialog(Context context, ContactSetRingtoneEntity contact) {
    Activity activity = AndroidUtils.scanForActivity(context);
    if (activity != null && activity instanceof BaseActivity) {
      RingtoneListDialogFragment.getInstance(contact).show(
          ((BaseActivity) activity).getSupportFragmentManager(),
          "RingtoneChooserDialog");
    }
  }

  public static RingtoneListDialogFragment getInstance(ContactSetRingtoneEntity contact){
    RingtoneListDialogFragment fragment = new RingtoneListDialogFragment();
    Bundle bundle = new Bundle();
    // The key "data" must match the one read in initParameterFromBundle.
    bundle.putParcelable("data", contact);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected DialogFragmentRingtonePresenter setupPresenter(Context context) {
    return new DialogFragmentRingtonePresenter(context);
  }

  @Override protected int getLayoutResource() {
    return R.layout.ringtone_dialog_fragment;
  }

  @Override protected void initParameterFromBundle() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Build instances through getInstance so this field is set before the event 16 handler reads
      // and updates it.
      contactSetRingtoneEntity = bundle.getParcelable("data");
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ThemeUseCase.setTheme(getActivity(), getView());
    ViewRecyclerUseCase.setUp(RingtoneListDialogFragment.this);
    onShown();
  }

  @Override public boolean isToolbarCollapse() {
    return false;
  }

  @Override public void loadMore(int offSet) {

  }

  @Override public void onShown() {
    // Loads only when the recycler has no adapter yet, so showing the dialog again keeps the list
    // it already has.
    if (getRecyclerView().getAdapter() == null) {
      loadRingtoneList(false);
    }
  }

  private void loadRingtoneList(boolean isRefresh) {
    getPresenter().getRingtone();
  }

  @Override public void doRefresh() {
    // Removing the adapter first empties the list until the presenter sends the new one.
    getRecyclerView().setAdapter(null);
    loadRingtoneList(true);
  }

  @Override public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override public SwipeRefreshLayout getSwipeRefreshLayout() {
    return swipeRefreshLayout;
  }

  @Override public LinearLayoutManager getRvLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @Override
  public void onResume() {
    super.onResume();
    subscribeEvent();
  }

  private void subscribeEvent() {
    // Subscribes on every resume, with this fragment as the owner. Payloads that are not a
    // RingtoneDbEntity are ignored.
    RxBus.subscribe(16, this, event -> {
      if (event instanceof RingtoneDbEntity) {
        new ContractEntity(contactSetRingtoneEntity.getContactName(), "", contactSetRingtoneEntity.getContactId(), contactSetRingtoneEntity.getContactColor(), "", "");
        getPresenter().setRingtone((RingtoneDbEntity) event, contactSetRingtoneEntity);
        // The id is turned into text by appending an empty string, so id 42 becomes "42".
        contactSetRingtoneEntity.setRingtoneId(((RingtoneDbEntity) event).getId()+"");
        contactSetRingtoneEntity.setRingtoneName(((RingtoneDbEntity) event).getName());
        contactSetRingtoneEntity.setRingtonePath(((RingtoneDbEntity) event).getOutPath());
        contactSetRingtoneEntity.setRingtoneUri(((RingtoneDbEntity) event).getUriPath());
        // Event 17 carries the contact with the new id, name, path and uri, and is published
        // before the dialog is dismissed.
        RxBus.publish(17, contactSetRingtoneEntity);
        dismiss();
      }
    });
  }

  /**
   * The three labels and the switch cases must stay in the same order, because the tapped index
   * selects the action. Passing -1 means no item starts selected. Returning true, together with
   * autoDismiss, closes the dialog after a tap.
   */
  private void showDialogEditRingtone(final RingtoneDbEntity ringtone) {
    String[] items = new String[] { context.getString(R.string.ringtone_assign_contact), context.getString(R.string.ringtone_default), context.getString(R.string.remove) };
    new MaterialDialog.Builder(context).items(items).itemsCallbackSingleChoice(-1, new
        MaterialDialog.ListCallbackSingleChoice() {
          @Override public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            switch (which) {
              case 0:
                ContactListDialogFragment.showDialog(context, ringtone);
                break;
              case 1: // Set default ringtone
                getPresenter().setDefaultRingtone(ringtone);
                break;
              case 2: // Delete ringtone
                getPresenter().deleteRingtone(ringtone);
                break;
            }
            return true;
          }
        })
        .autoDismiss(true)
        .show();
  }

  @Override public void returnRingtoneSongs(ArrayList<RingtoneDbEntity> ringtones) {
    // The incoming list is copied into a new ArrayList, so the adapter works on its own list.
    ArrayList<RingtoneDbEntity> currentList = new ArrayList<>();
    currentList.addAll(ringtones);
    adapter = new ListRingtoneDialogAdapter(currentList, getActivity());
    // Stops the swipe spinner and hides the progress bar. This covers both the first load and a
    // doRefresh.
    swipeRefreshLayout.setRefreshing(false);
    progressBar.setVisibility(View.GONE);
    getRecyclerView().setAdapter(adapter);
    getRecyclerView().setHasFixedSize(true);
    getRecyclerView().setItemAnimator(new DefaultItemAnimator());
  }

  @Override public void ringtoneDeleted(RingtoneDbEntity ringtoneDbEntity) {
    // Assumes returnRingtoneSongs has already created the adapter.
    adapter.removeItem(ringtoneDbEntity);
  }

  @Override public void setRingtoneToContactSuccess(boolean isSuccess) {
    // isSuccess chooses between the success and failure message strings.
    Toast.makeText(getContext(), context.getString(isSuccess ? R.string.ringtone_assign_contact_success : R.string.ringtone_assign_contact_failed), Toast
        .LENGTH_SHORT).show();
  }
}
