/*
 * Pager page that lists contacts who have a ringtone assigned. It loads them through the presenter
 * the first time the page is shown and again on swipe refresh. onShown loads only while the
 * recycler has no adapter. returnListContactAssigned installs a fresh adapter and hides the
 * refresh and progress indicators, and doRefresh clears the adapter before reloading. On each
 * resume the page subscribes to two RxBus events: one opens the ringtone picker for a contact, the
 * other updates that contact's row in the current adapter.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.presenter.ContactRingtonePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.ContactRingtoneAssignAdapter;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomProgressBar;

public class ContactRingtoneAssignedFragment extends BaseFragment<ContactRingtonePresenter>
        implements ContactRingtonePresenter.View,
        ViewRecyclerUseCase.RecyclerInterface,ViewPagerUseCase.ViewPagerViewItem {

    /**
     * Log tag taken from the simple class name.
     */
    private final String Tag = ContactRingtoneAssignedFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.progressBar)
    CustomProgressBar progressBar;
    /**
     * Null until the first list arrives and again while a refresh is loading; the RxBus update
     * handler checks for this.
     */
    private ContactRingtoneAssignAdapter adapter;

    public static ContactRingtoneAssignedFragment getInstance(){
        return  new ContactRingtoneAssignedFragment();
    }

    @Override
    protected ContactRingtonePresenter setupPresenter(Context context) {
        return new ContactRingtonePresenter(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contact_assigned;
    }

    @Override
    protected void initParameterFromBundle() {
    }

    @Override
    public void onShown() {
        if (getRecyclerView().getAdapter() == null) {
            getPresenter().getListContactAssigned();
        }
    }

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    @Override
    public void loadMore(int page) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUp reads the recycler, swipe layout and layout manager getters below, so the views
        // must already be bound.
        ViewRecyclerUseCase.setUp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are made on every resume, with this fragment passed as their owner.
        subscribeEvent();
        LogUtils.logE(Tag,"onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logE(Tag,"onPaused");
    }

    @Override
    public void returnListContactAssigned(ArrayList<ContactSetRingtoneEntity> contactSetRingtoneEntities) {
        adapter = new ContactRingtoneAssignAdapter(contactSetRingtoneEntities);
        // Stops the swipe spinner when the load was started by doRefresh.
        getSwipeRefreshLayout().setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setHasFixedSize(true);
    }

    @Override
    public void doRefresh() {
        // With the adapter removed, onShown also reloads if the page is shown again before the new
        // list arrives.
        getRecyclerView().setAdapter(null);
        adapter = null;
        getPresenter().getListContactAssigned();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeLayout;
    }

    @Override
    public LinearLayoutManager getRvLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    private void subscribeEvent(){
        // Request to pick a new ringtone for a contact
        RxBus.subscribe(15,this,event -> {
            if (event instanceof ContactSetRingtoneEntity){
                // Opens the picker with the contact carried by the event.
                RingtoneListDialogFragment.showDialog(getContext(), (ContactSetRingtoneEntity) event);
            }
        });
        // Ringtone of a contact changed, refresh its row
        RxBus.subscribe(17,this,event -> {
            // The event is ignored when no list is loaded yet or a refresh is in progress.
            if (event instanceof ContactSetRingtoneEntity && adapter != null){
                adapter.updateData((ContactSetRingtoneEntity) event);
            }
        });
    }
}
