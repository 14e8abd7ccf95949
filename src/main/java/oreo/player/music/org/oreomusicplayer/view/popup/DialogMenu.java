/*
 * Shows a no-title menu dialog for one ContentEntity and sends each chosen option to the song
 * queue, the playlist picker, the ringtone editor, an info dialog or the host's callback. onCreate
 * inflates the layout, creates the InformationPresenter, binds the views with ButterKnife and
 * fills the header through intView. After that, every click handler does its work and then
 * dismisses the dialog. The type field sets the scope of each action: IN_ALBUM acts on the one
 * song at pos, and any other type acts on all of contentEntity's songs.
 */
package oreo.player.music.org.oreomusicplayer.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnelia.maker.view.activity.RingtoneEditorActivity;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.InformationPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;
import oreo.player.music.org.oreomusicplayer.view.fragment.AddSongToPlaylistDialogFragment;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomTextView;
import oreo.player.music.org.oreomusicplayer.view.widget.SquareImageView;

public class DialogMenu extends Dialog {
  @BindView(R.id.popup_iv_avatar)
  SquareImageView squareImageView;
  @BindView(R.id.popup_tv_album_name)
  CustomTextView tvAlbumName;
  @BindView(R.id.popup_tv_singer_name)
  CustomTextView tvSingerName;
  @BindView(R.id.popup_tv_song_name)
  CustomTextView tvSongName;
  /**
   * Decides, in every handler, whether one song or the whole song list is affected.
   */
  private Constants.TYPE_POPUP type;
  private ContentEntity contentEntity;
  private int pos;
  /**
   * Host callback for the actions the dialog cannot finish itself. It is dereferenced without a
   * null check in addToEditInfo and Remove.
   */
  private click click;
  @BindView(R.id.popup_tv_play)
  CustomTextView tvPlay;
  @BindView(R.id.popup_tv_next_turn)
  CustomTextView tvNextTurn;
  @BindView(R.id.popup_tv_add_queue)
  CustomTextView tvAddQueue;
  @BindView(R.id.popup_tv_add_playlist)
  CustomTextView tvAddpll;
  @BindView(R.id.popup_tv_info)
  CustomTextView tvInfo;
  @BindView(R.id.popup_tv_edit_info)
  CustomTextView tvEditInfo;
  @BindView(R.id.popup_tv_share)
  CustomTextView tvShare;
  @BindView(R.id.popup_tv_remove)
  CustomTextView tvRemove;
  private SongEntity songEntity;
  /**
   * Created in onCreate, so the remove paths only work once the dialog has been shown.
   */
  private InformationPresenter informationPresenter;

  /**
   * For IN_ALBUM, pos is the song's index in contentEntity.getSongEntities(); for other types
   * it is the host's row, and makeRingtone takes the first song.
   */
  public DialogMenu(@NonNull Context context, Constants.TYPE_POPUP type, int pos, ContentEntity contentEntity,
                    click callback) {
    super(context);
    this.type = type;
    this.contentEntity = contentEntity;
    this.pos = pos;
    this.click = callback;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    // Measures the window's visible frame so the layout can be given a minimum width of 85% of it.
    // For example, a 1080 px wide frame gives (int)(1080 * 0.85) = 918 px.
    Rect displayRectangle = new Rect();
    Window window = getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.menu_dialog, null);

    layout.setMinimumWidth((int) (displayRectangle.width() *
        0.85f));
    layout.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setContentView(layout);

