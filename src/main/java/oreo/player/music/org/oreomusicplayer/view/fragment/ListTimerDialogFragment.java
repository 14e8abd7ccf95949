/*
 * Shows a dialog that lists sleep-timer choices and applies the one the user picks. Once the
 * activity exists, the fragment themes its view, subscribes to the event bus, sets up the recycler
 * and asks the presenter for the list. The presenter answers through returnListTimer, which
 * installs a TimerListAdapter. A TimerEntity arriving on the bus under key 10 goes to the
 * presenter's setTimer, and finishSetTimer then shows a short toast with the timer text and closes
 * the dialog.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.TimerEntity;
import oreo.player.music.org.oreomusicplayer.presenter.SetTimerPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.TimerListAdapter;

public class ListTimerDialogFragment extends BaseDialogFragment<SetTimerPresenter> implements SetTimerPresenter.View, ViewRecyclerUseCase.RecyclerInterface {
    private final String Tag = ListTimerDialogFragment.class.getSimpleName();

    @BindView(R.id.rv_listTimer)
    RecyclerView rvListTimer;

    public static ListTimerDialogFragment getInstance() {
        return new ListTimerDialogFragment();
    }

    @Override
    protected SetTimerPresenter setupPresenter(Context context) {
        return new SetTimerPresenter(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ThemeUseCase.setTheme(getActivity(), getView());
        subscribeEvent();
        // The list is requested only after the recycler setup has been given this fragment, so the
        // adapter delivered to returnListTimer goes onto a recycler that is already set up.
        ViewRecyclerUseCase.setUp(this);
        getPresenter().getListTimer();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvListTimer;
    }

    @Override
    public void doRefresh() {

    }

    @Override
    public void loadMore(int firstVisibleItem) {

    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // No swipe layout is supplied, and doRefresh and loadMore are left empty to match.
        return null;
    }

    @Override
    public LinearLayoutManager getRvLayoutManager() {
        // Returns a new vertical LinearLayoutManager bound to the host activity on every call.
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    private void subscribeEvent() {
        RxBus.subscribe(10, this, event -> {
            // Only TimerEntity payloads are acted on; any other event under this key is ignored.
            if (event instanceof TimerEntity) {
                getPresenter().setTimer((TimerEntity) event);
            }
        });
    }

    @Override
    public void returnListTimer(ArrayList<TimerEntity> timerEntities) {
        TimerListAdapter adapter = new TimerListAdapter(getActivity(), timerEntities);
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void finishSetTimer(TimerEntity timerEntity) {

        // The message is the localized prefix, a space, then the timer's own text, and dismiss
        // follows so the dialog closes once the timer is set.
        String message = getString(R.string.app_will_sleep_after) + " " + timerEntity.getTimeStr();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.set_timer_playlist_dialog;
    }

    @Override
    protected void initParameterFromBundle() {

    }
}
