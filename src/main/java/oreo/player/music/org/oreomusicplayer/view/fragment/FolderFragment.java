/*
 * Lists music folders and, when one is picked, swaps to a list of that folder's songs on the same
 * screen. Folder data is requested from FolderPresenter each time the pager shows this page and
 * arrives through getListFolder, which hands it to CustomFolder with this fragment as the click
 * callback. A click delivers the folder's songs to clickItem. recycleState tells a caller whether
 * the song list is up, and backFolder returns to the folder list.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.FolderEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.FolderPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomFileSong;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomFolder;

public class FolderFragment extends BaseFragment<FolderPresenter> implements FolderPresenter.View, CustomFolder.clickData, ViewPagerUseCase.ViewPagerViewItem {
    @BindView(R.id.cus_folder)
    CustomFolder customFolder;
    @BindView(R.id.cus_song_file)
    CustomFileSong customSongFile;

    public static FolderFragment getInstance() {
        return new FolderFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_folder;
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    protected FolderPresenter setupPresenter(Context context) {
        FolderPresenter presenter = new FolderPresenter(context);
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void getListFolder(List<FolderEntity> folderEntities) {
        customFolder.applyData(folderEntities, this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void clickItem(List<SongEntity> listSong) {
        // A null list leaves the folder list showing and does nothing else.
        if (listSong != null) {
            customFolder.setVisibility(android.view.View.GONE);
            customSongFile.setVisibility(android.view.View.VISIBLE);
            customSongFile.applyData(listSong);
        }
    }

    public boolean recycleState() {
        // True whenever the folder list is not VISIBLE, whether GONE or INVISIBLE; after clickItem
        // this means the song list is showing.
        return customFolder.getVisibility() != android.view.View.VISIBLE;
    }

    /**
     * Only toggles visibility; the song list keeps its last data until the next clickItem replaces
     * it.
     */
    public void backFolder() {
        customFolder.setVisibility(android.view.View.VISIBLE);
        customSongFile.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onShown() {
        getPresenter().getAllFolder();
    }
}