    // The presenter is made before binding so it exists before any click can arrive. bind must
    // come after setContentView and before intView, because intView writes into the bound views.
    informationPresenter = new InformationPresenter(getContext());
    ButterKnife.bind(this);
    intView();
  }


  @OnClick(R.id.popup_tv_play)
  public void play() {
    playMusic();
    this.dismiss();
  }

  @OnClick(R.id.popup_tv_next_turn)
  public void nextTurn() {
    // In an album, only the song at pos is queued to play next. Otherwise the whole list goes in
    // through addNextAlbum.
    if (type == Constants.TYPE_POPUP.IN_ALBUM)
      SongQueueUseCase.getInstance().addNextSong(contentEntity.getSongEntities().get(pos));
    else SongQueueUseCase.getInstance().addNextAlbum(
        contentEntity.getSongEntities());
    this.dismiss();
  }

  @OnClick(R.id.popup_tv_add_queue)
  public void addToQueue() {
    // Same scope rule as nextTurn, but the songs are appended to the queue instead of being
    // inserted next.
    if (type == Constants.TYPE_POPUP.IN_ALBUM)
      SongQueueUseCase.getInstance().addSong(contentEntity.getSongEntities().get(pos));
    else SongQueueUseCase.getInstance().addSongsToQueue
        (contentEntity.getSongEntities());
    this.dismiss();
  }

  @OnClick(R.id.popup_tv_add_playlist)
  public void addToPll() {
    // Builds a fresh list for the playlist fragment: one song for IN_ALBUM, all songs otherwise.
    ArrayList<SongEntity> songs = new ArrayList<>();
    if (type == Constants.TYPE_POPUP.IN_ALBUM)
      songs.add(contentEntity.getSongEntities().get(pos));
    else songs.addAll(contentEntity.getSongEntities());
    AddSongToPlaylistDialogFragment fragment = AddSongToPlaylistDialogFragment.getInstance(songs);
    Activity activity = AndroidUtils.scanForActivity(getContext());
    // The fragment needs a BaseActivity's fragment manager. If the context does not resolve to
    // one, nothing is shown, but the dialog still dismisses.
    if (activity != null && activity instanceof BaseActivity)
      fragment.show(((BaseActivity) activity).getSupportFragmentManager(),
          "AddToPlaylist");
    this.dismiss();
  }

  @OnClick(R.id.popup_tv_ringtone)
  public void makeRingtone() {
    // For non-album types this uses the first song. An empty song list therefore throws
    // IndexOutOfBoundsException.
    RingtoneEditorActivity.startActivity(getContext(), contentEntity.getSongEntities().get
        (type == Constants.TYPE_POPUP.IN_ALBUM ? pos : 0));
    this.dismiss();
  }

  @OnClick(R.id.popup_tv_info)
  public void addToInfo() {
    // Indexes by pos for every type. intView hides this option unless the type is IN_ALBUM, so in
    // practice only album rows reach it.
    new DialogInfo(getContext(), contentEntity.getSongEntities().get(pos)).show();
    this.dismiss();
  }

  @OnClick(R.id.popup_tv_edit_info)
  public void addToEditInfo() {
    // Editing is handed to the host with the song at pos. Like info, this option is visible only
    // for IN_ALBUM.
    click.editInformation(contentEntity.getSongEntities().get(pos));

    this.dismiss();
  }

  @OnClick(R.id.popup_tv_share)
  public void share() {
    this.dismiss();
  }

  @OnClick(R.id.popup_tv_remove)
  public void Remove() {
    // Outside an album, every song in the entity is flagged unavailable and saved as a list.
    // Inside one, only the song at pos is flagged. The host then gets pos so it can drop the row.
    if (type != Constants.TYPE_POPUP.IN_ALBUM) removeListSong(contentEntity.getSongEntities());
    else removeClick(contentEntity.getSongEntities().get(pos));
    click.remove(pos);
    this.dismiss();
  }

  /**
   * Replaces the queue with the entity's full song list and starts it at pos for IN_ALBUM, or at 0
   * otherwise. For example, IN_ALBUM with pos 3 queues all songs with the current index at 3.
   */
  private void playMusic() {
    int currentIndex = 0;
    if (type == Constants.TYPE_POPUP.IN_ALBUM) currentIndex = pos;
    // Clears the queue first so initSongs starts from an empty queue and the index set next refers
    // to this list.
    SongQueueUseCase.getInstance().refreshSongs();
    SongQueueUseCase.getInstance().initSongs(contentEntity.getSongEntities());
    SongQueueUseCase.getInstance().setCurrentIndex(currentIndex);
    RxBus.publish(1, 0);

  }

  /**
   * Fills the header: the cover comes from contentEntity.getImage() through Glide, falling back to
   * ic_def_album on error. Song and singer names come from the same index playMusic would start
   * at.
   */
  private void intView() {
    int currentIndex = 0;
    if (type == Constants.TYPE_POPUP.IN_ALBUM) currentIndex = pos;
    List<SongEntity> songs = contentEntity.getSongEntities();
    GlideApp.with(getContext())
        .load(new AudioCover(contentEntity.getImage()))
        .centerCrop()
        .error(R.drawable.ic_def_album)
        .into(squareImageView);

    tvAlbumName.setText(contentEntity.getTitle());
    tvSongName.setText(songs.get(currentIndex).getSongName());
    tvSingerName.setText(songs.get(currentIndex).getSingerName());

    // Info and edit-info act on one song, so they are hidden when the menu covers a whole
    // collection. Share is hidden for every type.
    if (type != Constants.TYPE_POPUP.IN_ALBUM) {
      tvInfo.setVisibility(View.GONE);
      tvEditInfo.setVisibility(View.GONE);
    }
    tvShare.setVisibility(View.GONE);
  }

  /**
   * Marks the single song unavailable and passes it to the presenter.
   */
  private void removeClick(SongEntity songEntity) {
    songEntity.setAvailable(false);
    informationPresenter.addSong(songEntity);
  }

  /**
   * Flags every entity in the list before handing the whole list to the presenter in one call.
   */
  private void removeListSong(List<SongEntity> songEntities) {
    for (int i = 0; i < songEntities.size(); i++) {
      songEntities.get(i).setAvailable(false);
    }
    informationPresenter.addListSong(songEntities);
  }

  /**
   * Callbacks the host implements for editing a song's details and removing the row at a position.
   */
  public interface click {
    void editInformation(SongEntity songEntity);

    void remove(int posDelete);
  }
}
