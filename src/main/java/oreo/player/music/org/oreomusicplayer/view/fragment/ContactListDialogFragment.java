/*
 * Shows a dialog listing contacts so the user can assign a given ringtone to one of them.
 * showDialog first asks for contact and storage permissions through RxPermissions. It then builds
 * the fragment with getInstance, which stores the ringtone in the arguments under "data";
 * initParameterFromBundle reads it back. Once the activity is created, the recycler is set up, the
 * progress bar is shown and the presenter is asked for contacts. applyListContacts fills the list,
 * a tap sends the ringtone and contact to the presenter, and setRingtoneSuccess reports the
 * outcome and closes the dialog.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContractEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.presenter.ContactListPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.ContactAdapter;

public class ContactListDialogFragment extends BaseDialogFragment<ContactListPresenter>
    implements ContactListPresenter.View, ViewRecyclerUseCase.RecyclerInterface{

    /**
     * Read from the "data" argument; stays null when no arguments were set.
     */
    private RingtoneDbEntity ringtoneDbEntity;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rv_layout)
    RecyclerView recyclerView;
    private ContactAdapter adapter;

    /**
     * The context may be a wrapper, so AndroidUtils.scanForActivity is used to reach the activity
     * that RxPermissions and the fragment manager need.
     */
    public static void showDialog(final Context context, final RingtoneDbEntity ringtoneDbEntity){
        RxPermissions rxPermissions = new RxPermissions(AndroidUtils.scanForActivity(context));
        rxPermissions.request(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(success -> {
                    if (success){
                        Activity activity = AndroidUtils.scanForActivity(context);
                        // The dialog is shown only inside a BaseActivity, whose support fragment
                        // manager hosts it; with any other activity nothing happens.
                        if (activity != null && activity instanceof BaseActivity){
                            BaseActivity baseActivity = (BaseActivity) activity;
                            getInstance(ringtoneDbEntity).show(baseActivity.getSupportFragmentManager(), "ContactList");
                        }
                    } else {
                        // A refusal ends with a toast and no dialog.
                        Toast.makeText(context, context.getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The ringtone travels as a Parcelable in the arguments, so a recreated fragment can read it
     * again in initParameterFromBundle.
     */
    public static ContactListDialogFragment getInstance( RingtoneDbEntity ringtoneDbEntity){
        ContactListDialogFragment fragment = new ContactListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", ringtoneDbEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ContactListPresenter setupPresenter(Context context) {
        // The view is attached before the presenter is returned, so presenter callbacks reach this
        // fragment.
        ContactListPresenter presenter = new ContactListPresenter(context);
        presenter.setView(this);
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.contact_list_layout;
    }

    @Override
    protected void initParameterFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null){
            ringtoneDbEntity = bundle.getParcelable("data");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ThemeUseCase.setTheme(getActivity(),getView());
        // setUp reads getRecyclerView and getRvLayoutManager from this fragment, so the bound
        // views must already exist.
        ViewRecyclerUseCase.setUp(this);
        // The progress bar stays visible until applyListContacts swaps it for the list.
        progressBar.setVisibility(View.VISIBLE);
        getPresenter().getContact();
    }

    @Override
    public void applyListContacts(ArrayList<ContractEntity> contractEntities) {
        // Each result builds a new adapter instead of updating the old one.
        adapter = new ContactAdapter(contractEntities);
        adapter.setListener(new ContactAdapter.ContactClickedListener() {
            @Override
            public void onContactClicked(ContractEntity contractEntity) {
                // Forwards to the outer private method, which holds the ringtone field.
                ContactListDialogFragment.this.onContactClicked(contractEntity);
            }
        });
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRingtoneSuccess(boolean success) {
        Toast.makeText(getContext(), success ? getString(R.string.ringtone_assign_contact_success) :
                getString(R.string.ringtone_assign_contact_failed),Toast.LENGTH_SHORT).show();
        // The dialog closes after success and after failure alike.
        dismiss();
    }

    private void onContactClicked(ContractEntity contractEntity){
        // Pairs the ringtone read from the arguments with the tapped contact.
        getPresenter().setRingtone(ringtoneDbEntity,contractEntity);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // This dialog has no swipe-to-refresh, so null is handed to ViewRecyclerUseCase.
        return null;
    }

    @Override
    public LinearLayoutManager getRvLayoutManager() {
        // Vertical list; each call creates a new manager.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void doRefresh() {

    }

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    @Override
    public void loadMore(int position) {

    }
}
