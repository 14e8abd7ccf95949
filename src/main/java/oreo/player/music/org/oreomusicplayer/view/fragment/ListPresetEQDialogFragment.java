/*
 * Pops up a dialog listing equalizer presets from ListPresetEqualizerPresenter. showDialog works
 * out an activity from any context and shows the dialog only in a BaseActivity. Once the activity
 * is created, the dialog themes its view, subscribes on RxBus for the closing event, lets
 * ViewRecyclerUseCase set up the list, and asks the presenter for presets. The presets come back
 * through returnListPreset and are shown with an EQPresetListAdapter.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;
import oreo.player.music.org.oreomusicplayer.presenter.ListPresetEqualizerPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.EQPresetListAdapter;

public class ListPresetEQDialogFragment extends BaseDialogFragment<ListPresetEqualizerPresenter>
        implements ListPresetEqualizerPresenter.View, ViewRecyclerUseCase.RecyclerInterface {

    @BindView(R.id.rv_listPlaylist)
    RecyclerView rvPlaylist;

    public static void showDialog(Context context) {
        // Any context can be passed; if no BaseActivity is found from it, the dialog is never
        // created or shown.
        Activity activity = AndroidUtils.scanForActivity(context);
        if (activity != null && activity instanceof BaseActivity) {
            ListPresetEQDialogFragment dialogFragment = ListPresetEQDialogFragment.getInstance();
            dialogFragment.show(((BaseActivity) activity).getSupportFragmentManager(), "ListPresetEQ");
        }
    }

    /**
     * Private, so other classes can reach this dialog only through showDialog.
     */
    private static ListPresetEQDialogFragment getInstance() {
        return new ListPresetEQDialogFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.list_preset_equalizer_playlist_dialog;
    }

    @Override
    protected void initParameterFromBundle() {
    }

    @Override
    protected ListPresetEqualizerPresenter setupPresenter(Context context) {
        return new ListPresetEqualizerPresenter(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is available here because onActivityCreated runs after the view has been
        // created.
        ThemeUseCase.setTheme(getActivity(), getView());
        subscribeEvent();
        // The list is configured before getListPreset is called, so it is ready whenever the
        // adapter arrives.
        ViewRecyclerUseCase.setUp(this);
        getPresenter().getListPreset();
    }

    @Override
    public void loadMore(int currentPage) {

    }

    @Override
    public void doRefresh() {

    }

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvPlaylist;
    }

    @Override
    public LinearLayoutManager getRvLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void returnListPreset(ArrayList<EqualizerEntity> presets) {
        // Each call sets a new adapter, so a repeated result replaces the shown presets rather
        // than appending to them.
        EQPresetListAdapter adapter = new EQPresetListAdapter(getActivity(), presets);
        getRecyclerView().setAdapter(adapter);
    }

    private void subscribeEvent() {
        // close the dialog once a preset has been picked
        RxBus.subscribe(9, this, object -> {
            dismiss();
        });
    }
}
