/*
 * Shows a fixed list of library coordinate strings in a RecyclerView. onCreateView inflates the
 * layout, takes the RecyclerView, hands this fragment to ViewRecyclerUseCase through the
 * RecyclerInterface methods, applies the theme, and then sets a LicencesAdapter over the list
 * built in addLib. The list has no paging or refresh, so loadMore and doRefresh do nothing and no
 * SwipeRefreshLayout is offered.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.LicencesAdapter;

public class LicencesFragment extends Fragment implements ViewRecyclerUseCase.RecyclerInterface {
    public static LicencesFragment getInstance() {
        return new LicencesFragment();
    }

    private LicencesAdapter linLicencesAdapter;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_licenses, container, false);
        // Assigned before setUp is given this fragment, since getRecyclerView returns this field.
        recyclerView = view.findViewById(R.id.recyclerView);
        ViewRecyclerUseCase.setUp(this);
        ThemeUseCase.setTheme(getActivity(), view);
        initView();
        return view;
    }

    private void initView() {
        linLicencesAdapter = new LicencesAdapter(addLib());
        recyclerView.setAdapter(linLicencesAdapter);
    }

    /**
     * A new list is built on each call, in a fixed display order; adding a library means adding
     * one string here.
     */
    private List<String> addLib() {
        List<String> list = new ArrayList<>();
        list.add("io.reactivex.rxjava2:rxandroid:2.0.1");
        list.add("com.jakewharton:butterknife:8.8.1");
        list.add("com.google.code.gson:gson:2.8.2");
        list.add("com.afollestad.material-dialogs:core:0.9.6.0");
        list.add("com.ogaclejapan.smarttablayout:library:1.6.1@aar");
        list.add("com.github.bumptech.glide:glide:4.7.1");
        list.add("jp.wasabeef:glide-transformations:3.3.0");
        list.add("com.tbruyelle.rxpermissions2:rxpermissions:0.9.5@aar");
        list.add("de.hdodenhof:circleimageview:2.2.0");
        return list;
    }

    @Override
    public void loadMore(int page) {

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
        return recyclerView;
    }

    @Override
    public LinearLayoutManager getRvLayoutManager() {
        // Returns a new vertical LinearLayoutManager on each call, since one manager cannot be
        // attached to two RecyclerViews.
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // This screen has no swipe-refresh layout, so null is returned.
        return null;
    }
}
